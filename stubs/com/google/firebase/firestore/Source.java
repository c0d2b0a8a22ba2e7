// Stand-in for com.google.firebase.firestore.Source (firebase-firestore): where a get() reads from. The
// stand-in has one store, so every source reads the same data (as a device with a full cache would).
package com.google.firebase.firestore;

public enum Source {
    DEFAULT,
    SERVER,
    CACHE
}
