package download;

import android.net.Uri;

import static app.support.ResourceUtils.xorStrings;
import app.tasks.model.Defaults;
import app.tasks.model.ResourceCache;
import app.tasks.model.WebCookieJar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import x7.o;

public final class UrlFetchTask implements zf.i_2 {

    public final String url;
    public final int bitrate;

    public UrlFetchTask(String url, int bitrate) {
        this.url = url;
        this.bitrate = bitrate;
    }

    @Override
    public final void a(ng.d_2 callback) throws IOException {
        Request.Builder builder = new Request.Builder();
        if (ResourceCache.getTag().contains(xorStrings("", "")) || ResourceCache.getTag().contains(xorStrings("", ""))) {
            builder.addHeader(xorStrings("", ""), xorStrings("", ""));
            builder.addHeader(xorStrings("", ""), xorStrings("", ""));
            builder.addHeader(xorStrings("", ""), xorStrings("", ""));
            builder.addHeader(xorStrings("", ""), xorStrings("", ""));
            builder.addHeader(xorStrings("", ""), xorStrings("", ""));
        }

        xorStrings("", "");
        xorStrings("", "");

        int timeout = Defaults.DEFAULT_VALUE;

        OkHttpClient client = new OkHttpClient.Builder()

            .cookieJar(new WebCookieJar())
            .build();

        Response response = client.newCall(builder.url(url).build()).execute();

        if (response.isSuccessful() && response.body() != null) {
            InputStream is = response.body().byteStream();
            x7.m_2 media = new o().d(Uri.parse(url), is);

            if (media instanceof x7.l_2) {
                x7.j chosen = null;
                x7.l_2 playlist = (x7.l_2) media;
                List<x7.i_2> mediaSegments = playlist.r;
                if (!mediaSegments.isEmpty()) {
                    chosen = mediaSegments.get(0);
                }

                long totalDurationUs = playlist.u;
                DownloadManager2.log.info(xorStrings("", "") + totalDurationUs / 1000000f + xorStrings("", ""));
                if (bitrate != -1) {
                    float videoSize = (float) totalDurationUs / 1000000f * (float) bitrate / 8 / 1024 / 1024;
                    DownloadManager2.log.info(xorStrings("", "") + videoSize + xorStrings("", ""));
                }

                if (chosen != null) {
                    x7.j initSegment = (((x7.j) chosen).c);

                    List<x7.j> modifiedSegments = new ArrayList<>();
                    Uri originalUrl = Uri.parse(url);
                    String path = originalUrl.getPath();
                    String query = originalUrl.getQuery();
                    String videoName = "";
                    if (path != null) {
                        String[] parts = path.split(xorStrings("", ""));
                        videoName = parts[parts.length - 1];
                        videoName = videoName.substring(0, videoName.lastIndexOf('.'));
                    }
                    if (initSegment != null) {
                        if (!videoName.isEmpty()) {
                            String newUrl =  videoName + xorStrings("", "");

                            long start = initSegment.j;
                            long length = initSegment.k;
                            String md5 = initSegment.h;
                            String options = initSegment.i;

                            modifiedSegments.add(new x7.i_2(newUrl, start, length, md5, options));
                            modifiedSegments.add(initSegment);
                            modifiedSegments.addAll(mediaSegments);
                            callback.c(modifiedSegments);
                        }
                    } else {
                        if (url.contains(xorStrings("", ""))) {
                            x7.j reference = mediaSegments.get(0);
                            String fallback = reference.b;
                            int propIndex = fallback.lastIndexOf(xorStrings("", ""));
                            fallback = fallback.substring(0, propIndex + 1);
                            fallback += videoName + xorStrings("", "");
                            if (query != null && !query.isEmpty()) {
                                fallback += xorStrings("", "") + query;
                            }
                            long start = reference.j;
                            long length = reference.k;
                            String md5 = reference.h;
                            String options = reference.i;
                            modifiedSegments.add(new x7.i_2(fallback, start, length, md5, options));
                            modifiedSegments.addAll(mediaSegments);
                            callback.c(modifiedSegments);

                        } else if (url.contains(xorStrings("", ""))) {
                            x7.j reference = mediaSegments.get(0);
                            long start = reference.j;
                            long length = reference.k;
                            String md5 = reference.h;
                            String options = reference.i;
                            String fallback = url;
                            modifiedSegments.add(new x7.i_2(fallback, start, length, md5, options));
                            modifiedSegments.addAll(mediaSegments);
                            callback.c(modifiedSegments);

                        } else if (url.endsWith(xorStrings("", ""))) {
                            x7.j reference = mediaSegments.get(0);
                            long start = reference.j;
                            long length = reference.k;
                            String md5 = reference.h;
                            String options = reference.i;
                            String fallback = url;
                            modifiedSegments.add(new x7.i_2(fallback, start, length, md5, options));
                            modifiedSegments.addAll(mediaSegments);
                            callback.c(modifiedSegments);

                        } else {
                            callback.c(mediaSegments);
                        }
                    }
                }

                callback.a();
            } else {
                callback.b(new Exception(xorStrings("", "") + url));
            }
        } else {
            callback.b(new Exception(xorStrings("", "") + url));
        }
    }
}
