// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage): an object path such as
// "pets/{petId}/pictures/{name}.jpg"; putFile() copies a local file there, getDownloadUrl() answers the
// http:// address the stand-in serves it from, getFile() copies it to a local file, delete() removes it. A missing object
// fails the Task with a StorageException.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                joined.append(joined.length() == 0 ? "" : "/").append(segment);
            }
        }
        return new StorageReference(storage, joined.toString());
    }

    public String getPath() {
        return "/" + path;
    }

    public UploadTask putFile(Uri uri) {
        File target = storage.file(path);
        try {
            target.getParentFile().mkdirs();
            Files.copy(new File(uri.getPath()).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(new StorageException("Could not upload " + uri, e)));
        }
        return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
    }

    public Task<Uri> getDownloadUrl() {
        File stored = storage.file(path);
        if (!stored.isFile()) {
            return Tasks.forException(notFound());
        }
        return Tasks.forResult(storage.downloadUrl(path));
    }

    public FileDownloadTask getFile(File destinationFile) {
        File stored = storage.file(path);
        if (!stored.isFile()) {
            return new FileDownloadTask(Tasks.forException(notFound()));
        }
        try {
            Files.copy(stored.toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return new FileDownloadTask(Tasks.forException(new StorageException("Could not write " + destinationFile, e)));
        }
        return new FileDownloadTask(Tasks.forResult(new FileDownloadTask.TaskSnapshot()));
    }

    public Task<Void> delete() {
        File stored = storage.file(path);
        if (!stored.isFile() || !stored.delete()) {
            return Tasks.forException(notFound());
        }
        return Tasks.forResult(null);
    }

    private StorageException notFound() {
        return new StorageException("Object does not exist at location " + getPath() + ".", null);
    }

    @Override
    public String toString() {
        // The bucket is fixed; a real reference names its own bucket.
        return "gs://stand-in/" + path;
    }
}
