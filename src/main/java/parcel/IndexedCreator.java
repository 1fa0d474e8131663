/*
 * Rebuilds download payloads from a Parcel, with the type chosen by the kind fixed at
 * construction. Kind 19 builds a DownloadResource whose nested task is read as a Parcelable, and
 * every other kind builds a TaskModel one field at a time. newArray makes the same choice, so
 * arrays match the objects created.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import dv.ixvevan.strong.sniffer.TaskModel;
import dv.ixvevan.strong.sniffer.event.DownloadResource;

/**
 * The read side of the download payloads' writeToParcel, picked by kind: 15 reads a TaskModel, 19 a
 * DownloadResource (its type, then its task).
 */
public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // Any kind other than 19 falls to the default branch, so kind 15 and every unknown kind
        // read a TaskModel.
        switch (kind) {
            case 19: {
                DownloadResource resource = new DownloadResource();
                resource.type = in.readInt();
                // TaskModel's class loader is passed so the Parcel can load that class when it
                // unparcels the nested task.
                resource.task = in.readParcelable(TaskModel.class.getClassLoader());
                return resource;
            }
            default: {
                // The reads follow a fixed order that must match the writer's order exactly,
                // because moving or dropping one read shifts every later value into the wrong
                // field.
                TaskModel task = new TaskModel(0);
                task.resourceUrl = in.readString();
                task.siteUrl = in.readString();
                task.resourceType = in.readString();
                task.resourceName = in.readString();
                task.resourceLength = in.readLong();
                task.localPath = in.readString();
                task.downloadedLength = in.readLong();
                task.status = in.readInt();
                task.duration = in.readLong();
                task.masterUrl = in.readString();
                task.width = in.readInt();
                task.height = in.readInt();
                task.bitrate = in.readInt();
                // Booleans travel as single bytes: any nonzero byte reads as true and 0 reads as
                // false.
                task.read = in.readByte() != 0;
                task.checked = in.readByte() != 0;
                task.isM3u8 = in.readByte() != 0;
                task.message = in.readString();
                task.durationText = in.readString();
                task.groupId = in.readString();
                task.quality = in.readString();
                task.thumbnailUrl = in.readString();
                task.id = in.readInt();
                return task;
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 19:
                return new DownloadResource[size];
            default:
                return new TaskModel[size];
        }
    }
}
