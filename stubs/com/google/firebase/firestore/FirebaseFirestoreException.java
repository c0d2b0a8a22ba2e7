// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (firebase-firestore): what a failed
// Firestore Task fails with, e.g. update() of a document that does not exist (Code.NOT_FOUND).
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {

    public enum Code {
        /**
         * Only one code here; Firestore's Code has many.
         */
        NOT_FOUND
    }

    private final Code code;

    public FirebaseFirestoreException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
