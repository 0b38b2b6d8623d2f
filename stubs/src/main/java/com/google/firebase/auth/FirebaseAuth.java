/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth), which no registry serves.
 * The sign-in service is not rebuilt: an anonymous sign-in succeeds locally and makes the
 * signed-in user current for the rest of the process. The result comes as a completed Task of
 * the served play-services-tasks, so its listeners run on the main thread as usual.
 */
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

    /** The signed-in user, or null before the first sign-in. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in as an anonymous user; a user already signed in stays the current one. */
    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null) {
            currentUser = new FirebaseUser();
        }
        return Tasks.forResult(new AuthResult());
    }
}
