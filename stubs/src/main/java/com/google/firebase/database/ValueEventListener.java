/*
 * Stand-in for com.google.firebase.database.ValueEventListener (firebase-database), which no
 * registry serves. Gets the value at a path of the in-process FirebaseDatabase on every change.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
