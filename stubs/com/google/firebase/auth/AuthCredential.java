// Stand-in for com.google.firebase.auth.AuthCredential (firebase-auth): an email and password to
// re-authenticate with, made by EmailAuthProvider.getCredential.
package com.google.firebase.auth;

public class AuthCredential {

    final String email;
    final String password;

    AuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
