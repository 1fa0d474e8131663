/*
 * Starts the transfer for a DownloadEntity received from an Rx stream, choosing one of two
 * pipelines by the flag set at construction. Both branches log an analytics event with the site
 * and resource URLs and put the owning service in the foreground with a notification keyed by the
 * resource URL's hash. The cached branch feeds a UrlFetchTask on the resource URL through
 * DownloadPipeline into DownloadObserver. The other branch builds an OkHttp client and Retrofit
 * API, downloads the resource, and passes the response through FileWriteTask into
 * MediaInfoObserver. In both branches network work runs on the IO scheduler and results arrive on
 * the Android main thread.
 */
package download;

import android.app.Notification;
import android.app.Service;
import android.os.Bundle;

import notifications.NotificationBuilder;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.vid_dl.lite.R;

import crypt.StringCipher;

import dv.ixvevan.strong.extra.retrofit.Api;
import dv.ixvevan.strong.extra.service.DownloadService;

import app.db.query.DownloadEntity;
import org.greenrobot.eventbus.EventBus;
import http.HttpLogger;
import http.RangeInterceptor;
import events.DownloadEvent;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.files.AppUtils;
import app.files.NotificationUtils;
import app.tasks.model.AllowAllHostnameVerifier;
import app.tasks.model.DownloadPaths;
import app.tasks.model.WebCookieJar;

import rest.CallAdapterFactory;
import retrofit2.Retrofit;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class DownloadStartConsumer implements io.reactivex.functions.Consumer {
    public final DownloadService service;
    /**
     * Comes from the constructor's streaming argument; true routes accept through the service's
     * DownloadManager2, false through its DownloadSubscription.
     */
    public final boolean cached;

    public DownloadStartConsumer(DownloadService service, boolean streaming) {
        this.service = service;
        cached = streaming;
    }

    @Override
    public final void accept(Object entry) {
        DownloadEntity task = (DownloadEntity) entry;
        StringCipher.xorStrings("", "");
        StringCipher.xorStrings("", "");
        Objects.toString(task);
        EventBus.getDefault().post(new DownloadEvent(task.resourceUrl, 2));
        DownloadService bridge = this.service;
        if (this.cached) {
            DownloadManager2 manager = bridge.downloadManager;
            String siteUrl = task.siteUrl;
            // Key handed to the segment name, pipeline and observer: the resource URL when the
            // name is empty, otherwise the name's decimal hash, e.g. "abc" gives "96354".
            String resourceKey = task.resourceName.isEmpty() ? task.resourceUrl : "" + task.resourceName.hashCode();
            String masterUrl = task.resourceUrl;
            int width = task.width;
            int height = task.height;
            int bitrate = task.bitrate;
            String quality = task.quality;
            manager.getClass();
            Service service3 = manager.downloadService;
            Bundle bundle = new Bundle();
            bundle.putString(StringCipher.xorStrings("", ""), siteUrl);
            bundle.putString(StringCipher.xorStrings("", ""), masterUrl);
            AppUtils.logEventWithParams(StringCipher.xorStrings("", ""), bundle);
            long startTime = System.currentTimeMillis();
            // The segment name is built from the dimensions, key, URL and quality, then shown as
            // the notification text and passed to DownloadObserver.
            String segmentName = DownloadPaths.buildSegmentName(width, resourceKey, height, masterUrl, quality);
            NotificationBuilder builder = NotificationUtils.createBaseBuilder(service3, StringCipher.xorStrings("", ""), null, segmentName, R.string.g_);
            builder.contentIntent = null;
            builder.setFlag(16, true);
            Notification notification = builder.build();
            // Using the URL's hashCode as the notification id means a later start for the same URL
            // reuses that id.
            service3.startForeground(masterUrl.hashCode(), notification);
            UrlFetchTask task2 = new UrlFetchTask(masterUrl, bitrate);
            DownloadPipeline downloadPipeline = new DownloadPipeline(manager, siteUrl, resourceKey, masterUrl, width, height, bitrate, quality);
            DownloadObserver downloadObserver = new DownloadObserver(manager, masterUrl, siteUrl, startTime, resourceKey, segmentName);
            // Nothing runs until subscribe; the fetch and pipeline then execute on the IO
            // scheduler, and DownloadObserver receives their results on the main thread.
            Observable.create(task2).flatMap(downloadPipeline).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(downloadObserver);
            return;
        }



        StringCipher.xorStrings("", "");
        StringCipher.xorStrings("", "");
        // In this branch the entity's downloadedLength is the byte count already written to
        // localPath, measured when the entity was built.
        String path = task.localPath;
        DownloadSubscription subscription = bridge.downloadSubscription;
        String siteUrl = task.siteUrl;
        String resourceUrl = task.resourceUrl;
        long downloadedLength = task.downloadedLength;
        String quality = task.quality;
        subscription.getClass();
        Service service3 = subscription.service;
        Bundle bundle = new Bundle();
        bundle.putString(StringCipher.xorStrings("", ""), siteUrl);
        bundle.putString(StringCipher.xorStrings("", ""), resourceUrl);
        AppUtils.logEventWithParams(StringCipher.xorStrings("", ""), bundle);
        long startTime = System.currentTimeMillis();
        File destinationFile = new File(path);
        System.out.println(StringCipher.xorStrings("", "") + destinationFile.getName());
        NotificationBuilder builder = NotificationUtils.createBaseBuilder(service3, StringCipher.xorStrings("", ""), null, destinationFile.getName(), R.string.g_);
        builder.contentIntent = null;
        builder.setFlag(16, true);
        Notification notification = builder.build();
        service3.startForeground(resourceUrl.hashCode(), notification);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().hostnameVerifier(new AllowAllHostnameVerifier()).cookieJar(new WebCookieJar());
        TimeUnit unit = TimeUnit.SECONDS;
        // Application interceptors run in the order added, so RangeInterceptor, given the bytes
        // already written, acts on the request before the HEADERS-level logger records it; Stetho
        // sees it later as a network interceptor.
        OkHttpClient.Builder timedBuilder = clientBuilder.connectTimeout(15L, unit).writeTimeout(15L, unit).readTimeout(15L, unit)
                .addInterceptor(new RangeInterceptor(downloadedLength)).addNetworkInterceptor(new StethoInterceptor());
        HttpLogger httpLogger = new HttpLogger();
        OkHttpClient client = timedBuilder.addInterceptor(new HttpLoggingInterceptor(httpLogger)
                .setLevel(HttpLoggingInterceptor.Level.HEADERS)).build();
        // Retrofit.Builder.build requires a base URL even though download is called with the full
        // resource URL below.
        Api apiService = new Retrofit.Builder().baseUrl(StringCipher.xorStrings("", "")).client(client)
                .addCallAdapterFactory(new CallAdapterFactory(1)).build().create(Api.class);
        // FileWriteTask gets the same downloadedLength that RangeInterceptor received, so the
        // request and the file writes share one starting offset.
        FileWriteTask task2 = new FileWriteTask(subscription, resourceUrl, path, destinationFile, downloadedLength);
        MediaInfoObserver mediaInfoObserver = new MediaInfoObserver(subscription, resourceUrl, siteUrl, startTime, destinationFile, path, quality);
        apiService.download(resourceUrl).flatMap(task2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(mediaInfoObserver);
    }
}
