/*
 * Downloads one HLS segment to local storage as an RxJava source. The segment URL is resolved
 * against baseUrl, and extra headers are added when the ResourceCache tag matches. The whole body
 * is fetched with a freshly built OkHttp client and written to a path from DownloadPaths. The
 * segment is then emitted and the stream completes; an unsuccessful response ends in onError
 * carrying the URL and HTTP message.
 */
package download;

import static app.support.ResourceUtils.xorStrings;
import app.tasks.model.DownloadPaths;
import app.tasks.model.ResourceCache;
import app.tasks.model.UrlUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class SegmentDownloadTask implements io.reactivex.ObservableOnSubscribe {

    public final DownloadManager2 manager;
    public final String baseUrl;
    public final HlsMediaPlaylist.Segment item;
    public final String folder;
    public final String path;
    public final int sourceId;
    public final int kind;
    public final String name;

    public SegmentDownloadTask(DownloadManager2 manager, String baseUrl, HlsMediaPlaylist.Segment item, String folder,
                        int sourceId, int kind, String name, String path) {
        this.manager = manager;
        this.baseUrl = baseUrl;
        this.item = item;
        this.folder = folder;
        this.sourceId = sourceId;
        this.kind = kind;
        this.name = name;
        this.path = path;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter callback) throws IOException {
        String relative = this.item.url;
        // A relative segment URI is resolved against the playlist base URL. The absolute result is
        // also used to build the target path.
        String absolute = UrlUtils.resolveUrl(baseUrl, relative);

        xorStrings("", "");
        xorStrings("", "");

        xorStrings("", "");
        xorStrings("", "");

        Request.Builder requestBuilder = new Request.Builder().url(absolute);

        // The five extra headers are sent only when the tag contains one of the two substrings.
        if (ResourceCache.getTag().contains(xorStrings("", "")) || ResourceCache.getTag().contains(xorStrings("", ""))) {
            requestBuilder.addHeader(xorStrings("", ""), xorStrings("", ""));
            requestBuilder.addHeader(xorStrings("", ""), xorStrings("", ""));
            requestBuilder.addHeader(xorStrings("", ""), xorStrings("", ""));
            requestBuilder.addHeader(xorStrings("", ""), xorStrings("", ""));
            requestBuilder.addHeader(xorStrings("", ""), xorStrings("", ""));
        }

        // A new client is built for each segment. callTimeout caps the whole call at 120 s,
        // including reading the body, while pingInterval only affects HTTP/2 connections.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .callTimeout(120, TimeUnit.SECONDS)
                .pingInterval(5, TimeUnit.SECONDS)
                .build();

        Request request = requestBuilder.build();
        // execute() blocks, so subscription has to happen off the main thread. An IOException
        // thrown here leaves subscribe and reaches the subscriber through onError.
        Response response = client.newCall(request).execute();
        xorStrings("", "");
        xorStrings("", "");

        if (response.isSuccessful() && response.body() != null) {
            xorStrings("", "");
            xorStrings("", "");
            String targetPath = DownloadPaths.buildSegmentPath(manager.downloadService,
                    folder, baseUrl, sourceId, kind, name, absolute);

            // When both the segment URL and the path contain their markers, the file goes into the
            // cache directory under a fixed name instead of the per-segment path. The local folder
            // shadows the field.
            if (item.url.contains(xorStrings("", ""))){
                if (path.contains(xorStrings("", ""))){
                    String folder = DownloadPaths.buildCacheDir(manager.downloadService,
                            this.folder, baseUrl, sourceId, kind, name);

                    targetPath = folder + File.separator + xorStrings("", "");
                }
            }

            xorStrings("", "");
            xorStrings("", "");

            File segmentFile = new File(targetPath);

            // bytes() loads the whole segment into memory first. FileOutputStream without append
            // then replaces any existing file.
            byte[] data = response.body().bytes();
            try (OutputStream stream = new java.io.FileOutputStream(segmentFile)) {
                stream.write(data, 0, data.length);
            }
            DownloadManager2.log.info(xorStrings("", "") + targetPath);
            // The emitted value is the playlist segment itself, not the file path.
            callback.onNext(item);
            callback.onComplete();

        } else {
            callback.onError(new Throwable(xorStrings("", "") + absolute + xorStrings("", "") + response.message()));
        }
    }

}
