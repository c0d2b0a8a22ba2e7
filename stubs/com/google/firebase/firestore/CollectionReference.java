// Stand-in for com.google.firebase.firestore.CollectionReference (firebase-firestore): a collection path
// ("users", "shelters/{id}/trainings"); document() makes a 20-character generated id, add() stores a new
// document under one.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public String getId() {
        return collectionPath.substring(collectionPath.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return collectionPath;
    }

    public DocumentReference document() {
        return document(FirebaseFirestore.autoId());
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, FirebaseFirestore.documentPath(collectionPath + "/" + documentPath));
    }

    /**
     * Writes at once and returns a completed Task; Firestore's add() Task completes once the
     * server confirms the write.
     */
    public Task<DocumentReference> add(Object data) {
        DocumentReference reference = document();
        firestore.write(reference.getPath(), DataMapper.toStoredMap(data), false);
        return Tasks.forResult(reference);
    }
}
