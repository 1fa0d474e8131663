package app.download.tasks;

import android.os.Bundle;

import callbacks.ProgressCallback;

import com.bumptech.glide.f_2;

import disposables.SubscriptionHandle;

import download.DownloadSubscription;
import download.MediaInfoObserver;

import dv.ixvevan.strong.sniffer.TaskModel;

import errors.ErrorHandler;

import events.DownloadEvent;
import events.TaskInfoEvent;

import io.reactivex.functions.Action;

import java.io.File;
import java.util.concurrent.TimeUnit;

import observers.CallbackSubscription;

import org.apache.log4j.Logger;

import app.tasks.model.DownloadPaths;

import progress.DownloadResult;

import schedulers.MainThreadScheduler;

import streams.TaskStream;

import app.support.ResourceUtils;

import app.tasks2.TaskUndoneFragment;

import app.files.AppUtils;

public final class DownloadActionRunnable implements Action {
    public final Object context;
    public final Object data;
    public final int mode;

    public DownloadActionRunnable(int mode, Object context, Object data) {
        this.mode = mode;
        this.context = context;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Delete the task's local and thumbnail files, log the outcome and post status 7.
                TaskModel task = (TaskModel) data;
                String localPath = task.localPath;
                boolean localDeleted = new File(localPath).delete();
                String thumbnailPath = task.thumbnailUrl;
                boolean thumbnailDeleted = new File(thumbnailPath).delete();
                ((Logger) ((ServiceHolder) context).first).info(ResourceUtils.xorStrings("", "") + task.localPath + ResourceUtils.xorStrings("", "") + localDeleted + ResourceUtils.xorStrings("", "") + thumbnailDeleted + ResourceUtils.xorStrings("", "") + task.thumbnailUrl);
                wi.d_2 bus = wi.d_2.b();
                String resourceUrl = task.resourceUrl;
                bus.e(new DownloadEvent(resourceUrl, 7));
                return;
            case 1:
                Resettable helper = (Resettable) this.context;
                TaskModel undoneTask = (TaskModel) data;
                if (!f_2.j(undoneTask.masterUrl)) {
                    wi.d_2 infoBus = wi.d_2.b();
                    String siteUrl = undoneTask.siteUrl;
                    String masterUrl = undoneTask.masterUrl;
                    String sourceUrl = undoneTask.resourceUrl;
                    int width = undoneTask.width;
                    int height = undoneTask.height;
                    String quality = undoneTask.quality;
                    infoBus.e(new TaskInfoEvent(width, height, siteUrl, masterUrl, sourceUrl, quality));
                    DownloadPaths.deleteCachedFile(((TaskUndoneFragment) helper.fragment).getContext(), undoneTask.masterUrl, undoneTask.resourceUrl, undoneTask.width, undoneTask.height, undoneTask.quality);
                } else {
                    String undonePath = undoneTask.localPath;
                    boolean deleted = new File(undonePath).delete();
                    ((Logger) helper.logger).info(ResourceUtils.xorStrings("", "") + undoneTask.localPath + ResourceUtils.xorStrings("", "") + deleted);
                }
                wi.d_2 doneBus = wi.d_2.b();
                String doneUrl = undoneTask.resourceUrl;
                doneBus.e(new DownloadEvent(doneUrl, 7));
                return;
            default:
                MediaInfoObserver mediaInfoObserver = (MediaInfoObserver) context;
                String mediaId = mediaInfoObserver.mediaId;
                DownloadSubscription downloadSubscription = mediaInfoObserver.service;
                DownloadResult result = (DownloadResult) data;
                if (!result.active) {
                    Bundle bundle = new Bundle();
                    bundle.putString(ResourceUtils.xorStrings("", ""), mediaInfoObserver.source);
                    bundle.putString(ResourceUtils.xorStrings("", ""), mediaId);
                    bundle.putString(ResourceUtils.xorStrings("", ""), String.valueOf(result.downloaded));
                    bundle.putString(ResourceUtils.xorStrings("", ""), String.valueOf(System.currentTimeMillis() - mediaInfoObserver.startTime));
                    AppUtils.logEventWithParams(ResourceUtils.xorStrings("", ""), bundle);
                }
                wi.d_2 resultBus = wi.d_2.b();
                int status = result.active ? 3 : 4;
                long bytes = result.downloaded;
                resultBus.e(new DownloadEvent(mediaId, status, bytes));
                // Drop the previous subscription before starting a new one.
                SubscriptionHandle subscriptionHandle = downloadSubscription.handle;
                if (!(subscriptionHandle == null || subscriptionHandle.isDisposed())) {
                    downloadSubscription.handle.dispose();
                    DownloadSubscription.logger.info(ResourceUtils.xorStrings("", ""));
                }
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                TaskStream stream = TaskStream.ticker().subscribeOn(jh.e_2.c).observeOn(MainThreadScheduler.get());
                ProgressCallback progressCallback = new ProgressCallback(this, 2);
                CallbackSubscription subscription = new CallbackSubscription(progressCallback, ErrorHandler.DEFAULT);
                stream.subscribe(subscription);
                downloadSubscription.handle = subscription;
                return;
        }
    }
}
