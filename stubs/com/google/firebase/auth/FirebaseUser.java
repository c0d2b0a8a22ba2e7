// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth): the signed-in account. Like the real
// one it keeps the account's email and verified flag as read at sign-in; reload() reads them again.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {

    private final FirebaseAuth auth;
    private final String uid;
    private String email;
    private boolean emailVerified;

    FirebaseUser(FirebaseAuth auth, FirebaseAuth.Account account) {
        this.auth = auth;
        this.uid = account.uid;
        this.email = account.email;
        this.emailVerified = account.emailVerified;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    /** Records a verification mail to the user's address (nothing is sent). */
    public Task<Void> sendEmailVerification() {
        return auth.sendEmailVerification(this);
    }

    public Task<Void> reload() {
        return auth.reload(this);
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        return auth.reauthenticate(this, credential);
    }

    public Task<Void> updatePassword(String password) {
        return auth.updatePassword(this, password);
    }

    /** Changes the sign-in email; the new address is not verified. */
    public Task<Void> updateEmail(String email) {
        return auth.updateEmail(this, email);
    }

    void refresh(FirebaseAuth.Account account) {
        this.email = account.email;
        this.emailVerified = account.emailVerified;
    }

    @Override
    public String toString() {
        return "FirebaseUser(uid=" + uid + ", email=" + email + ")";
    }
}
