/*
 * Builds file paths for cached m3u8 segments and finished MP4 files, and deletes a cached file by
 * the same path. buildSegmentName makes the base name from the page URL, the referer, two integers
 * and an optional tag. buildCacheDir puts that name under the external cache's m3u8 folder, and
 * buildSegmentPath and buildMp4Path add a resource file name or an mp4 extension. Callers must
 * pass the same arguments everywhere, or the paths will not match.
 */
package app.tasks.model;

import android.content.Context;

import dv.ixvevan.strong.extra.service.DownloadService;

import java.io.File;
import java.util.List;

import okhttp3.HttpUrl;

import org.apache.log4j.Logger;

import text.ExceptionUtils;

import files.FileUtils;

import storage.FileCopier;

public abstract class DownloadPaths {
    static {
        Logger.getLogger(DownloadPaths.class);
    }

    public static void deleteCachedFile(Context context, String url, String refererUrl, int qualityIndex, int kind, String segment) {
        // Exceptions from building the path or from the delete are swallowed, so the caller never
        // learns whether the file went away.
        try {
            File file = new File(buildCacheDir(context, url, refererUrl, qualityIndex, kind, segment));
            FileCopier.delete(file);
        } catch (Exception e) {

        }
    }

    public static String buildSegmentPath(DownloadService s, String originalUrl, String refererUrl, int index, int kind, String groups, String resource) {
        // This branch runs whenever originalUrl lacks "https", plain http URLs included. It keeps
        // the part of resource after its last slash, so a/b/seg1.ts gives seg1.ts, and a resource
        // with no slash is kept whole because the index is -1.
        if (!originalUrl.contains("https") || !originalUrl.contains("http")) {
            int idx = resource.lastIndexOf("/");
            return buildCacheDir(s, originalUrl, refererUrl, index, kind, groups)
                    + File.separator
                    + resource.substring(idx + 1);
        } else {
            String separator = File.separator;
            // For URLs containing https, the file name is the hashCode of the resource after
            // colons and separators become underscores. The name is therefore a signed decimal int
            // with no extension.
            return buildCacheDir(s, originalUrl, refererUrl, index, kind, groups)
                    + separator
                    + resource.replaceAll("[:]", "_").replaceAll(separator, "_").hashCode();
        }
    }

    public static String buildCacheDir(Context srcCtx, String originalUrl, String refererUrl, int index, int kind, String segment) {
        StringBuilder local = new StringBuilder();

        // If getExternalCacheDir returns null, StringBuilder appends the text "null" here.
        local.append(srcCtx.getExternalCacheDir());
        String separator = File.separator;
        FileUtils.appendAll(separator, "m3u8", separator, local);
        local.append(buildSegmentName(index, originalUrl, kind, refererUrl, segment));
        return local.toString();
    }

    public static String buildSegmentName(int idx, String originaltUrl, int kind, String refererUrl, String segment) {
        // A string containing neither http nor https is returned as it is, so a plain local name
        // passes straight through.
        if (!originaltUrl.contains("https") && !originaltUrl.contains("http")) {
            return originaltUrl;
        }

        String targetSegment = UrlUtils.lastPathSegment(com.bumptech.glide.f_2.j(originaltUrl) ? refererUrl : originaltUrl).split("\\.")[0];
        if (targetSegment.equalsIgnoreCase("master")) {
            if (com.bumptech.glide.f_2.j(originaltUrl)) {
                originaltUrl = refererUrl;
            }
            // a master playlist is named after the nearest non-empty directory above it
            String headSegmet;
            try {
                List<String> paths = HttpUrl.get(originaltUrl).pathSegments();
                headSegmet = "have_not_segment";
                for (int i = paths.size() - 2; i >= 0; i--) {
                    String p = paths.get(i);
                    if (!com.bumptech.glide.f_2.j(p)) {
                        headSegmet = p;
                        break;
                    }
                }
            } catch (Exception e) {
                System.out.println("xxx is not http url " + originaltUrl);
                // A URL that okhttp cannot parse falls back to the base not_http_url.
                headSegmet = "not_http_url";
            }

            targetSegment = headSegmet.split("\\.")[0];
        }

        // Without a tag the name is base_idxXkind.ts, so index, 3 and 1 give index_3x1.ts. With a
        // tag, ExceptionUtils.joinInto builds the name from that same prefix, the tag and ".ts".
        return segment == null || segment.isEmpty()
                ? targetSegment + "_" + idx + "x" + kind + ".ts"
                : ExceptionUtils.joinInto("_", segment, ".ts",
                        new StringBuilder().append(targetSegment).append("_").append(idx).append("x").append(kind));
    }

    public static String buildMp4Path(Context context, String url, String refererUrl, int index, int kind, String segment) {
        // The mp4 uses the same stem as the segments, prefixed by what e_2.B returns for the
        // context.
        return FileUtils.concat(com.bumptech.glide.e_2.B(context) + buildSegmentName(index, url, kind, refererUrl, segment), ".mp4");
    }
}
