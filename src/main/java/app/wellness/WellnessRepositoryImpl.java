/*
 * Wellness repository with a single operation: deleting a "wellnesses" document through the
 * firestore field of its store.
 */
package app.wellness;

import app.data.wellness.DefaultFailureListener;
import app.data.wellness.WellnessSource;
import app.data.wellness.WellnessVoidSuccessListener;

import com.tordavik.cages.data.models.WellnessModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WellnessRepositoryImpl
    implements WellnessRepository {

  public final WellnessSource wellnessStore;

  public WellnessRepositoryImpl(
      WellnessSource wellnessStore) {
    this.wellnessStore = wellnessStore;
  }

  /**
   * The store must be an app.data.wellness.WellnessRepository, written fully qualified because the
   * simple name resolves to this package's interface. The document id is the model's uuid, and the
   * two callbacks are wrapped by WellnessVoidSuccessListener and DefaultFailureListener.
   */
  public void deleteWellness(
      WellnessModel wellness,
      Function0<Unit> onSuccess, Function1<? super Throwable
          , Unit> onFailure) {
    ((app.data.wellness.WellnessRepository) wellnessStore).firestore.collection("wellnesses").document(wellness.getUuid())
        .delete()
        .addOnSuccessListener(new WellnessVoidSuccessListener(onSuccess))
        .addOnFailureListener(new DefaultFailureListener(onFailure));
  }
}
