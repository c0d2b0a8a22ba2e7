// Stand-in for com.google.firebase.storage.FileDownloadTask (firebase-storage): the Task of getFile(File).
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    /**
     * Empty here; Firebase's snapshot reports byte counts.
     */
    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }

    FileDownloadTask(Task<TaskSnapshot> task) {
        super(task);
    }
}
