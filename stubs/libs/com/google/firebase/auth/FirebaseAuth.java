// Stand-in for Firebase Auth (com.google.firebase.auth), written for this app. The sign-in service
// is not rebuilt: every account request succeeds at once and the user is kept for the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signIn();
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return signIn();
    }

    /** Null until an account request has been made. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Credentials are never checked; real Firebase Auth fails on a wrong password or an address
     * already registered.
     */
    private Task<AuthResult> signIn() {
        currentUser = new FirebaseUser();
        return Tasks.<AuthResult>forResult(new AuthResult() {
        });
    }
}
