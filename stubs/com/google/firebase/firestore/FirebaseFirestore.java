// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore), a server: a small
// working in-memory document store. Documents are kept by path ("users/{uid}", "shelters/{id}/documents/{id}");
// writes take effect at once and reads see them. On start it loads the records another app writes and this
// one only reads (organizations, shelters and their codes, shelter animals, videos, documents) from
// com.google.firebase.StandInSeed. Beyond the real API, tests get reset(): back to just the seed records.
// To look at stored data, tests use the ordinary API: get() returns an already completed Task, so
// collection(..).document(..).get().getResult() answers at once.
package com.google.firebase.firestore;

import com.google.firebase.StandInSeed;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static FirebaseFirestore instance;

    /** Document path → its fields, in path order (so a collection's documents come in id order). */
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();

    private FirebaseFirestore() {
        loadSeed();
    }

    /**
     * Needs no FirebaseApp here; Firestore's getInstance() throws IllegalStateException until the
     * default FirebaseApp is initialized.
     */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath(collectionPath));
    }

    // ---- stand-in only: for tests ----

    /** Drops everything written and loads the seed records again. */
    public synchronized void reset() {
        documents.clear();
        loadSeed();
    }

    // ---- the store ----

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : copy(data);
    }

    synchronized void write(String path, Map<String, Object> fields, boolean merge) {
        Map<String, Object> data = documents.get(path);
        if (merge && data != null) {
            DataMapper.merge(data, copy(fields));
        } else {
            documents.put(path, copy(fields));
        }
    }

    /** Sets field paths of an existing document; false when there is none. */
    synchronized boolean update(String path, Map<String, Object> fieldPaths) {
        Map<String, Object> data = documents.get(path);
        if (data == null) {
            return false;
        }
        for (Map.Entry<String, Object> entry : fieldPaths.entrySet()) {
            DataMapper.setField(data, entry.getKey(), DataMapper.copy(entry.getValue()));
        }
        return true;
    }

    synchronized void delete(String path) {
        documents.remove(path);
    }

    synchronized List<QueryDocumentSnapshot> run(Query query) {
        String prefix = query.collectionPath + "/";
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.tailMap(prefix).entrySet()) {
            String path = entry.getKey();
            if (!path.startsWith(prefix)) {
                break;
            }
            if (path.indexOf('/', prefix.length()) < 0 && query.matches(entry.getValue())) {
                found.add(new QueryDocumentSnapshot(new DocumentReference(this, path), copy(entry.getValue())));
            }
        }
        query.sort(found);
        return query.applyLimit(found);
    }

    private void loadSeed() {
        for (Map.Entry<String, Map<String, Object>> entry : StandInSeed.firestoreDocuments().entrySet()) {
            documents.put(documentPath(entry.getKey()), DataMapper.toStoredMap(entry.getValue()));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Map<String, Object> data) {
        return data == null ? new HashMap<>() : (Map<String, Object>) DataMapper.copy(data);
    }

    // ---- paths and ids ----

    static String collectionPath(String path) {
        return checkPath(path, 1, "collection");
    }

    static String documentPath(String path) {
        return checkPath(path, 0, "document");
    }

    private static String checkPath(String path, int parity, String kind) {
        String[] segments = path.split("/", -1);
        for (String segment : segments) {
            if (segment.isEmpty()) {
                throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
            }
        }
        if (segments.length % 2 != parity) {
            throw new IllegalArgumentException("Invalid " + kind + " reference. " + path + " has "
                    + segments.length + " segments.");
        }
        return path;
    }

    static String autoId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        return id.toString();
    }
}
