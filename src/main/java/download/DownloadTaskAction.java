/*
 * Converts a TaskModel into a new DownloadEntity ready to start, deciding how many bytes count as
 * already downloaded. When the streaming flag is set, mode 2 deletes the cached segment files and
 * sets zero, while any other mode keeps the model's recorded length. Otherwise the file at
 * localPath is created if missing, recreated for mode 2, or measured to resume from its current
 * size. The entity is emitted through the Rx emitter and the stream completes.
 */
package download;

import crypt.StringCipher;

import dv.ixvevan.strong.extra.service.DownloadService;
import dv.ixvevan.strong.sniffer.TaskModel;

import io.reactivex.ObservableEmitter;
import app.db.query.DownloadEntity;
import io.reactivex.ObservableOnSubscribe;
import app.tasks.model.DownloadPaths;

import java.io.File;
import java.util.Date;

import com.google.gson.Gson;

public final class DownloadTaskAction implements ObservableOnSubscribe {

    /**
     * Held as Object and cast in subscribe; the constructor stores a DownloadService here and a
     * TaskModel in data.
     */
    public final Object target;

    public final Object data;

    public boolean flag;

    public int state;
    public DownloadTaskAction(DownloadService service, TaskModel taskModel, boolean streaming, int mode) {
        this.target = service;
        this.data = taskModel;
        this.flag = streaming;
        this.state = mode;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        int mode = this.state;
        DownloadEntity downloadEntity = new DownloadEntity();
        TaskModel taskModel = (TaskModel) this.data;
        downloadEntity.id = taskModel.id;
        downloadEntity.resourceUrl = taskModel.resourceUrl;
        downloadEntity.siteUrl = taskModel.siteUrl;
        downloadEntity.resourceName = taskModel.resourceName;
        downloadEntity.resourceLength = taskModel.resourceLength;
        downloadEntity.localPath = taskModel.localPath;
        long downloadedBytes = 0L;
        if (this.flag) {
            long downloadedLength = taskModel.downloadedLength;
            if (mode == 2) {
                DownloadPaths.deleteCachedFile(((DownloadService) this.target).getApplication(), taskModel.masterUrl, taskModel.resourceUrl, taskModel.width, taskModel.height, taskModel.quality);
            } else {
                downloadedBytes = downloadedLength;
            }
            downloadEntity.downloadedLength = downloadedBytes;
        } else {
            try {
                File file = new File(downloadEntity.localPath);
                // A missing file gets its parent directories and an empty file, so downloadedBytes
                // stays at 0.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                } else if (mode == 2) {
                    file.delete();
                    file.createNewFile();
                } else {
                    // The resume point is the current file size, e.g. a 4096-byte partial file
                    // gives downloadedLength 4096.
                    downloadedBytes = file.length();
                    // A file already as long as resourceLength is only logged; the entity is still
                    // emitted with that full length.
                    if (downloadedBytes == downloadEntity.resourceLength) {
                        DownloadService.logger.error(StringCipher.xorStrings("", ""));
                    }
                }
            } catch (Exception exception) {
                emitter.onError(new Exception(StringCipher.xorStrings("", ""), exception));
            }
            downloadEntity.downloadedLength = downloadedBytes;
        }

        downloadEntity.status = 2;
        // Segment metadata is copied only for streaming tasks; single-file entities keep the field
        // defaults.
        if (this.flag) {
            downloadEntity.duration = taskModel.duration;
            downloadEntity.masterUrl = taskModel.masterUrl;
            downloadEntity.width = taskModel.width;
            downloadEntity.height = taskModel.height;
            downloadEntity.bitrate = taskModel.bitrate;
        }


        downloadEntity.durationText = taskModel.durationText;
        downloadEntity.groupId = taskModel.groupId;
        downloadEntity.isM3u8 = taskModel.isM3u8;
        downloadEntity.quality = taskModel.quality;
        downloadEntity.thumbnailUrl = taskModel.thumbnailUrl;
        downloadEntity.selected = false;
        downloadEntity.note = null;
        downloadEntity.createdAt = new Date();
        DownloadService.logger.info(StringCipher.xorStrings("", "") + new Gson().toJson(downloadEntity));
        emitter.onNext(downloadEntity);
        emitter.onComplete();
    }

}
