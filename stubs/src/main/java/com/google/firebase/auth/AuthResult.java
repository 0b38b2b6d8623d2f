/*
 * Stand-in for com.google.firebase.auth.AuthResult (firebase-auth), which no registry serves.
 * The result of a sign-in task; the callers read nothing from it (they ask FirebaseAuth for the
 * current user), so it holds nothing.
 */
package com.google.firebase.auth;

public class AuthResult {

    AuthResult() {
    }
}
