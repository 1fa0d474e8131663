/*
 * Streams an HTTP response body into a local file and emits DownloadResult progress through
 * RxJava. As a Function, apply takes an OkHttp ResponseBody and returns a deferred Observable
 * built on a new FileWriteTask. That task's subscribe writes the body at the given file offset in
 * 4096-byte chunks. Before each chunk it re-reads the status of the download record with this key
 * from AppDatabase and stops when the status leaves 2 or 3. Progress updates are spaced so a
 * download gives about fifty of them.
 */
package download;

import static app.support.ResourceUtils.xorStrings;

import dv.ixvevan.strong.extra.data.AppDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

import org.apache.log4j.Category;

import progress.DownloadResult;

public final class FileWriteTask implements io.reactivex.functions.Function, io.reactivex.ObservableOnSubscribe {

    public final DownloadSubscription owner;
    public final Object body;
    public final File target;
    public final long offset;
    public final String key;

    public FileWriteTask(DownloadSubscription owner, String key, String s, File target, long offset) {
        this.owner = owner;
        this.key = key;
        this.body = s;
        this.target = target;
        this.offset = offset;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter callback) {
        String key = this.key;
        ResponseBody body = (ResponseBody) this.body;
        File file = this.target;
        long offset = this.offset;
        DownloadSubscription downloadSubscription = this.owner;

        Category log = DownloadSubscription.log;

        try (InputStream inputStream = body.byteStream();
             RandomAccessFile raf = new RandomAccessFile(file, xorStrings("", ""))) {
            // Seeking to the offset puts the new bytes after the ones already on disk, which is
            // why total and downloaded both add the offset.
            raf.seek(offset);

            long fileSize = body.contentLength();
            byte[] fileReader = new byte[4096];
            // The same mutable DownloadResult is passed to every onNext, so a subscriber that
            // keeps it will see later changes.
            DownloadResult result = new DownloadResult();
            result.total = fileSize + offset;
            result.active = true;
            long fileSizeDownloaded = 0;

            // progress is emitted once per this many 4096-byte chunks
            int percent_qua = (int) ((fileSize / 4096) / 50);
            // Counts chunks since the last update. For a 10 MiB body, 10,485,760 / 4096 = 2560 and
            // 2560 / 50 = 51, so an update goes out every 51 chunks. When contentLength is under
            // 204,800 bytes or unknown (-1), the threshold is 0 and only the first pass through
            // the loop emits.
            int percent = 0;
            log.info(xorStrings("", "")+ percent_qua);

            while (true) {
                if(percent == percent_qua){
                    result.downloaded = offset + fileSizeDownloaded;
                    callback.onNext(result);
                    percent = 0;
                }

                // The status is read from the database again before every chunk, so a status
                // change made elsewhere stops writing within one chunk.
                int state = AppDatabase.getInstance(downloadSubscription.context).downloadDao().findByKey(key).status;

                // Any status other than 2 or 3 ends the loop. It emits active = false with
                // downloaded set to the absolute file position reached.
                if (state == 2 || state == 3) {
                    int read = inputStream.read(fileReader, 0, 4096);
                    // At end of stream, the last result is emitted and the observable completes.
                    if (read == -1) {
                        log.info(xorStrings("", ""));
                        callback.onNext(result);
                        callback.onComplete();
                        return;
                    }
                    raf.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    percent += 1;
                } else {
                    result.downloaded = offset + fileSizeDownloaded;
                    result.active = false;
                    callback.onNext(result);
                    log.info(xorStrings("", "") + result.downloaded);
                    // Leaving the loop closes both streams through try-with-resources without
                    // calling onComplete.
                    break;
                }

            }
        } catch (IOException e) {
            // Only IOException is turned into onError here.
            callback.onError(e);
        }
    }

    @Override
    public Object apply(Object body) {
        String key = (String) this.body;

        // Nothing is read when apply runs; the body is streamed only once the returned Observable
        // is subscribed.
        return io.reactivex.Observable.create(new FileWriteTask(this.owner, (ResponseBody) body, this.target,
                this.offset, key, this.key));
    }

    // the string argument is accepted but not stored
    public FileWriteTask(DownloadSubscription owner, ResponseBody body, File target, long offset, String s, String key) {
        this.owner = owner;
        this.body = body;
        this.target = target;
        this.offset = offset;
        this.key = key;
    }
}
