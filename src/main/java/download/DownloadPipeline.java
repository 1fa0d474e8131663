/*
 * Implements an RxJava Function that turns a list of HLS segments into one MP4 file on the device,
 * with kind choosing what apply does. Kind 1 receives the segment list and sends each segment
 * through a kind 3 instance (the default branch), which downloads it unless its file already
 * exists. It gathers the results with toList and hands them to a kind 2 instance, which joins them
 * into the MP4 by plain concatenation or by ffmpeg. Kind 0 passes a Long through while posting an
 * EventBus event, logging and updating a progress notification. Kind 4 instances act as a builder
 * instead: add and build work on HashSets kept in the same fields, so those fields are typed
 * Serializable or Object.
 */
package download;

import android.app.Notification;
import android.os.Bundle;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.util.NotificationUtil;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import dv.ixvevan.strong.extra.data.AppDatabase;
import dv.ixvevan.strong.extra.service.DownloadService;

import app.db.query.DownloadEntity;
import events.DownloadEvent;
import app.files.AppUtils;
import app.files.FileMoveConsumer;
import app.files.FileRenamer;
import app.files.NotificationUtils;
import app.tasks.model.DownloadPaths;
import app.tasks.model.UrlUtils;
import app.support.ResourceUtils;
import app.download.tasks.DownloadEventConsumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;



import ua.o;

public final class DownloadPipeline implements io.reactivex.functions.Function {
    /**
     * Chooses the switch branch in apply; any value other than 0, 1 and 2 falls to the per-segment
     * download branch.
     */
    public final int kind;
    public String name;
    /**
     * A String for kinds 0 to 3, but the HashSet of provided types in the builder form; the casts
     * in apply and build depend on which constructor was used.
     */
    public final Serializable source;
    /**
     * A String for kinds 0 to 3; in the builder form, the HashSet of dependencies filled by add.
     */
    public final Serializable obj;
    public int quality;
    public final int variant;
    /**
     * The DownloadManager2 whose downloadService and pool the branches use, or an empty HashSet
     * handed to build in the builder form.
     */
    public final Object owner;
    /**
     * A String for kinds 0 to 3; build casts it to ua.c_2 and refuses to build while it is null.
     */
    public Object tag;

    /**
     * Stores the arguments exactly as given. The children created in case 1 pass their arguments
     * in rotated order, so a child's name, source, obj and tag do not hold the parent's fields of
     * the same names.
     */
    public DownloadPipeline(DownloadManager2 owner, String name, String source, int quality, int variant, String obj, String tag, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.name = name;
        this.source = (Serializable) source;
        this.quality = quality;
        this.variant = variant;
        this.obj = obj;
        this.tag = tag;
    }

    /**
     * Builds a kind 0 progress step; unlike the general constructor, obj comes before quality
     * here.
     */
    public DownloadPipeline(DownloadManager2 owner, String name, String source, String obj, int quality, int variant, String tag) {
        this.kind = 0;
        this.owner = owner;
        this.name = name;
        this.source = (Serializable) source;
        this.obj = obj;
        this.quality = quality;
        this.variant = variant;
        this.tag = tag;
    }

    /**
     * Builds a kind 1 fan-out step; the extra int only separates this signature from the kind 0
     * one and is not stored.
     */
    public DownloadPipeline(DownloadManager2 owner, String name, String source, String obj, int quality, int variant, int ignored, String tag) {
        this.kind = 1;
        this.owner = owner;
        this.name = name;
        this.source = (Serializable) source;
        this.obj = obj;
        this.quality = quality;
        this.variant = variant;
        this.tag = tag;
    }

    /**
     * Builder form, kind 4: source gets one entry for cls plus one for each element of
     * otherInterfaces, and obj and owner start empty. build reads name, quality, variant and tag
     * from the public fields, and tag must be non-null by then.
     */
    public DownloadPipeline(Class cls, Class[] otherInterfaces) {
        this.kind = 4;
        this.name = null;
        this.source = new HashSet();
        this.obj = new HashSet();
        this.quality = 0;
        this.variant = 0;
        this.owner = new HashSet();
        ((HashSet) this.source).add(o.a(cls));
        for (Class other : otherInterfaces) {
            tf.a0_2.b(other, "Null interface");
            ((HashSet) this.source).add(o.a(other));
        }
    }

    /**
     * Rejects a dependency whose type, read from dependency.a, is already in the provided set; the
     * IllegalArgumentException leaves obj unchanged.
     */
    public void add(ua.g_2 dependency) {
        o providedType = dependency.a;
        HashSet provided = (HashSet) this.source;
        if (provided.contains(providedType)) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        ((HashSet) this.obj).add(dependency);
    }

    @Override
    public final Object apply(Object input) {
        try {
            switch (this.kind) {
                case 0: {
                    Long value = (Long) input;
                    DownloadManager2 manager = (DownloadManager2) this.owner;
                    // The stored row found by this.name supplies downloadedLength for the event,
                    // the log bundle and the percentage below.
                    DownloadEntity entity = AppDatabase.getInstance(manager.downloadService).entryDao().findByLabel(this.name);
                    EventBus.getDefault().post(new DownloadEvent(this.name, 4, entity.downloadedLength));
                    Bundle bundle = new Bundle();
                    bundle.putString(ResourceUtils.xorStrings("", ""), (String) this.source);
                    bundle.putString(ResourceUtils.xorStrings("", ""), this.name);
                    bundle.putString(ResourceUtils.xorStrings("", ""), String.valueOf(entity.downloadedLength));
                    AppUtils.logEventWithParams(ResourceUtils.xorStrings("", ""), bundle);
                    DownloadService downloadService = manager.downloadService;

                    // Integer percent by float division: 512 of 2048 bytes gives 51200 / 2048 =
                    // 25. The cast truncates, so 2047 of 2048 shows 99 rather than 100.
                    int percent = (int) ((entity.downloadedLength * 100.0f) / entity.resourceLength);
                    Notification notification = NotificationUtils.buildProgressNotification(downloadService, ResourceUtils.xorStrings("", ""), DownloadPaths.buildSegmentName(this.quality, (String) this.obj, this.variant, this.name, (String) this.tag), false, percent);
                    // Using name.hashCode() as the notification id makes each call for the same
                    // download replace its earlier notification instead of adding one.
                    NotificationUtil.setNotification(downloadService, this.name.hashCode(), notification);
                    // The Long input is returned untouched, so this step only adds side effects to
                    // the stream.
                    return value;
                }
                case 1: {
                    List list = (List) input;
                    DownloadManager2 manager = (DownloadManager2) this.owner;
                    String name = this.name;
                    String source = (String) this.source;
                    String extra = (String) this.obj;
                    int quality = this.quality;
                    String tag = (String) this.tag;
                    manager.getClass();
                    // An empty list still reaches toList, which emits an empty list, so the merge
                    // step runs even with no segments.
                    Objects.requireNonNull(list, "source is null");
                    // Each segment goes to a kind 3 child whose name is this obj, source this
                    // source, obj this tag and tag this name. flatMap subscribes to every
                    // per-segment Observable without waiting for earlier ones, so downloads may
                    // overlap.
                    Observable segments = Observable.fromIterable((List) list).flatMap(new DownloadPipeline(manager, extra, source, quality, this.variant, tag, name, 3));
                    // toList waits for all segment Observables to complete and emits one List, so
                    // the merge runs once, after every download. Its child gets name from this
                    // source, source from this obj, obj from this tag and tag from this name.
                    return segments.toList().toObservable()
                            .flatMap(new DownloadPipeline(manager, source, extra, quality, this.variant, tag, name, 2));
                }
                case 2: {
                    List parts = (List) input;
                    String extra = (String) this.obj;
                    String name = this.name;
                    String source = (String) this.source;
                    String tag = (String) this.tag;
                    DownloadManager2.log.info(ResourceUtils.xorStrings("", "") + parts.size());
                    DownloadManager2 manager = (DownloadManager2) this.owner;
                    String mp4Path = DownloadPaths.buildMp4Path(manager.downloadService, this.name, (String) this.source, this.quality, this.variant, (String) this.obj);
                    ResourceUtils.xorStrings("", "");
                    ResourceUtils.xorStrings("", "");
                    File file = new File(mp4Path);
                    if (file.exists()) {
                        file.deleteOnExit();
                    }
                    Observable result = null;
                    // Opening the stream creates the file or truncates an existing one, so the
                    // output always starts empty.
                    FileOutputStream outputStream = new FileOutputStream(file);
                    // Two substring checks on name select plain byte concatenation of the segment
                    // files; any other name takes the ffmpeg branch.
                    if (name.contains(ResourceUtils.xorStrings("", "")) && name.contains(ResourceUtils.xorStrings("", ""))) {
                        // Append every downloaded segment to the output file
                        Iterator it = parts.iterator();
                        while (it.hasNext()) {
                            HlsMediaPlaylist.Segment segment = (HlsMediaPlaylist.Segment) it.next();
                            // The name and source passed here are the download branch's source and
                            // name in swapped positions, which matches how case 1 rotated the
                            // fields of the two children, so the path leads to the file that
                            // branch wrote.
                            String segmentPath = DownloadPaths.buildSegmentPath(manager.downloadService, name, (String) this.source, this.quality, this.variant, extra, UrlUtils.resolveUrl((String) this.source, segment.url));
                            int fileUtilsState = 0;
                            FileInputStream inputStream = new FileInputStream(new File(segmentPath));
                            try {
                                int ioUtilsState = 0;
                                // Copies in 4096-byte chunks and writes only the count read, so a
                                // short final chunk adds no padding.
                                byte[] buffer = new byte[4096];
                                while (true) {
                                    int read = inputStream.read(buffer);
                                    if (-1 == read) {
                                        break;
                                    }
                                    outputStream.write(buffer, 0, read);
                                }
                            } catch (Throwable th) {
                                // On a read or write failure the input is closed and the original
                                // error is rethrown, with any close failure attached as
                                // suppressed.
                                try {
                                    throw th;
                                } finally {
                                    try {
                                        inputStream.close();
                                    } catch (Throwable closeError) {
                                        th.addSuppressed(closeError);
                                    }
                                }
                            }
                            // On normal completion the input is closed here, so each segment file
                            // is released before the next one opens.
                            inputStream.close();
                        }
                        DownloadManager2.log.info(ResourceUtils.xorStrings("", "") + file.getPath());
                        ResourceUtils.xorStrings("", "");
                        ResourceUtils.xorStrings("", "");
                        File target = com.blankj.utilcode.util.FileUtils.getFileByPath(file.getPath());
                        if (target != null) {
                            if (target.isDirectory()) {
                                com.blankj.utilcode.util.FileUtils.getLength(target);
                            } else if (target.exists() && target.isFile()) {
                                target.length();
                            }
                        }
                        ResourceUtils.xorStrings("", "");
                        // Reporting and cache cleanup run only after every segment has been
                        // copied; a missing segment file throws from FileInputStream before this
                        // point.
                        DownloadManager2.checkMediaAndReport(mp4Path, extra, tag, source);
                        DownloadPaths.deleteCachedFile(manager.downloadService, this.name, (String) this.source, this.quality, this.variant, (String) this.obj);
                        DownloadManager2.log.info(ResourceUtils.xorStrings("", ""));
                        String path = file.getPath();
                        Objects.requireNonNull(path, "item is null");
                        // The MP4 path becomes the single item emitted by this step.
                        result = Observable.just(path);
                    } else {
                        String firstUrl = ((HlsMediaPlaylist.Segment) parts.get(0)).url;
                        firstUrl.substring(firstUrl.lastIndexOf(ResourceUtils.xorStrings("", "")) + 1);
                        ResourceUtils.xorStrings("", "");
                        ResourceUtils.xorStrings("", "");
                        File cacheDir = new File(DownloadPaths.buildCacheDir(manager.downloadService, name, (String) this.source, this.quality, this.variant, (String) this.obj));
                        // When source contains the looked-up text, the first file accepted by
                        // NameFilter(2) is cleaned and rewritten in place, and then its sibling
                        // files are filtered, moved and reformatted.
                        if (source.contains(ResourceUtils.xorStrings("", "")) && cacheDir.isDirectory()) {
                            int renamerMode = FileRenamer.defaultMode;
                            File[] matches = cacheDir.listFiles(new NameFilter(2));
                            if (matches != null && matches.length > 0) {
                                File first = matches[0];
                                try {
                                    String charsetName = ResourceUtils.xorStrings("", "");
                                    int charsetState = 0;
                                    // Decodes with the first named charset and re-encodes with the
                                    // second. replaceAll treats its first argument as a regular
                                    // expression and removes every match.
                                    java.nio.file.Files.write(first.toPath(),
                                            new String(java.nio.file.Files.readAllBytes(first.toPath()), Charset.forName(charsetName))
                                                    .replaceAll(ResourceUtils.xorStrings("", ""), "")
                                            .getBytes(Charset.forName(ResourceUtils.xorStrings("", ""))));
                                    FileRenamer.rewriteLines(first.getPath(), first.getPath());
                                    File parentFile = first.getParentFile();
                                    if (parentFile != null && parentFile.isDirectory()) {
                                        File[] siblings = parentFile.listFiles();
                                        Objects.requireNonNull(siblings);
                                        Arrays.stream(siblings).filter(new com.kongzue.dialogx.dialogs.b_2(3)).forEach(new FileMoveConsumer(parentFile, 1));
                                        FileRenamer.reformatFiles(parentFile);
                                    }
                                } catch (Exception e) {
                                    // failures while tidying the files are ignored
                                }
                            }
                        }
                        // The same tidy-up for text found in tag, using NameFilter(1), the
                        // platform default charset and splitFileNames; it can run in addition to
                        // the block above.
                        if (tag.contains(ResourceUtils.xorStrings("", "")) && cacheDir.isDirectory()) {
                            int renamerMode = FileRenamer.defaultMode;
                            ResourceUtils.xorStrings("", "");
                            ResourceUtils.xorStrings("", "");
                            File[] matches = cacheDir.listFiles(new NameFilter(1));
                            if (matches != null && matches.length > 0) {
                                File first = matches[0];
                                try {
                                    int fileUtilsState = 0;
                                    String cleaned = new String(java.nio.file.Files.readAllBytes(first.toPath()), Charset.defaultCharset()).replaceAll(ResourceUtils.xorStrings("", ""), "");
                                    ResourceUtils.xorStrings("", "");
                                    ResourceUtils.xorStrings("", "");
                                    java.nio.file.Files.write(first.toPath(), cleaned.getBytes(Charset.defaultCharset()));
                                    File parentFile = first.getParentFile();
                                    if (parentFile != null && parentFile.isDirectory()) {
                                        File[] siblings = parentFile.listFiles();
                                        Objects.requireNonNull(siblings);
                                        Arrays.stream(siblings).filter(new com.kongzue.dialogx.dialogs.b_2(2)).forEach(new FileMoveConsumer(parentFile, 0));
                                        FileRenamer.splitFileNames(parentFile);
                                    }
                                } catch (Exception e) {
                                    // failures while tidying the files are ignored
                                }
                            }
                        }
                        // listFiles gives no guaranteed order, so candidates[0] is whichever match
                        // the system lists first. A null or empty result makes that index throw,
                        // which fails the stream.
                        File[] candidates = new File(DownloadPaths.buildCacheDir(manager.downloadService, name, (String) this.source, this.quality, this.variant, (String) this.obj)).listFiles(new NameFilter(0));
                        // The command is built as one string, with the cache directory and the
                        // candidate name joined by File.separator, and is then split back into
                        // arguments below.
                        String command = ResourceUtils.xorStrings("", "") + DownloadPaths.buildCacheDir(manager.downloadService, name, (String) this.source, this.quality, this.variant, (String) this.obj) + File.separator + candidates[0].getName() + ResourceUtils.xorStrings("", "") + mp4Path;
                        ResourceUtils.xorStrings("", "");
                        ResourceUtils.xorStrings("", "");
                        int ffmpegState = 0;
                        // Split the command into arguments, keeping quoted parts together
                        ArrayList arguments = new ArrayList<>();
                        StringBuilder builder = new StringBuilder();
                        int singleQuoted = 0;
                        int doubleQuoted = 0;
                        // Example: -i "a b.m3u8" out.mp4 splits into -i, a b.m3u8 and out.mp4.
                        // Repeated spaces give no empty arguments because only a non-empty builder
                        // is flushed.
                        for (int index = 0; index < command.length(); index++) {
                            Character previous = index > 0 ? Character.valueOf(command.charAt(index - 1)) : null;
                            char current = command.charAt(index);
                            if (current == ' ') {
                                if (singleQuoted == 0 && doubleQuoted == 0) {
                                    if (builder.length() > 0) {
                                        arguments.add(builder.toString());
                                        builder = new StringBuilder();
                                    }
                                } else {
                                    builder.append(current);
                                }
                            } else if (current == '\'' && (previous == null || previous.charValue() != '\\')) {
                                // A single quote closes single quoting, is kept as a literal
                                // inside double quotes, or otherwise opens single quoting; as a
                                // delimiter it is never appended.
                                if (singleQuoted != 0) {
                                    singleQuoted = 0;
                                } else if (doubleQuoted != 0) {
                                    builder.append(current);
                                } else {
                                    singleQuoted = 1;
                                }
                            } else if (current == '"' && (previous == null || previous.charValue() != '\\')) {
                                if (doubleQuoted != 0) {
                                    doubleQuoted = 0;
                                } else if (singleQuoted != 0) {
                                    builder.append(current);
                                } else {
                                    doubleQuoted = 1;
                                }
                            } else {
                                builder.append(current);
                            }
                        }
                        // Flushes the last argument, including any text left after an unclosed
                        // quote.
                        if (builder.length() > 0) {
                            arguments.add(builder.toString());
                        }
                        String[] args = (String[]) arguments.toArray(new String[0]);
                        FFmpegSession session = FFmpegSession.create(args);
                        // Runs the session and returns once ffmpeg finishes, so the return code
                        // can be read right after.
                        FFmpegKitConfig.ffmpegExecute(session);
                        ResourceUtils.xorStrings("", "");
                        ResourceUtils.xorStrings("", "");
                        ReturnCode returnCode = session.getReturnCode();
                        if (returnCode != null) {
                            int code = returnCode.getValue();
                        }
                        // Any non-success code throws, so the cache is deleted and the media
                        // reported only after a successful conversion.
                        if (!ReturnCode.isSuccess(returnCode)) {
                            throw new IllegalStateException("ffmpeg failed with return code " + returnCode);
                        }
                        DownloadPaths.deleteCachedFile(manager.downloadService, this.name, (String) this.source, this.quality, this.variant, (String) this.obj);
                        DownloadManager2.log.info(ResourceUtils.xorStrings("", ""));
                        DownloadManager2.checkMediaAndReport(mp4Path, extra, tag, source);
                        String path = file.getPath();
                        Objects.requireNonNull(path, "item is null");
                        result = Observable.just(path);
                    }
                    return result;
                }
                default: {
                    String source = (String) this.source;
                    HlsMediaPlaylist.Segment segment = (HlsMediaPlaylist.Segment) input;
                    DownloadManager2 manager = (DownloadManager2) this.owner;
                    String rawUrl = segment.url;
                    // URLs that contain the looked-up text are used as they are; others are
                    // resolved against this.name, which case 1 set from its obj.
                    String url = rawUrl.contains(ResourceUtils.xorStrings("", "")) ? rawUrl.toString() : UrlUtils.resolveUrl(this.name, rawUrl);
                    String segmentPath = DownloadPaths.buildSegmentPath(manager.downloadService, source, this.name, this.quality, this.variant, (String) this.obj, url);
                    ResourceUtils.xorStrings("", "");
                    ResourceUtils.xorStrings("", "");
                    DownloadManager2.log.info(ResourceUtils.xorStrings("", "") + segment.durationUs + ResourceUtils.xorStrings("", "") + segment.relativeStartTimeUs + ResourceUtils.xorStrings("", "") + segment.byteRangeOffset + ResourceUtils.xorStrings("", "") + segment.byteRangeLength + ResourceUtils.xorStrings("", "") + url);
                    Observable result;
                    // A segment whose file already exists is emitted at once without downloading,
                    // so a restarted download fetches only the missing segments.
                    if (new File(segmentPath).exists()) {
                        result = Observable.just(segment);
                    } else {
                        SegmentDownloadTask task = new SegmentDownloadTask(manager, this.name, segment, source, this.quality, this.variant, (String) this.obj, (String) this.tag);
                        // The task drives this Observable; DownloadEventConsumer also receives
                        // each item, built with this pipeline and the resolved URL.
                        Observable download = Observable.create(task);
                        DownloadEventConsumer consumer = new DownloadEventConsumer(3, this, url);
                        Observable observed = download.doOnNext(consumer);
                        ExecutorService pool = DownloadManager2.pool;
                        Scheduler ioScheduler = Schedulers.io();
                        // subscribeOn moves the download onto the DownloadManager2.pool executor,
                        // so the flatMap in case 1 does not block on one segment at a time.
                        result = observed.subscribeOn(Schedulers.from(pool));
                    }
                    return result;
                }
            }
        } catch (Throwable undeclared) {
            // Any failure, checked or not, is rethrown unchanged, so the RxJava operator that
            // called apply passes it downstream as onError.
            throw sneakyThrow(undeclared);
        }
    }

    public ua.a_2 build() {
        if ((ua.c_2) this.tag == null) {
            throw new IllegalStateException("Missing required property: factory.");
        }
        // source and obj are copied into new sets, so later add calls on this builder do not
        // change the sets handed over here.
        return new ua.a_2(this.name, new HashSet((HashSet) this.source), new HashSet((HashSet) this.obj), this.quality, this.variant, (ua.c_2) this.tag, (HashSet) this.owner);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original Throwable is thrown as it is. The
        // RuntimeException return type only lets a caller write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
