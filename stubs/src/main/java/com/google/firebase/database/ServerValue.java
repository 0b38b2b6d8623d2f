/*
 * Stand-in for com.google.firebase.database.ServerValue (firebase-database), which no registry
 * serves. TIMESTAMP is a placeholder that DatabaseReference.setValue turns into the current time
 * in milliseconds when it writes.
 */
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {

    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
