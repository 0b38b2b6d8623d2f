/*
 * Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth), which no registry serves.
 * The user that an anonymous sign-in makes current; the callers only test whether there is one,
 * so it holds nothing.
 */
package com.google.firebase.auth;

public class FirebaseUser {

    FirebaseUser() {
    }
}
