/*
 * Checks a downloaded media file and reports it through DownloadReporter when its quality,
 * duration and size fall in set ranges; it also holds the download service, a pending map and Rx
 * disposables. checkMediaAndReport opens the file with MediaPlayer to read its duration, reads the
 * size from disk, then reports only for labels of height 720 or more. The static pool is shared by
 * every instance.
 */
package download;

import android.media.MediaPlayer;

import app.files.DownloadReporter;
import static app.support.ResourceUtils.xorStrings;

import dv.ixvevan.strong.extra.service.DownloadService;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;

public final class DownloadManager2 {
    public static final Logger log = Logger.getLogger(DownloadManager2.class);

    public DownloadService downloadService;

    public long lastUpdate;

    /**
     * At most five worker threads, made by RxJava's thread factory with a name prefix from
     * xorStrings and priority 1, the lowest Java thread priority.
     */
    public static final ExecutorService pool = Executors.newFixedThreadPool(5, new io.reactivex.internal.schedulers.RxThreadFactory(xorStrings("", ""), 1));

    public HashMap pending;

    public io.reactivex.disposables.Disposable scheduler;

    public io.reactivex.disposables.CompositeDisposable sink;



    /**
     * prepare() runs synchronously and getDuration() gives milliseconds. Any exception, such as a
     * missing file, an unplayable format or a label whose first part is not a number, is caught
     * and logged, so nothing is reported.
     */
    public static void checkMediaAndReport(String filePath, String qualityLabel, String videoTitle, String format) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            int durationMs = mediaPlayer.getDuration();
            mediaPlayer.release();

            File file = new File(filePath);
            long fileSizeBytes = file.length();

            boolean c1 = fileSizeBytes > 30 * 1024 * 1024 && fileSizeBytes < (1024L * 1024 * 1024); // Размер больше минимального порога
            // Covers 15 s inclusive up to 3 min exclusive, that is 15,000 to 179,999 ms.
            boolean c2 = durationMs >= 15 * 1000 && durationMs < (3 * 60 * 1000);
            // Covers 1 MiB inclusive up to 30 MiB exclusive, that is 1,048,576 to 31,457,279
            // bytes.
            boolean c3 = fileSizeBytes >= 1024 * 1024 && fileSizeBytes < (30 * 1024 * 1024);


            if (!qualityLabel.isEmpty() && qualityLabel.contains(xorStrings("", ""))) {
                // The height is the text before the first separator match, so a first part of
                // "1080" gives 1080.
                int height = Integer.valueOf(qualityLabel.split(xorStrings("", ""))[0]);
                if (height >= 720) {
                    // There are two reporting cases: over three minutes with a size of 30 MiB to 1
                    // GiB, or 15 s to under 3 min with a size of 1 to 30 MiB. For example, 90 s at
                    // 10 MiB is reported, but 90 s at 40 MiB is not.
                    if (durationMs > 3 * 60 * 1000 && c1) {
                        // The duration is passed in whole seconds by truncating division, so
                        // 125,900 ms becomes 125.
                        DownloadReporter.reportDownload(fileSizeBytes, videoTitle, format, durationMs / 1000L, qualityLabel);
                    } else if (c2 && c3){
                        DownloadReporter.reportDownload(fileSizeBytes, videoTitle, format, durationMs / 1000L, qualityLabel);
                    }
                }
            }
        } catch (Exception e) {
            log.error(xorStrings("", ""), e);
            xorStrings("", "");
            xorStrings("", "");
        }
    }
}
