// Stand-in for com.google.firebase.storage.StorageException (firebase-storage): what a failed upload,
// download or delete fails its Task with (e.g. no object at that path).
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {

    /**
     * Unlike the real class, carries no error code.
     */
    StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
