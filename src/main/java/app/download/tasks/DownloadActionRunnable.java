/*
 * Performs one of three follow-up steps as an RxJava Action, chosen by the constructor's mode,
 * with context and data cast to the types that mode expects. Modes 0 and 1 remove a task's files
 * and then post status 7 for its resource URL on the default EventBus. Any other mode reports a
 * download result. It logs an analytics event for inactive results, posts status 3 or 4 with the
 * byte count, and replaces the subscription's pending 500 ms timer with a new one.
 */
package app.download.tasks;

import android.os.Bundle;

import callbacks.ProgressCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import com.bumptech.glide.f_2;


import download.DownloadSubscription;
import download.MediaInfoObserver;

import dv.ixvevan.strong.sniffer.TaskModel;


import events.DownloadEvent;
import events.TaskInfoEvent;

import io.reactivex.functions.Action;

import java.io.File;
import java.util.concurrent.TimeUnit;


import org.apache.log4j.Logger;

import app.tasks.model.DownloadPaths;

import progress.DownloadResult;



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
                // File.delete returns false rather than throwing when nothing is deleted, and that
                // flag only reaches the log.
                boolean localDeleted = new File(localPath).delete();
                String thumbnailPath = task.thumbnailUrl;
                // thumbnailUrl is used as a local file path here.
                boolean thumbnailDeleted = new File(thumbnailPath).delete();
                ((Logger) ((ServiceHolder) context).first).info(ResourceUtils.xorStrings("", "") + task.localPath + ResourceUtils.xorStrings("", "") + localDeleted + ResourceUtils.xorStrings("", "") + thumbnailDeleted + ResourceUtils.xorStrings("", "") + task.thumbnailUrl);
                EventBus bus = EventBus.getDefault();
                String resourceUrl = task.resourceUrl;
                bus.post(new DownloadEvent(resourceUrl, 7));
                return;
            case 1:
                BackendRequest helper = (BackendRequest) this.context;
                TaskModel undoneTask = (TaskModel) data;
                // When f_2.j returns false for masterUrl, the task info is broadcast and the
                // cached copy is removed; otherwise only the local file is deleted.
                if (!f_2.j(undoneTask.masterUrl)) {
                    EventBus infoBus = EventBus.getDefault();
                    String siteUrl = undoneTask.siteUrl;
                    String masterUrl = undoneTask.masterUrl;
                    String sourceUrl = undoneTask.resourceUrl;
                    int width = undoneTask.width;
                    int height = undoneTask.height;
                    String quality = undoneTask.quality;
                    infoBus.post(new TaskInfoEvent(width, height, siteUrl, masterUrl, sourceUrl, quality));
                    // The context comes from the helper's fragment, and Fragment.getContext
                    // returns null once that fragment is detached.
                    DownloadPaths.deleteCachedFile(((TaskUndoneFragment) helper.fragment).getContext(), undoneTask.masterUrl, undoneTask.resourceUrl, undoneTask.width, undoneTask.height, undoneTask.quality);
                } else {
                    String undonePath = undoneTask.localPath;
                    boolean deleted = new File(undonePath).delete();
                    ((Logger) helper.logger).info(ResourceUtils.xorStrings("", "") + undoneTask.localPath + ResourceUtils.xorStrings("", "") + deleted);
                }
                // Both branches reach this post, so status 7 goes out whether or not a deletion
                // succeeded.
                EventBus doneBus = EventBus.getDefault();
                String doneUrl = undoneTask.resourceUrl;
                doneBus.post(new DownloadEvent(doneUrl, 7));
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
                    // This is the elapsed wall-clock time in milliseconds since startTime, stored
                    // as a string: a start of 1000 and a current time of 4500 gives 3500.
                    bundle.putString(ResourceUtils.xorStrings("", ""), String.valueOf(System.currentTimeMillis() - mediaInfoObserver.startTime));
                    AppUtils.logEventWithParams(ResourceUtils.xorStrings("", ""), bundle);
                }
                EventBus resultBus = EventBus.getDefault();
                // Active results post status 3 and finished ones post 4, and both carry the
                // downloaded byte count.
                int status = result.active ? 3 : 4;
                long bytes = result.downloaded;
                resultBus.post(new DownloadEvent(mediaId, status, bytes));
                // Drop the previous subscription before starting a new one.
                Disposable subscriptionHandle = downloadSubscription.handle;
                if (!(subscriptionHandle == null || subscriptionHandle.isDisposed())) {
                    downloadSubscription.handle.dispose();
                    DownloadSubscription.logger.info(ResourceUtils.xorStrings("", ""));
                }
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // The timer emits once after 500 ms, scheduled on the io scheduler and delivered
                // on the main thread; errors go to RxJava's missing-error handler.
                Observable stream = Observable.timer(500L, timeUnit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                ProgressCallback progressCallback = new ProgressCallback(this, 2);
                Disposable subscription = stream.subscribe(progressCallback, Functions.ON_ERROR_MISSING);
                // Keeping the handle lets the next call dispose this timer if it has not fired
                // yet, so results arriving within 500 ms of each other collapse into one delayed
                // callback.
                downloadSubscription.handle = subscription;
                return;
        }
    }
}
