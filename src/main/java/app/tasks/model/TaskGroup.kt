/*
 * Holds a list of tasks together with display fields they share, such as name, thumbnail URL,
 * duration text and an optional bitmap. clone builds a new group and applies copy() to each task,
 * while the strings and bitmap references are shared.
 */
package app.tasks.model

import android.graphics.Bitmap
import dv.ixvevan.strong.sniffer.TaskModel

/**
 * A group of tasks with shared title and thumbnail.
 */
data class TaskGroup(
    val groupId: String,
    val videoName: String,
    val thumbnailUrl: String,
    val durationText: String,
    val tasks: List<TaskModel>,
    val bitmap: Bitmap?,
) : Cloneable {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Mapping with copy() gives the clone its own list, so replacing items in it leaves the
        // original list unchanged.
        return TaskGroup(
            groupId,
            videoName,
            thumbnailUrl,
            durationText,
            tasks.map { it.copy() },
            bitmap,
        )
    }
}
