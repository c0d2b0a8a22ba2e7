// Stand-in for com.google.firebase.FirebaseException (firebase-common): the base of the exceptions the
// Firebase stand-ins fail their Tasks with.
package com.google.firebase;

public class FirebaseException extends Exception {

    /**
     * An empty message is accepted here; Firebase's own constructor rejects an empty message.
     */
    public FirebaseException(String message) {
        super(message);
    }

    public FirebaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
