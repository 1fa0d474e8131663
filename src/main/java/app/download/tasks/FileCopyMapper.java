/*
 * Acts as an RxJava map step that copies the task's local file to the target path as a side effect
 * and returns the incoming Integer unchanged, so the copy can run inside a stream without altering
 * its value.
 */
package app.download.tasks;

import dv.ixvevan.strong.sniffer.TaskModel;

import io.reactivex.functions.Function;

import java.io.File;

import storage.FileCopier;

public final class FileCopyMapper implements Function
{
    public final int mode;
    public final TaskModel task;
    public final String targetPath;

    public FileCopyMapper(TaskModel taskModel, String path, int mode)
    {
        this.mode = mode;
        task = taskModel;
        targetPath = path;
    }

    // Both modes copy the task's local file to the target path and pass the value through.
    @Override
    public final Object apply(Object obj)
    {
        switch (mode)
        {
            case 0:
                // A non-Integer input throws ClassCastException here, before any copy starts.
                Integer n = (Integer) obj;
                FileCopier.copy(new File(task.localPath), new File(targetPath));
                return n;
            default:
                Integer number = (Integer) obj;
                FileCopier.copy(new File(task.localPath), new File(targetPath));
                return number;
        }
    }
}
