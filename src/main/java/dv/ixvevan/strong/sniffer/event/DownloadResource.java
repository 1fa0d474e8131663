/*
 * Event payload that pairs an int type with a TaskModel. It is parceled as the int followed by the
 * nested task, and its CREATOR is an IndexedCreator built with 19.
 */
package dv.ixvevan.strong.sniffer.event;

import android.os.Parcel;
import android.os.Parcelable;

import dv.ixvevan.strong.sniffer.TaskModel;

import parcel.IndexedCreator;

public class DownloadResource implements Parcelable {

    public static final Parcelable.Creator<DownloadResource> CREATOR = new IndexedCreator(19);
    public int type;
    public TaskModel task;

    public DownloadResource(int type, TaskModel task) {
        this.type = type;
        this.task = task;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        // writeParcelable writes the task's class name ahead of its fields and also accepts a null
        // task.
        dest.writeParcelable(task, flags);
    }

    /**
     * Leaves type at 0 and task null.
     */
    public DownloadResource() {}
}
