/*
 * Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage), which no registry
 * serves. Keeps the uploaded files in a folder under the app's files ("firebase-storage"), one
 * file per storage path. Like the real one it belongs to the default FirebaseApp (firebase-common,
 * served), whose context it uses, so FirebaseApp.initializeApp must have run.
 */
package com.google.firebase.storage;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    final Context context;
    final File root;
    final Executor uploads = Executors.newSingleThreadExecutor();

    private FirebaseStorage(Context context) {
        this.context = context;
        this.root = new File(context.getFilesDir(), "firebase-storage");
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
