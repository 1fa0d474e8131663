package download;

import android.app.Notification;
import android.app.Service;
import android.os.Bundle;

import compat.NotificationBuilder;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.vid_dl.lite.R;

import crypt.StringCipher;

import dv.ixvevan.strong.extra.retrofit.Api;
import dv.ixvevan.strong.extra.service.DownloadService;

import app.db.query.DownloadEntity;
import events.AppEventBus;
import http.HttpConfig;
import http.HttpLogger;
import http.RangeInterceptor;
import messages.DownloadEvent;
import reactive.TaskObservable;
import app.files.AppUtils;
import app.files.NotificationUtils;
import app.scheduler.MainThreadScheduler;
import util.AppHostnameVerifier;
import app.tasks.model.Defaults;
import app.tasks.model.DownloadPaths;
import app.tasks.model.WebCookieJar;

import rest.CallAdapterFactory;
import rest.CallbackExecutor;
import rest.ConverterFactory;
import rest.PlatformDefaults;
import rest.RestClient;
import rest.RestPlatform;
import rest.ServiceInvocationHandler;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class DownloadStartConsumer implements callbacks.ResultConsumer {
    public final DownloadService service;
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
        AppEventBus.getInstance().post(new DownloadEvent(task.resourceUrl, 2));
        DownloadService bridge = this.service;
        if (this.cached) {
            DownloadManager2 manager = bridge.downloadManager;
            String siteUrl = task.siteUrl;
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
            String segmentName = DownloadPaths.buildSegmentName(width, resourceKey, height, masterUrl, quality);
            NotificationBuilder builder = NotificationUtils.createBaseBuilder(service3, StringCipher.xorStrings("", ""), null, segmentName, R.string.g_);
            builder.contentIntent = null;
            builder.setFlag(16, true);
            Notification notification = builder.build();
            service3.startForeground(masterUrl.hashCode(), notification);
            UrlFetchTask task2 = new UrlFetchTask(masterUrl, bitrate);
            DownloadPipeline downloadPipeline = new DownloadPipeline(manager, siteUrl, resourceKey, masterUrl, width, height, bitrate, quality);
            DownloadObserver downloadObserver = new DownloadObserver(manager, masterUrl, siteUrl, startTime, resourceKey, segmentName);
            new TaskObservable(task2, 2).flatMap(downloadPipeline).subscribeOn(schedulers.WorkerSchedulers.background).observeOn(MainThreadScheduler.get()).subscribe(downloadObserver);
            return;
        }



        StringCipher.xorStrings("", "");
        StringCipher.xorStrings("", "");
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
        // static field reads below only make sure the classes are initialised
        int configFlags = HttpConfig.flags;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        HttpUrl baseUrl = HttpUrl.get(StringCipher.xorStrings("", ""));
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            String message = "baseUrl must end in /: " + baseUrl;
            throw new IllegalArgumentException(message);
        }
        converterFactories.add(new ConverterFactory(2));
        callAdapterFactories.add(new CallAdapterFactory(1));
        int defaultsFlags = Defaults.flags;
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().hostnameVerifier(new AppHostnameVerifier()).cookieJar(new WebCookieJar());
        TimeUnit unit = TimeUnit.SECONDS;
        OkHttpClient.Builder timedBuilder = clientBuilder.connectTimeout(15L, unit).writeTimeout(15L, unit).readTimeout(15L, unit)
                .addInterceptor(new RangeInterceptor(downloadedLength)).addNetworkInterceptor(new StethoInterceptor());
        HttpLogger httpLogger = new HttpLogger();
        OkHttpClient client = timedBuilder.addInterceptor(new HttpLoggingInterceptor(httpLogger)
                .setLevel(HttpLoggingInterceptor.Level.HEADERS)).build();
        Objects.requireNonNull(client, "client == null");
        CallbackExecutor callbackExecutor = RestPlatform.callbackExecutor;
        PlatformDefaults platformDefaults = RestPlatform.defaults;
        ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
        List defaultCallAdapterFactories = platformDefaults.callAdapterFactories(callbackExecutor);
        allCallAdapterFactories.addAll(defaultCallAdapterFactories);
        List defaultConverterFactories = platformDefaults.converterFactories();
        int size = defaultConverterFactories.size();
        int capacity = converterFactories.size() + 1 + size;
        ArrayList allConverterFactories = new ArrayList<>(capacity);
        allConverterFactories.add(new ConverterFactory(0));
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(defaultConverterFactories);
        List unmodifiableConverterFactories = Collections.unmodifiableList(allConverterFactories);
        List unmodifiableCallAdapterFactories = Collections.unmodifiableList(allCallAdapterFactories);
        defaultCallAdapterFactories.size();
        RestClient restClient = new RestClient(client, baseUrl, unmodifiableConverterFactories, unmodifiableCallAdapterFactories, callbackExecutor);
        if (!Api.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(Api.class);
        while (!deque.isEmpty()) {
            Class candidate = (Class) deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder messageBuilder = new StringBuilder("Type parameters are unsupported on ");
                messageBuilder.append(candidate.getName());
                if (candidate != Api.class) {
                    messageBuilder.append(" which is an interface of ");
                    messageBuilder.append(Api.class.getName());
                }
                String message = messageBuilder.toString();
                throw new IllegalArgumentException(message);
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        Api apiService = (Api) Proxy.newProxyInstance(Api.class.getClassLoader(), new Class[]{Api.class}, new ServiceInvocationHandler(restClient));
        FileWriteTask task2 = new FileWriteTask(subscription, resourceUrl, path, destinationFile, downloadedLength);
        MediaInfoObserver mediaInfoObserver = new MediaInfoObserver(subscription, resourceUrl, siteUrl, startTime, destinationFile, path, quality);
        apiService.download(resourceUrl).flatMap(task2).subscribeOn(schedulers.WorkerSchedulers.background).observeOn(MainThreadScheduler.get())
                .subscribe(mediaInfoObserver);
    }
}
