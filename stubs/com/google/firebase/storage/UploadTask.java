// Stand-in for com.google.firebase.storage.UploadTask (firebase-storage): the Task of putFile().
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    /**
     * Empty here; the real snapshot reports bytes transferred and metadata.
     */
    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }

    UploadTask(Task<TaskSnapshot> task) {
        super(task);
    }
}
