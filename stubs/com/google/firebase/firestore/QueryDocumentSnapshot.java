// Stand-in for com.google.firebase.firestore.QueryDocumentSnapshot (firebase-firestore): a document of a
// query result (it always exists).
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        super(reference, data);
    }
}
