// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage): stored objects are files by
// path under a temporary folder of this process, and a download URL is the file:// Uri of that file, which
// the app (Glide) can load. On start it holds the placeholder files of com.google.firebase.StandInSeed
// (the videos, thumbnails and documents the seed records point at). Beyond the real API, tests get reset():
// back to just the seed files.
package com.google.firebase.storage;

import com.google.firebase.StandInSeed;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    private final File root;

    private FirebaseStorage() {
        try {
            root = Files.createTempDirectory("firebase-storage").toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        loadSeed();
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    // ---- stand-in only: for tests ----

    /** Drops every uploaded object and puts the seed files back. */
    public synchronized void reset() {
        delete(root);
        root.mkdirs();
        loadSeed();
    }

    // ---- the store ----

    /** The file that holds the object at path (it may not exist). */
    synchronized File file(String path) {
        return new File(root, path);
    }

    private void loadSeed() {
        for (Map.Entry<String, byte[]> entry : StandInSeed.storageFiles().entrySet()) {
            File file = file(entry.getKey());
            file.getParentFile().mkdirs();
            try {
                Files.write(file.toPath(), entry.getValue());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
