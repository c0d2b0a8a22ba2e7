// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth), a sign-in service: accounts are kept in
// memory, email and password are checked, and verification and password-reset mails are recorded, not sent.
// Results come back as completed gms Tasks, so their listeners run on the main looper as on a device.
// Beyond the real API, tests get: markEmailVerified(email), getSentVerificationEmails(),
// getSentPasswordResetEmails() and reset().
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseAuth {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static FirebaseAuth instance;

    static final class Account {
        final String uid;
        String email;
        String password;
        boolean emailVerified;

        Account(String uid, String email, String password) {
            this.uid = uid;
            this.email = email;
            this.password = password;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<String> sentVerificationEmails = new ArrayList<>();
    private final List<String> sentPasswordResetEmails = new ArrayList<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /** Creates the account and signs it in, as the real service does. */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // Every failure here is a plain FirebaseAuthException that carries the error code, and a
        // null email becomes an ERROR_INVALID_EMAIL Task failure. The real SDK instead throws
        // IllegalArgumentException at once for a null or empty email or password, and it fails
        // Tasks with subclasses such as FirebaseAuthUserCollisionException or
        // FirebaseAuthWeakPasswordException, so catch clauses for those types never match in this
        // stub.
        FirebaseAuthException error = checkEmail(email);
        if (error == null) {
            error = checkPassword(password);
        }
        if (error == null && accounts.containsKey(key(email))) {
            error = new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                    "An account with this email address already exists.");
        }
        if (error != null) {
            return Tasks.forException(error);
        }
        Account account = new Account(newUid(), email.trim(), password);
        accounts.put(key(email), account);
        return Tasks.forResult(signIn(account));
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        // A null email fails the Task with ERROR_USER_NOT_FOUND here, while the real SDK throws
        // IllegalArgumentException synchronously for a null or empty email or password.
        Account account = email == null ? null : accounts.get(key(email));
        if (account == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no account with this email address."));
        }
        if (!account.password.equals(password)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                    "The password is wrong."));
        }
        return Tasks.forResult(signIn(account));
    }

    /** Records a password-reset mail for a known account (nothing is sent). */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        Account account = email == null ? null : accounts.get(key(email));
        if (account == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no account with this email address."));
        }
        sentPasswordResetEmails.add(account.email);
        return Tasks.forResult(null);
    }

    // ---- stand-in only: for tests ----

    /** Marks the account's email as verified; a signed-in user sees it after FirebaseUser.reload(). */
    public synchronized void markEmailVerified(String email) {
        Account account = accounts.get(key(email));
        if (account == null) {
            throw new IllegalArgumentException("No account for " + email);
        }
        account.emailVerified = true;
    }

    /** The addresses verification mails were recorded for, oldest first. */
    public synchronized List<String> getSentVerificationEmails() {
        return new ArrayList<>(sentVerificationEmails);
    }

    /** The addresses password-reset mails were recorded for, oldest first. */
    public synchronized List<String> getSentPasswordResetEmails() {
        return new ArrayList<>(sentPasswordResetEmails);
    }

    /** Forgets every account and recorded mail and signs out. */
    public synchronized void reset() {
        accounts.clear();
        sentVerificationEmails.clear();
        sentPasswordResetEmails.clear();
        currentUser = null;
    }

    // ---- called by FirebaseUser ----

    synchronized Task<Void> sendEmailVerification(FirebaseUser user) {
        Account account = accountOf(user);
        if (account == null) {
            return userGone();
        }
        sentVerificationEmails.add(account.email);
        return Tasks.forResult(null);
    }

    synchronized Task<Void> reload(FirebaseUser user) {
        Account account = accountOf(user);
        if (account == null) {
            return userGone();
        }
        user.refresh(account);
        return Tasks.forResult(null);
    }

    synchronized Task<Void> reauthenticate(FirebaseUser user, AuthCredential credential) {
        Account account = accountOf(user);
        if (account == null) {
            return userGone();
        }
        if (credential.email == null || !key(credential.email).equals(key(account.email))) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_MISMATCH",
                    "The credential is for another account."));
        }
        if (!account.password.equals(credential.password)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                    "The password is wrong."));
        }
        return Tasks.forResult(null);
    }

    /**
     * This never fails with ERROR_REQUIRES_RECENT_LOGIN, which the real service can return when
     * the last sign-in is too old. In this stub any account that still exists may change its
     * password or email at once.
     */
    synchronized Task<Void> updatePassword(FirebaseUser user, String password) {
        Account account = accountOf(user);
        if (account == null) {
            return userGone();
        }
        FirebaseAuthException error = checkPassword(password);
        if (error != null) {
            return Tasks.forException(error);
        }
        account.password = password;
        return Tasks.forResult(null);
    }

    synchronized Task<Void> updateEmail(FirebaseUser user, String email) {
        Account account = accountOf(user);
        if (account == null) {
            return userGone();
        }
        FirebaseAuthException error = checkEmail(email);
        if (error != null) {
            return Tasks.forException(error);
        }
        Account holder = accounts.get(key(email));
        if (holder != null && holder != account) {
            return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                    "An account with this email address already exists."));
        }
        if (holder == null) {
            accounts.remove(key(account.email));
            account.email = email.trim();
            account.emailVerified = false;
            accounts.put(key(email), account);
        }
        user.refresh(account);
        return Tasks.forResult(null);
    }

    // ---- helpers ----

    private AuthResult signIn(Account account) {
        FirebaseUser user = new FirebaseUser(this, account);
        currentUser = user;
        return () -> user;
    }

    private Account accountOf(FirebaseUser user) {
        for (Account account : accounts.values()) {
            if (account.uid.equals(user.getUid())) {
                return account;
            }
        }
        return null;
    }

    private static Task<Void> userGone() {
        return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                "This account no longer exists."));
    }

    private static FirebaseAuthException checkEmail(String email) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            return new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is not valid.");
        }
        return null;
    }

    private static FirebaseAuthException checkPassword(String password) {
        if (password == null || password.length() < 6) {
            return new FirebaseAuthException("ERROR_WEAK_PASSWORD",
                    "The password must have at least 6 characters.");
        }
        return null;
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String newUid() {
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(UID_CHARS.charAt(RANDOM.nextInt(UID_CHARS.length())));
        }
        return uid.toString();
    }
}
