/*
 * Turns a completed animal-id query into at most one AnimalModel for the callback. A failed task
 * is logged and the callback is not run. A successful task with a null snapshot also runs nothing.
 * Otherwise the snapshot is logged, and the first document, converted by ViewUtils.toAnimalModel,
 * goes to the callback; if the result is empty, the callback gets null.
 */
package app.animal2;

import app.ui.ViewUtils;
import app.util.helpers.AppHelpers;

import com.tordavik.cages.data.models.AnimalModel;
import com.tordavik.cages.data.models.UserModel;

import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

final public class AnimalIdCheckListener<TResult> implements com.google.android.gms.tasks.OnCompleteListener<QuerySnapshot> {

  /**
   * Read here only for its shelter id in a debug log line.
   */
  public final UserModel user;
  public final Function1 callback;

  public AnimalIdCheckListener(UserModel user, Function1 callback) {
    this.user = user;
    this.callback = callback;
  }

  @Override
  public final void onComplete(com.google.android.gms.tasks.Task<QuerySnapshot> task) {
    // Returning here keeps getResult from being called on a failed Task, where the Play services
    // Task API throws instead of returning a value.
    if (!task.isSuccessful()) {
      timber.log.Timber.e(task.getException(), "--- SearchAnimalFragment checkAnimalId failed",
          new Object[0]);
      return;
    }
    QuerySnapshot querySnapshot = task.getResult();
    if (querySnapshot != null) {
      timber.log.Timber.d(AppHelpers.appendDescription(querySnapshot,
          AppHelpers.newBuilderWithSource("--- getAnimals querySnapshot: ", querySnapshot
              , "querySnapshot")),
           new Object[0]);

      timber.log.Timber.d(AppHelpers.appendDescription(querySnapshot,
          new StringBuilder().append("--- SearchAnimalFragment checkAnimalId querySnapshot: ")
          ), new Object[0]);
      timber.log.Timber.d(     "--- SearchAnimalFragment checkAnimalId     shelterId: " + this.user.getShelterId(),
          new Object[0]);

      // Only the first document of the result is used, if any.
      Iterator<QueryDocumentSnapshot> iterator = querySnapshot.iterator();

      // With two matching documents the second is ignored; with none the callback receives null.
      AnimalModel animal = iterator.hasNext() ? ViewUtils.toAnimalModel(iterator.next()) : null;
      this.callback.invoke(animal);
    }
  }
}
