// Stand-in for com.google.firebase.auth.FirebaseAuthException (firebase-auth): what a failed sign-in,
// sign-up or account change fails its Task with; getErrorCode() tells which check failed.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {

    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
