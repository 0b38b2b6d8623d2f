/*
 * Stand-in for com.google.firebase.storage.StorageReference (firebase-storage), which no registry
 * serves. A path in the FirebaseStorage folder; putFile copies the bytes behind a Uri (content: or
 * file:) to that path on a background thread.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(storage, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Stores the bytes behind uri here, replacing what was stored before. */
    public UploadTask putFile(final Uri uri) {
        final File target = new File(storage.root, path);
        return new UploadTask(Tasks.call(storage.uploads, () -> {
            target.getParentFile().mkdirs();
            try (InputStream in = storage.context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                if (in == null) {
                    throw new IOException("Nothing to read at " + uri);
                }
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            }
            return new UploadTask.TaskSnapshot();
        }));
    }
}
