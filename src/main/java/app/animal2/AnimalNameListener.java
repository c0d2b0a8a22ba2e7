/*
 * Reduces a completed animal query to a single name for the callback. The name comes from the
 * first document's AnimalModel, or is null. Unlike AnimalIdCheckListener, a failed query still
 * reaches the callback, with null. Only a successful task whose snapshot is null leaves the
 * callback uncalled.
 */
package app.animal2;

import app.ui.ViewUtils;
import app.util.helpers.AppHelpers;

import com.tordavik.cages.data.models.AnimalModel;

import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class AnimalNameListener<TResult> implements com.google.android.gms.tasks.OnCompleteListener<QuerySnapshot> {

  public final Function1 callback;

  public AnimalNameListener(Function1 callback) {
    this.callback = callback;
  }

  /**
   * A null snapshot invokes nothing. Otherwise null is passed for a failed query, for an empty
   * result and when the first document fails to convert.
   */
  @Override
  public final void onComplete(com.google.android.gms.tasks.Task<QuerySnapshot> animalsNameTasks) {
    if (!animalsNameTasks.isSuccessful()) {
      timber.log.Timber.e(animalsNameTasks.getException(), "--- getAnimals query failed", new Object[0]);
      // The return keeps getResult from being read on the failed task.
      this.callback.invoke(null);
      return;
    }
    QuerySnapshot querySnapshot = animalsNameTasks.getResult();
    if (querySnapshot != null) {
      timber.log.Timber.d(AppHelpers.appendDescription(querySnapshot,
          AppHelpers.newBuilderWithSource("--- getAnimals querySnapshot: ", querySnapshot, "querySnapshot")),
          new Object[0]);
      // Stays null unless a first document exists and converts to a non-null model; documents
      // after the first are never read.
      String name = null;
      Iterator<QueryDocumentSnapshot> iterator = querySnapshot.iterator();

      if (iterator.hasNext()) {
        AnimalModel animal = ViewUtils.toAnimalModel(iterator.next());
        if (animal != null) {
          name = animal.getName();
        }
      }
      this.callback.invoke(name);
    }

  }
}
