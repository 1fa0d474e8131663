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
    public final static HashMap<String, List<String>> pageLists = new HashMap();
    public final static HashMap<String, Bitmap> bitmaps = new HashMap();

    public static final ArrayList pending = new ArrayList<>();

    /** Tasks handed to the download engine; a task deleted from a download list leaves it. */
    public static final ArrayList<TaskModel> activeTasks = new ArrayList<>();

    public synchronized static void removeExecutedTask(TaskModel task) {
        activeTasks.remove(task);
    }

    public synchronized static String getTag() {
        return tag;
    }

    public synchronized static List<String> getPageList(String key) {
        return (List<String>)pageLists.get(key);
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
}
