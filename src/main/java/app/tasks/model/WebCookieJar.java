/*
 * Connects okhttp's cookie handling to the WebView CookieManager, keyed by host. Requests reuse
 * cookies the browser holds, and cookies from responses become visible to the browser. Only
 * name=value pairs cross over in either direction; attributes such as path or expiry are not
 * carried.
 */
package app.tasks.model;

import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class WebCookieJar implements CookieJar {
    @Override
    public List loadForRequest(HttpUrl url) {
        String s = CookieManager.getInstance().getCookie(url.host());
        List<Cookie> list = new ArrayList();
        if (s != null && s.trim().length() != 0) {
            // Splits the header-style string on semicolons and each piece on its first equals
            // sign. So "a=1; b=x=y" gives a=1 and b=x=y, and a piece without "=" gets an empty
            // value.
            String[] a_Server = s.trim().split(";");
            for (String s1 : a_Server) {
                String[] a_Client = s1.split("=", 2);
                String name = a_Client[0].trim();
                String value = a_Client.length > 1 ? a_Client[1].trim() : "";
                Cookie.Builder localBuilder = new Cookie.Builder().name(name.trim()).value(value.trim()).domain(url.host());
                list.add(localBuilder.build());
            }
            return list;
        } else {
            return list;
        }
    }

    @Override
    public void saveFromResponse(HttpUrl url, List cookies) {
        StringBuilder buffer = new StringBuilder();
        for (Cookie cookie : (List<Cookie>)cookies) {
            String name = cookie.name();
            String value = cookie.value();
            buffer.append(name).append("=").append(value).append("; ");
        }

        String cookieString;
        // Removing the trailing semicolon and space lets the split on "; " below yield one pair
        // per cookie. With no cookies the string stays empty, and one empty string is still passed
        // to setCookie.
        int idx = buffer.lastIndexOf(";");
        if (idx != -1) {
            buffer.deleteCharAt(idx);
        }

        idx = buffer.lastIndexOf(" ");
        if (idx != -1) {
            buffer.deleteCharAt(idx);
        }

        cookieString = buffer.toString();

        for (String pair : cookieString.split("; ")) {
            CookieManager.getInstance().setCookie(url.host(), pair);
        }
    }
}
