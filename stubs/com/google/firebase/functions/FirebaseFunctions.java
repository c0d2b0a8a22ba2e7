// Stand-in for com.google.firebase.functions.FirebaseFunctions (firebase-functions): the app's callable
// Cloud Functions, done here against the Firestore stand-in. The one the app calls:
// claimShelterCode({shelterCode}) looks the code up in "shelters" (field "code") and answers {shelterId}:
// the shelter's id for a known code, "" for "NoCode" (the user has no shelter), and no shelterId for an
// unknown code (the app then tells the user the code is wrong).
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFunctions {

    private static FirebaseFunctions instance;

    private FirebaseFunctions() {
    }

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) {
            instance = new FirebaseFunctions();
        }
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(this, name);
    }

    Task<HttpsCallableResult> call(String name, Object data) {
        if ("claimShelterCode".equals(name)) {
            return Tasks.forResult(new HttpsCallableResult(claimShelterCode(data)));
        }
        // Firebase fails an unknown function with a FirebaseFunctionsException of code NOT_FOUND,
        // not a plain FirebaseException.
        return Tasks.forException(new FirebaseException("NOT_FOUND: no function named " + name));
    }

    private static HashMap<String, Object> claimShelterCode(Object data) {
        Object code = data instanceof Map ? ((Map<?, ?>) data).get("shelterCode") : null;
        HashMap<String, Object> answer = new HashMap<>();
        if ("NoCode".equals(code)) {
            answer.put("shelterId", "");
        } else if (code instanceof String && !((String) code).isEmpty()) {
            List<DocumentSnapshot> shelters = FirebaseFirestore.getInstance().collection("shelters")
                    .whereEqualTo("code", code).get().getResult().getDocuments();
            if (!shelters.isEmpty()) {
                answer.put("shelterId", shelters.get(0).getId());
            }
        }
        return answer;
    }
}
