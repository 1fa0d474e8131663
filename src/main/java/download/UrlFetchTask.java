/*
 * Fetches an HLS playlist and emits its segment list for downloading. The request uses
 * WebCookieJar and the same conditional headers as segment requests, and the body is parsed with
 * ExoPlayer's HlsPlaylistParser. For a media playlist it logs the duration and, when a bitrate is
 * known, an estimated size. It may put synthetic segments before the list, built from the first
 * segment's initialization segment or from the URL's shape. A non-media playlist or a failed
 * response ends in onError.
 */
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

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;

public final class UrlFetchTask implements io.reactivex.ObservableOnSubscribe {

    public final String url;
    public final int bitrate;

    public UrlFetchTask(String url, int bitrate) {
        this.url = url;
        this.bitrate = bitrate;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter callback) throws IOException {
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

        // Only a cookie jar is set, so OkHttp's default timeouts apply.
        OkHttpClient client = new OkHttpClient.Builder()

            .cookieJar(new WebCookieJar())
            .build();

        Response response = client.newCall(builder.url(url).build()).execute();

        if (response.isSuccessful() && response.body() != null) {
            InputStream is = response.body().byteStream();
            // The playlist URL is passed to the parser as its base URI.
            HlsPlaylist media = new HlsPlaylistParser().parse(Uri.parse(url), is);

            if (media instanceof HlsMediaPlaylist) {
                // chosen stays null for an empty playlist, and then only onComplete is sent.
                HlsMediaPlaylist.SegmentBase chosen = null;
                HlsMediaPlaylist playlist = (HlsMediaPlaylist) media;
                List<HlsMediaPlaylist.Segment> mediaSegments = playlist.segments;
                if (!mediaSegments.isEmpty()) {
                    chosen = mediaSegments.get(0);
                }

                long totalDurationUs = playlist.durationUs;
                DownloadManager2.log.info(xorStrings("", "") + totalDurationUs / 1000000f + xorStrings("", ""));
                if (bitrate != -1) {
                    // The size in MiB is duration in seconds times bits per second, divided by 8,
                    // 1024 and 1024. For example, 120 s at 2,000,000 bps gives 30,000,000 bytes,
                    // about 28.6 MiB. A bitrate of -1 skips this.
                    float videoSize = (float) totalDurationUs / 1000000f * (float) bitrate / 8 / 1024 / 1024;
                    DownloadManager2.log.info(xorStrings("", "") + videoSize + xorStrings("", ""));
                }

                if (chosen != null) {
                    // This is the first segment's initialization segment from EXT-X-MAP, or null
                    // when it has none.
                    HlsMediaPlaylist.SegmentBase initSegment = (((HlsMediaPlaylist.SegmentBase) chosen).initializationSegment);

                    List<HlsMediaPlaylist.SegmentBase> modifiedSegments = new ArrayList<>();
                    Uri originalUrl = Uri.parse(url);
                    String path = originalUrl.getPath();
                    String query = originalUrl.getQuery();
                    String videoName = "";
                    // videoName is the last piece of the URL path after splitting, with everything
                    // from its last dot removed. A piece with no dot makes substring throw, and
                    // that throw reaches the subscriber as an error.
                    if (path != null) {
                        String[] parts = path.split(xorStrings("", ""));
                        videoName = parts[parts.length - 1];
                        videoName = videoName.substring(0, videoName.lastIndexOf('.'));
                    }
                    if (initSegment != null) {
                        // With an initialization segment but an empty videoName, nothing is
                        // emitted before completion.
                        if (!videoName.isEmpty()) {
                            String newUrl =  videoName + xorStrings("", "");

                            long start = initSegment.byteRangeOffset;
                            long length = initSegment.byteRangeLength;
                            String md5 = initSegment.fullSegmentEncryptionKeyUri;
                            String options = initSegment.encryptionIV;

                            // The list order is: the synthetic segment named after the video, then
                            // the initialization segment, then all media segments. The synthetic
                            // segment copies the initialization segment's byte range and
                            // encryption fields.
                            modifiedSegments.add(new HlsMediaPlaylist.Segment(newUrl, start, length, md5, options));
                            modifiedSegments.add(initSegment);
                            modifiedSegments.addAll(mediaSegments);
                            callback.onNext(modifiedSegments);
                        }
                    } else {
                        // The synthetic URL keeps the first segment URL up to and including the
                        // last separator match, then adds videoName, a suffix and any query. If
                        // there is no match, propIndex is -1, so the prefix is empty and the URL
                        // starts with videoName.
                        if (url.contains(xorStrings("", ""))) {
                            HlsMediaPlaylist.SegmentBase reference = mediaSegments.get(0);
                            String fallback = reference.url;
                            int propIndex = fallback.lastIndexOf(xorStrings("", ""));
                            fallback = fallback.substring(0, propIndex + 1);
                            fallback += videoName + xorStrings("", "");
                            if (query != null && !query.isEmpty()) {
                                fallback += xorStrings("", "") + query;
                            }
                            long start = reference.byteRangeOffset;
                            long length = reference.byteRangeLength;
                            String md5 = reference.fullSegmentEncryptionKeyUri;
                            String options = reference.encryptionIV;
                            modifiedSegments.add(new HlsMediaPlaylist.Segment(fallback, start, length, md5, options));
                            modifiedSegments.addAll(mediaSegments);
                            callback.onNext(modifiedSegments);

                        } else if (url.contains(xorStrings("", ""))) {
                            // For this URL shape, the synthetic segment points at the playlist URL
                            // itself but takes its byte range and encryption fields from the first
                            // segment.
                            HlsMediaPlaylist.SegmentBase reference = mediaSegments.get(0);
                            long start = reference.byteRangeOffset;
                            long length = reference.byteRangeLength;
                            String md5 = reference.fullSegmentEncryptionKeyUri;
                            String options = reference.encryptionIV;
                            String fallback = url;
                            modifiedSegments.add(new HlsMediaPlaylist.Segment(fallback, start, length, md5, options));
                            modifiedSegments.addAll(mediaSegments);
                            callback.onNext(modifiedSegments);

                        } else if (url.endsWith(xorStrings("", ""))) {
                            // This case builds the same synthetic segment as the one above, but it
                            // is chosen by the URL's ending rather than by a substring.
                            HlsMediaPlaylist.SegmentBase reference = mediaSegments.get(0);
                            long start = reference.byteRangeOffset;
                            long length = reference.byteRangeLength;
                            String md5 = reference.fullSegmentEncryptionKeyUri;
                            String options = reference.encryptionIV;
                            String fallback = url;
                            modifiedSegments.add(new HlsMediaPlaylist.Segment(fallback, start, length, md5, options));
                            modifiedSegments.addAll(mediaSegments);
                            callback.onNext(modifiedSegments);

                        } else {
                            // For any other URL, the parsed segments are emitted unchanged.
                            callback.onNext(mediaSegments);
                        }
                    }
                }

                // Completion is sent for every media playlist, even when no list was emitted.
                callback.onComplete();
            } else {
                callback.onError(new Exception(xorStrings("", "") + url));
            }
        } else {
            // This is reached on a non-2xx status or a missing body.
            callback.onError(new Exception(xorStrings("", "") + url));
        }
    }
}
