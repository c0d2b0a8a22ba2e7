/*
 * Turns a successful Firestore query result into a list of appointment types and hands that list
 * to a Kotlin callback in a single call.
 */
package app.data.appts.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.tordavik.cages.data.models.ApptsTypeItem;
import com.tordavik.cages.data.models.ApptsTypeItemKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ApptsTypeSuccessListener<TResult> implements OnSuccessListener<QuerySnapshot> {

    public final Function1 callback;

    // Maps every snapshot to an appointment type, skipping those that cannot be converted
    @Override
    public void onSuccess(QuerySnapshot snapshots) {
      // A new list for each result, so with no documents the callback still gets a list, just an
      // empty one.
      List<ApptsTypeItem> items = new ArrayList<>();
      for (DocumentSnapshot snapshot : snapshots) {
         ApptsTypeItem item = ApptsTypeItemKt.toApptsType(snapshot);
         if (item != null) {
            items.add(item);
         }
      }
      // Runs once after the loop, e.g. three documents with one unconvertible yield a two-item
      // list.
      this.callback.invoke(items);
   }

    public ApptsTypeSuccessListener(Function1 callback) {
      this.callback = callback;
   }
}
