package app.download.tasks;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.f_2;
import androidx.room.SharedSQLiteStatement;

import app.db.query.DownloadEntity;
import app.db.query.EntryDao;

import download.DownloadManager2;
import download.DownloadObserver;
import download.DownloadPipeline;

import dv.ixvevan.strong.extra.data.AppDatabase;
import dv.ixvevan.strong.extra.service.DownloadService;
import dv.ixvevan.strong.extra.view.activity.PlayerActivity;
import dv.ixvevan.strong.sniffer.TaskModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import events.DownloadEvent;
import events.TaskInfoEvent;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;

import androidx.core.app.TaskStackBuilder;

import notifications.NotificationPoster;


import org.apache.log4j.Logger;

import app.tasks.model.DownloadPaths;


import androidx.sqlite.db.SupportSQLiteStatement;


import app.support.ResourceUtils;

import app.files.NotificationUtils;

public final class DownloadEventConsumer implements Consumer {
    public final Object holder;
    public final Object payload;
    public final int mode;

    public DownloadEventConsumer(int mode, Object holder, Object payload) {
        this.mode = mode;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                Integer value = (Integer) obj;
                ResourceUtils.xorStrings("", "");
                ResourceUtils.xorStrings("", "");
                TaskModel task = (TaskModel) payload;
                if (!f_2.j(task.masterUrl)) {
                    String siteUrl = task.siteUrl;
                    String masterUrl = task.masterUrl;
                    String resourceUrl = task.resourceUrl;
                    int width = task.width;
                    int height = task.height;
                    String quality = task.quality;
                    TaskInfoEvent taskInfoEvent = new TaskInfoEvent(width, height, siteUrl, masterUrl, resourceUrl, quality);
                    ((Logger) ((BackendRequest) holder).logger).info(ResourceUtils.xorStrings("", "") + new Gson().toJson(taskInfoEvent));
                    org.greenrobot.eventbus.EventBus.getDefault().post(taskInfoEvent);
                    return;
                }
                return;
            case 1:
                // Show a notification that opens the player for the finished download.
                Integer result = (Integer) obj;
                DownloadManager2.log.info(ResourceUtils.xorStrings("", "") + result);
                DownloadObserver downloadObserver = (DownloadObserver) holder;
                DownloadManager2 downloadService = downloadObserver.service;
                DownloadService playerService = downloadService.downloadService;
                Intent intent = new Intent((Context) playerService, (Class<?>) PlayerActivity.class);
                intent.putExtra(ResourceUtils.xorStrings("", ""), ResourceUtils.xorStrings("", ""));
                intent.putExtra(ResourceUtils.xorStrings("", ""), downloadObserver.source);
                intent.putExtra(ResourceUtils.xorStrings("", ""), downloadObserver.label);
                intent.putExtra(ResourceUtils.xorStrings("", ""), (String) payload);
                DownloadService stackService = downloadService.downloadService;
                TaskStackBuilder stackBuilder = TaskStackBuilder.create((Context) stackService);
                stackBuilder.addParentStack(new ComponentName((Context) stackService, (Class<?>) PlayerActivity.class));
                stackBuilder.addNextIntent(intent);
                PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                DownloadService notifyService = downloadService.downloadService;
                Notification buildPersistentNotification = NotificationUtils.buildPersistentNotification(notifyService, ResourceUtils.xorStrings("", ""), pendingIntent, downloadObserver.path);
                NotificationPoster.show(notifyService, downloadObserver.mediaId.hashCode(), buildPersistentNotification);
                return;
            case 2:
                // Update the progress notification with the entity's downloaded percentage.
                Long tick = (Long) obj;
                DownloadEntity downloadEntity = (DownloadEntity) payload;
                int progress = (int) ((((float) downloadEntity.downloadedLength) * 100.0f) / ((float) downloadEntity.resourceLength));
                DownloadPipeline downloader = (DownloadPipeline) ((DownloadEventConsumer) holder).holder;
                Notification buildProgressNotification = NotificationUtils.buildProgressNotification(((DownloadManager2) downloader.owner).downloadService, ResourceUtils.xorStrings("", ""), DownloadPaths.buildSegmentName(downloader.quality, (String) downloader.sourceName, downloader.variant, downloader.taskId, (String) downloader.folder), true, progress);
                NotificationPoster.show(((DownloadManager2) downloader.owner).downloadService, downloader.taskId.hashCode(), buildProgressNotification);
                return;
            default:
                HlsMediaPlaylist.Segment progressInfo = (HlsMediaPlaylist.Segment) obj;
                DownloadManager2.log.info(ResourceUtils.xorStrings("", "").concat((String) payload));
                DownloadPipeline downloadPipeline = (DownloadPipeline) holder;
                DownloadManager2 downloadManager2 = (DownloadManager2) downloadPipeline.owner;
                File segmentFile = com.blankj.utilcode.util.FileUtils.getFileByPath(DownloadPaths.buildSegmentPath(downloadManager2.downloadService, (String) downloadPipeline.sourceName, downloadPipeline.taskId, downloadPipeline.quality, downloadPipeline.variant, (String) downloadPipeline.folder, (String) payload));
                // Size of the segment: directory total, file length, 0 if missing, -1 otherwise.
                long size = 0;
                if (segmentFile == null) {
                    size = 0;
                } else if (segmentFile.isDirectory()) {
                    size = com.blankj.utilcode.util.FileUtils.getLength(segmentFile);
                } else if (segmentFile.exists() && segmentFile.isFile()) {
                    size = segmentFile.length();
                } else {
                    size = -1;
                }
                downloadManager2.lastUpdate += size;
                DownloadService ownerService = downloadManager2.downloadService;
                ResourceUtils.xorStrings("", "");
                ResourceUtils.xorStrings("", "");
                ResourceUtils.xorStrings("", "");
                ResourceUtils.xorStrings("", "");
                ResourceUtils.xorStrings("", "");
                EntryDao dao = AppDatabase.getInstance(ownerService).entryDao();
                String taskId = downloadPipeline.taskId;
                androidx.room.RoomDatabase database = dao.database;
                database.assertNotMainThread();
                SharedSQLiteStatement insertStatement = dao.upsertStatement;
                SupportSQLiteStatement statement = insertStatement.acquire();
                statement.bindLong(1, 3);
                statement.bindLong(2, size);
                if (taskId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, taskId);
                }
                database.beginTransaction();
                try {
                    statement.execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    insertStatement.release(statement);
                }
                DownloadEntity entity = AppDatabase.getInstance(ownerService).entryDao().findById(taskId);
                org.greenrobot.eventbus.EventBus.getDefault().post(new DownloadEvent(taskId, 3, entity.downloadedLength));
                Disposable subscription = downloadManager2.scheduler;
                if (!(subscription == null || subscription.isDisposed())) {
                    Disposable previous = downloadManager2.scheduler;
                    previous.dispose();
                }
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                Observable stream = Observable.timer(500L, timeUnit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                Disposable eventSubscription = stream.subscribe(new DownloadEventConsumer(2, (Object) this, (Object) entity), Functions.ON_ERROR_MISSING);
                downloadManager2.scheduler = eventSubscription;
                return;
        }
    }
}
