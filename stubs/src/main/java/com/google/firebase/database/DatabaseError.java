/*
 * Stand-in for com.google.firebase.database.DatabaseError (firebase-database), which no registry
 * serves. The in-process FirebaseDatabase has no permissions or network to fail on, so it never
 * cancels a listener; the class is here for the listeners' onCancelled signature.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
