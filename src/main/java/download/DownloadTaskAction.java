package download;

import android.view.View;

import androidx.appcompat.app.s0_2;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import crypt.StringCipher;

import dv.ixvevan.strong.extra.service.DownloadService;
import dv.ixvevan.strong.sniffer.TaskModel;

import emitters.ItemEmitter;
import app.db.query.DownloadEntity;
import producers.EmitterSource;
import app.tasks.model.DownloadPaths;

import java.io.File;
import java.lang.ref.Reference;
import java.util.Date;
import java.util.WeakHashMap;

import json.JsonMapper;

public final class DownloadTaskAction implements EmitterSource {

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
    public void subscribe(ItemEmitter emitter) {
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
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                } else if (mode == 2) {
                    file.delete();
                    file.createNewFile();
                } else {
                    downloadedBytes = file.length();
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
        DownloadService.logger.info(StringCipher.xorStrings("", "") + new JsonMapper().toJson(downloadEntity));
        emitter.onNext(downloadEntity);
        emitter.onComplete();
    }

    public DownloadTaskAction(BottomSheetBehavior bottomSheetBehavior) {
        this.target = bottomSheetBehavior;
        this.data = new s0_2(this, 25);
    }


    public void onSlide(int targetState) {
        BottomSheetBehavior behavior = (BottomSheetBehavior) this.target;
        Reference reference = behavior.R;
        if (reference != null && reference.get() != null) {
            this.state = targetState;
            if (!this.flag) {
                View view = (View) behavior.R.get();
                s0_2 settleRunnable = (s0_2) this.data;
                // static field read only makes sure the class is initialised
                WeakHashMap weakHashMap = ViewCompat.a;
                view.postOnAnimation(settleRunnable);
                this.flag = true;
            }
        }
    }

}
