/*
 * Converts the result of a successful Firestore query into a list of WeightTempItem values and
 * delivers that list to a Kotlin callback in one call.
 */
package app.data.weighttemp;

import com.google.firebase.firestore.DocumentSnapshot;
import com.tordavik.cages.data.models.WeightTempItem;
import com.tordavik.cages.data.models.WeightTempItemKt;

import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WeightTempSuccessListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public final Function1<List<WeightTempItem>, Unit> onSuccess;

    /**
     * Casts the task result to QuerySnapshot, so this listener fits only query tasks; any other
     * result type throws ClassCastException here.
     */
    @Override
    public void onSuccess(Object result) {
        QuerySnapshot querySnapshot = (QuerySnapshot) result;
        Iterable<? extends DocumentSnapshot> documents = querySnapshot;
        List array = new ArrayList();
        for (DocumentSnapshot it : documents) {
            // Documents that toWeightTempItem maps to null are skipped. For example, three
            // documents with one unparseable give a two-item list, and an empty query gives an
            // empty list, never null.
            WeightTempItem parsed = WeightTempItemKt.toWeightTempItem(it);
            if (parsed != null) {
                array.add(parsed);
            }
        }
        this.onSuccess.invoke(array);
    }

    public WeightTempSuccessListener(Function1<List<WeightTempItem>, Unit> onSuccess) {
        this.onSuccess = onSuccess;
    }
}
