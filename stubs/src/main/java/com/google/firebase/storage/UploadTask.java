/*
 * Stand-in for com.google.firebase.storage.UploadTask (firebase-storage), which no registry
 * serves. Wraps the served play-services-tasks Task of one StorageReference.putFile copy; the
 * callers only add a success listener.
 */
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class UploadTask {

    private final Task<TaskSnapshot> task;

    UploadTask(Task<TaskSnapshot> task) {
        this.task = task;
    }

    /** Calls the listener on the main thread once the bytes are stored, unless the activity stopped. */
    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    /** The state of a finished upload; the callers read nothing from it. */
    public static class TaskSnapshot {

        TaskSnapshot() {
        }
    }
}
