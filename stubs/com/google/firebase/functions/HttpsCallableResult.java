// Stand-in for com.google.firebase.functions.HttpsCallableResult (firebase-functions): what a callable
// function answered (for claimShelterCode a HashMap with "shelterId").
package com.google.firebase.functions;

public class HttpsCallableResult {

    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
