package app.tasks.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import events.SiteChangedEvent;

import org.greenrobot.eventbus.EventBus;

import dv.ixvevan.strong.sniffer.TaskModel;

public abstract class ResourceCache {

    public static String tag;
    public final static HashMap<String, List<TaskModel>> pageLists = new HashMap();
    public final static HashMap<String, Bitmap> bitmaps = new HashMap();

    public static final ArrayList<TaskModel> pending = new ArrayList<>();

    /** Tasks handed to the download engine; a task deleted from a download list leaves it. */
    public static final ArrayList<TaskModel> activeTasks = new ArrayList<>();

    public synchronized static void removeExecutedTask(TaskModel task) {
        activeTasks.remove(task);
    }

    public synchronized static String getTag() {
        return tag;
    }

    public synchronized static List<TaskModel> getPageList(String key) {
        return (List<TaskModel>)pageLists.get(key);
    }

    public synchronized static Bitmap getBitmap(String key) {
        return bitmaps.get(key) == null ? null : (Bitmap)bitmaps.get(key);
    }

    public synchronized static void removePageList(String key) {
        pageLists.remove(key);
    }

    public synchronized static void removeBitmap(String key) {
        bitmaps.remove(key);
    }

    public synchronized static void setTag(String value) {
        tag = value;
        EventBus.getDefault().post(new SiteChangedEvent());
    }

    /** How long the "videos found" window stays up after the last change, in milliseconds. */
    public static final long KEEP_DURATION = 60_000L;

    /** The page whose resources are shown now; empty before any page was sniffed. */
    public synchronized static String getCurrentSiteUrl() {
        return tag == null ? "" : tag;
    }

    /** Adds the videos found on a page to that page's list (each once) and makes it the current page. */
    public static void addListAndSniffUrl(String url, List<TaskModel> list) {
        synchronized (ResourceCache.class) {
            ArrayList<TaskModel> merged = new ArrayList<>();
            List<TaskModel> old = pageLists.get(url);
            if (old != null) merged.addAll(old);
            for (TaskModel model : list) {
                if (!merged.contains(model)) merged.add(model);
            }
            pageLists.put(url, merged);
        }
        setTag(url);
    }

    /** Forgets every page's resources and the current page. */
    public synchronized static void clear() {
        pageLists.clear();
        bitmaps.clear();
        tag = null;
    }

    /** Forgets the current page's resources once they went to the download sheet. */
    public synchronized static void reset() {
        String key = getCurrentSiteUrl();
        pageLists.remove(key);
        bitmaps.remove(key);
    }
}
