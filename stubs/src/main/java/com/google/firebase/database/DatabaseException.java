/*
 * Stand-in for com.google.firebase.database.DatabaseException (firebase-database), which no
 * registry serves. Thrown for a value the in-process FirebaseDatabase can't store or convert.
 */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }
}
