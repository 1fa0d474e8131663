/*
 * Holds one sniffed media resource along with its download progress, and sends it across processes
 * as a Parcelable. writeToParcel writes the URLs, sizes, status, video metadata, three flag bytes
 * and the text fields in a fixed order, which forms the wire format. The no-arg constructor fills
 * empty strings and status 1, while TaskModel(int) leaves Java defaults. copy and clone produce
 * shallow copies.
 */
package dv.ixvevan.strong.sniffer;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import parcel.IndexedCreator;

public class TaskModel implements Parcelable, Cloneable {

    /**
     * Built as an IndexedCreator with 15; DownloadResource builds its own with 19.
     */
    public static final Parcelable.Creator<TaskModel> CREATOR = new IndexedCreator(15);
    public String resourceUrl;
    public String siteUrl;
    public String resourceType;
    public String resourceName;
    public long resourceLength;
    public String localPath;
    public long downloadedLength;
    /**
     * The no-arg constructor sets 1 here; TaskModel(int) leaves it at 0.
     */
    public int status;

    public long duration;          // 时长
    public String durationText;    // 时长文本
    public String masterUrl;       // 主索引 URL
    public int width;              // 视频宽度
    public int height;             // 视频高度
    public int bitrate;            // 比特率
    public boolean read;           // 已读标记
    public Date completeTime;      // 完成时间
    public Date createTime;        // 创建时间
    public boolean checked;        // 是否选中
    /** The selection flag under the name Kotlin callers use (model.selected). */
    public boolean getSelected() { return checked; }
    public void setSelected(boolean selected) { checked = selected; }
    public String message;         // 消息
    public boolean isM3u8;         // 是否为 M3U8 类型
    public String groupId;         // 分组 ID
    public String quality;         // 质量描述
    public String thumbnailUrl;    // 缩略图 URL
    /**
     * Marked transient and left out of writeToParcel, so it never travels with the model.
     */
    public transient Bitmap bitmap;
    public int id;

    public TaskModel() {
        resourceType = "";
        resourceName = "";
        localPath = "";
        downloadedLength = 0L;
        status = 1;
        durationText = "";
        groupId = "";
        quality = "";
        thumbnailUrl = "";
        bitmap = null;
        id = 0;
    }

    /**
     * 创建浅拷贝副本
     *
     * @return 新的 TaskModel 副本
     * @throws CloneNotSupportedException 如果克隆失败
     */
    public TaskModel copy() throws CloneNotSupportedException {
        // The copy is shallow: the two Date fields and the bitmap are the same objects as in the
        // original, so mutating a Date through either copy affects both.
        return (TaskModel) this.clone();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone does not throw here because the class implements Cloneable.
        return (TaskModel) super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format a reader must follow; completeTime, createTime and
        // bitmap are not written.
        dest.writeString(resourceUrl);
        dest.writeString(siteUrl);
        dest.writeString(resourceType);
        dest.writeString(resourceName);
        dest.writeLong(resourceLength);
        dest.writeString(localPath);
        dest.writeLong(downloadedLength);
        dest.writeInt(status);
        dest.writeLong(duration);
        dest.writeString(masterUrl);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(bitrate);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (isM3u8 ? 1 : 0));
        dest.writeString(message);
        dest.writeString(durationText);
        dest.writeString(groupId);
        dest.writeString(quality);
        dest.writeString(thumbnailUrl);
        dest.writeInt(id);
    }

    @Override
    public String toString() {
        // The lastRecordLength and lastRecordTime entries always print 0 because they are
        // literals, not fields.
        return "TaskModel{" +
                "resourceUrl='" + resourceUrl + '\'' +
                ", siteUrl='" + siteUrl + '\'' +
                ", resourceType='" + resourceType + '\'' +
                ", resourceName='" + resourceName + '\'' +
                ", resourceLength=" + resourceLength +
                ", localPath='" + localPath + '\'' +
                ", downloadedLength=" + downloadedLength +
                ", status=" + status +
                ", duration=" + duration +
                ", durationText='" + durationText + '\'' +
                ", masterUrl='" + masterUrl + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", bitrate=" + bitrate +
                ", read=" + read +
                ", completeTime=" + completeTime +
                ", createTime=" + createTime +
                ", checked=" + checked +
                ", message='" + message + '\'' +
                ", isM3u8=" + isM3u8 +
                ", groupId='" + groupId + '\'' +
                ", quality='" + quality + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", bitmap=" + bitmap +
                ", id=" + id +
                ", lastRecordLength=" + 0 +
                ", lastRecordTime=" + 0 +
                '}';
    }

    // 不设置默认值的构造方法
    public TaskModel(int i) {}
}
