/*
 * Uses okhttp's URL parser for two jobs. One picks the last path segment used in cache file names;
 * the other turns a link found on a page into an absolute URL against that page's URL.
 */
package app.tasks.model;

import java.io.File;
import java.util.List;

import okhttp3.HttpUrl;

import org.apache.log4j.Logger;

public abstract class UrlUtils {
    public static final Logger LOG = Logger.getLogger(UrlUtils.class);
    public static String lastPathSegment(String url) {
        try {
            HttpUrl httpUrl = HttpUrl.get(url);

            List<String> paths = httpUrl.pathSegments();
            // Walks backwards and returns the first segment for which f_2.j is false. If every
            // segment passes the check, it returns have_not_segment.
            for (int i = paths.size() - 1; i >= 0; i--) {
                String p = paths.get(i);
                if (!com.bumptech.glide.f_2.j(p)) {
                    return p;
                }
            }

            return "have_not_segment";

        } catch (Exception e) {
            System.out.println("xxx is not http url " + url);
            return "not_http_url";
        }
    }

    public static String resolveUrl(String theOriginalUrl, String theNewUrl) {
        try {
            // An absolute link comes back in okhttp's normalized form; anything okhttp cannot
            // parse is treated as relative below.
            HttpUrl url = HttpUrl.get(theNewUrl);
            return url.toString();

        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            if (theNewUrl.startsWith(File.separator)) {
                HttpUrl url = HttpUrl.get(theOriginalUrl);
                builder.append(url.scheme());
                builder.append("://");

                builder.append(url.host());
                if (url.port() != HttpUrl.defaultPort(url.scheme())) builder.append(":").append(url.port());

                builder.append(theNewUrl);
            } else {

                HttpUrl url = HttpUrl.get(theOriginalUrl);

                builder.append(url.scheme());
                builder.append("://");
                builder.append(url.host());
                if (url.port() != HttpUrl.defaultPort(url.scheme())) builder.append(":").append(url.port());
                for (int i = 0; i < url.pathSize() - 1; i++) {
                    builder.append("/");
                    builder.append(url.pathSegments().get(i));
                }
                builder.append("/");
                builder.append(theNewUrl);
            }

            return builder.toString();
        }
    }
}
