package download;

import android.app.Notification;
import android.os.Bundle;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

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

import ng.a0_2;
import ng.s_2;

import app.futures.n_2;

import ua.o;

public final class DownloadPipeline implements eg.c_2 {
    public final int kind;
    public String name;
    public final Serializable source;
    public final Serializable obj;
    public int quality;
    public final int variant;
    public final Object owner;
    public Object tag;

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
                    DownloadEntity entity = AppDatabase.getInstance(manager.downloadService).entryDao().findByLabel(this.name);
                    wi.d_2.b().e(new DownloadEvent(this.name, 4, entity.downloadedLength));
                    Bundle bundle = new Bundle();
                    bundle.putString(ResourceUtils.xorStrings("", ""), (String) this.source);
                    bundle.putString(ResourceUtils.xorStrings("", ""), this.name);
                    bundle.putString(ResourceUtils.xorStrings("", ""), String.valueOf(entity.downloadedLength));
                    AppUtils.logEventWithParams(ResourceUtils.xorStrings("", ""), bundle);
                    DownloadService downloadService = manager.downloadService;

                    int percent = (int) ((entity.downloadedLength * 100.0f) / entity.resourceLength);
                    Notification notification = NotificationUtils.buildProgressNotification(downloadService, ResourceUtils.xorStrings("", ""), DownloadPaths.buildSegmentName(this.quality, (String) this.obj, this.variant, this.name, (String) this.tag), false, percent);
                    m8.a_2.H(downloadService, this.name.hashCode(), notification);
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
                    gg.c_2.a(list, "source is null");
                    zf.h_2 segments = new gj.d_2((List) list, 3).d(new DownloadPipeline(manager, extra, source, quality, this.variant, tag, name, 3));
                    androidx.coordinatorlayout.widget.h_2 supplier = new androidx.coordinatorlayout.widget.h_2(7);
                    gg.c_2.b(16, "capacityHint");
                    a0_2 wrapped = new a0_2(segments);
                    b3.g_2 collector = new b3.g_2(supplier, 17);
                    og.e_2 collected = new og.e_2(wrapped, collector, 1);
                    return ((Object) collected instanceof hg.b_2 ? ((hg.b_2) (Object) collected).b() : new gj.d_2(collected, 4))
                            .d(new DownloadPipeline(manager, source, extra, quality, this.variant, tag, name, 2));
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
                    s_2 result = null;
                    FileOutputStream outputStream = new FileOutputStream(file);
                    if (name.contains(ResourceUtils.xorStrings("", "")) && name.contains(ResourceUtils.xorStrings("", ""))) {
                        // Append every downloaded segment to the output file
                        Iterator it = parts.iterator();
                        while (it.hasNext()) {
                            x7.i_2 segment = (x7.i_2) it.next();
                            String segmentPath = DownloadPaths.buildSegmentPath(manager.downloadService, name, (String) this.source, this.quality, this.variant, extra, UrlUtils.resolveUrl((String) this.source, segment.b));
                            int fileUtilsState = ti.b_2.a;
                            FileInputStream inputStream = new FileInputStream(new File(segmentPath));
                            try {
                                int ioUtilsState = ti.c_2.a;
                                byte[] buffer = new byte[4096];
                                while (true) {
                                    int read = inputStream.read(buffer);
                                    if (-1 == read) {
                                        break;
                                    }
                                    outputStream.write(buffer, 0, read);
                                }
                            } catch (Throwable th) {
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
                            inputStream.close();
                        }
                        DownloadManager2.log.info(ResourceUtils.xorStrings("", "") + file.getPath());
                        ResourceUtils.xorStrings("", "");
                        ResourceUtils.xorStrings("", "");
                        File target = com.blankj.utilcode.util.b_2.b(file.getPath());
                        if (target != null) {
                            if (target.isDirectory()) {
                                com.blankj.utilcode.util.b_2.a(target);
                            } else if (target.exists() && target.isFile()) {
                                target.length();
                            }
                        }
                        ResourceUtils.xorStrings("", "");
                        DownloadManager2.checkMediaAndReport(mp4Path, extra, tag, source);
                        DownloadPaths.deleteCachedFile(manager.downloadService, this.name, (String) this.source, this.quality, this.variant, (String) this.obj);
                        DownloadManager2.log.info(ResourceUtils.xorStrings("", ""));
                        String path = file.getPath();
                        gg.c_2.a(path, "item is null");
                        result = new s_2(path);
                    } else {
                        String firstUrl = ((x7.i_2) parts.get(0)).b;
                        firstUrl.substring(firstUrl.lastIndexOf(ResourceUtils.xorStrings("", "")) + 1);
                        ResourceUtils.xorStrings("", "");
                        ResourceUtils.xorStrings("", "");
                        File cacheDir = ti.b_2.d(DownloadPaths.buildCacheDir(manager.downloadService, name, (String) this.source, this.quality, this.variant, (String) this.obj));
                        if (source.contains(ResourceUtils.xorStrings("", "")) && cacheDir.isDirectory()) {
                            int renamerMode = FileRenamer.defaultMode;
                            File[] matches = cacheDir.listFiles(new MediaFileFilter(2));
                            if (matches != null && matches.length > 0) {
                                File first = matches[0];
                                try {
                                    String charsetName = ResourceUtils.xorStrings("", "");
                                    int charsetState = ti.a_2.a;
                                    ti.b_2.h(first,
                                            ti.b_2.g(first, Charset.forName(charsetName))
                                                    .replaceAll(ResourceUtils.xorStrings("", ""), ""),
                                            Charset.forName(ResourceUtils.xorStrings("", "")));
                                    FileRenamer.convert(first.getPath(), first.getPath());
                                    File parentFile = first.getParentFile();
                                    if (parentFile != null && parentFile.isDirectory()) {
                                        File[] siblings = parentFile.listFiles();
                                        Objects.requireNonNull(siblings);
                                        Arrays.stream(siblings).filter(new com.kongzue.dialogx.dialogs.b_2(3)).forEach(new FileMoveConsumer(parentFile, 1));
                                        FileRenamer.renameDuplicates(parentFile);
                                    }
                                } catch (Exception e) {
                                    // failures while tidying the files are ignored
                                }
                            }
                        }
                        if (tag.contains(ResourceUtils.xorStrings("", "")) && cacheDir.isDirectory()) {
                            int renamerMode = FileRenamer.defaultMode;
                            ResourceUtils.xorStrings("", "");
                            ResourceUtils.xorStrings("", "");
                            File[] matches = cacheDir.listFiles(new MediaFileFilter(1));
                            if (matches != null && matches.length > 0) {
                                File first = matches[0];
                                try {
                                    int fileUtilsState = ti.b_2.a;
                                    String cleaned = ti.b_2.g(first, Charset.defaultCharset()).replaceAll(ResourceUtils.xorStrings("", ""), "");
                                    ResourceUtils.xorStrings("", "");
                                    ResourceUtils.xorStrings("", "");
                                    ti.b_2.h(first, cleaned, Charset.defaultCharset());
                                    File parentFile = first.getParentFile();
                                    if (parentFile != null && parentFile.isDirectory()) {
                                        File[] siblings = parentFile.listFiles();
                                        Objects.requireNonNull(siblings);
                                        Arrays.stream(siblings).filter(new com.kongzue.dialogx.dialogs.b_2(2)).forEach(new FileMoveConsumer(parentFile, 0));
                                        FileRenamer.stripPrefixes(parentFile);
                                    }
                                } catch (Exception e) {
                                    // failures while tidying the files are ignored
                                }
                            }
                        }
                        File[] candidates = ti.b_2.d(DownloadPaths.buildCacheDir(manager.downloadService, name, (String) this.source, this.quality, this.variant, (String) this.obj)).listFiles(new MediaFileFilter(0));
                        String command = ResourceUtils.xorStrings("", "") + DownloadPaths.buildCacheDir(manager.downloadService, name, (String) this.source, this.quality, this.variant, (String) this.obj) + File.separator + candidates[0].getName() + ResourceUtils.xorStrings("", "") + mp4Path;
                        ResourceUtils.xorStrings("", "");
                        ResourceUtils.xorStrings("", "");
                        int ffmpegState = FFmpegKitConfig.a;
                        // Split the command into arguments, keeping quoted parts together
                        ArrayList arguments = new ArrayList<>();
                        StringBuilder builder = new StringBuilder();
                        int singleQuoted = 0;
                        int doubleQuoted = 0;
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
                        if (builder.length() > 0) {
                            arguments.add(builder.toString());
                        }
                        String[] args = (String[]) arguments.toArray(new String[0]);
                        z3.a_2 session = new z3.a_2(FFmpegKitConfig.i, args);
                        FFmpegKitConfig.b(session);
                        ResourceUtils.xorStrings("", "");
                        ResourceUtils.xorStrings("", "");
                        n_2 returnCode = session.i;
                        if (returnCode != null) {
                            int code = returnCode.c;
                        }
                        DownloadPaths.deleteCachedFile(manager.downloadService, this.name, (String) this.source, this.quality, this.variant, (String) this.obj);
                        DownloadManager2.log.info(ResourceUtils.xorStrings("", ""));
                        DownloadManager2.checkMediaAndReport(mp4Path, extra, tag, source);
                        String path = file.getPath();
                        gg.c_2.a(path, "item is null");
                        result = new s_2(path);
                    }
                    return result;
                }
                default: {
                    String source = (String) this.source;
                    x7.i_2 segment = (x7.i_2) input;
                    DownloadManager2 manager = (DownloadManager2) this.owner;
                    String rawUrl = segment.b;
                    String url = rawUrl.contains(ResourceUtils.xorStrings("", "")) ? rawUrl.toString() : UrlUtils.resolveUrl(this.name, rawUrl);
                    String segmentPath = DownloadPaths.buildSegmentPath(manager.downloadService, source, this.name, this.quality, this.variant, (String) this.obj, url);
                    ResourceUtils.xorStrings("", "");
                    ResourceUtils.xorStrings("", "");
                    DownloadManager2.log.info(ResourceUtils.xorStrings("", "") + segment.d + ResourceUtils.xorStrings("", "") + segment.f + ResourceUtils.xorStrings("", "") + segment.j + ResourceUtils.xorStrings("", "") + segment.k + ResourceUtils.xorStrings("", "") + url);
                    zf.h_2 result;
                    if (new File(segmentPath).exists()) {
                        result = new s_2(segment);
                    } else {
                        SegmentDownloadTask task = new SegmentDownloadTask(manager, this.name, segment, source, this.quality, this.variant, (String) this.obj, (String) this.tag);
                        gj.d_2 download = new gj.d_2(task, 2);
                        DownloadEventConsumer consumer = new DownloadEventConsumer(3, this, url);
                        zf.h_2 observed = new ng.c_2(download, consumer, 1);
                        ExecutorService pool = DownloadManager2.pool;
                        zf.n_2 ioScheduler = jh.e_2.a;
                        result = observed.g(new qg.i_2(pool));
                    }
                    return result;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public ua.a_2 build() {
        if ((ua.c_2) this.tag == null) {
            throw new IllegalStateException("Missing required property: factory.");
        }
        return new ua.a_2(this.name, new HashSet((HashSet) this.source), new HashSet((HashSet) this.obj), this.quality, this.variant, (ua.c_2) this.tag, (HashSet) this.owner);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
