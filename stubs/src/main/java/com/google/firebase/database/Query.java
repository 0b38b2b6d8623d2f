/*
 * Stand-in for com.google.firebase.database.Query (firebase-database), which no registry serves.
 * A path in the in-process FirebaseDatabase tree, optionally with the child key its children are
 * ordered by in the snapshots its listeners get.
 */
package com.google.firebase.database;

import java.util.List;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    final String orderByChild;

    Query(FirebaseDatabase database, List<String> path, String orderByChild) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
    }

    /** Orders the children by the value under the given key (then by their own key). */
    public Query orderByChild(String path) {
        return new Query(database, this.path, path);
    }

    /** Calls the listener now and after every change of the value here, on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addValueEventListener(this, listener);
        return listener;
    }

    /** Stops the calls to a listener added here, including those not yet delivered. */
    public void removeEventListener(ValueEventListener listener) {
        database.removeEventListener(this, listener);
    }
}
