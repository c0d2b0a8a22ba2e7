/*
 * Weight and temperature repository over a WeightSource, which it casts to
 * app.data.weighttemp.WeightTempRepository for every call. That name differs from this package's
 * WeightTempRepository interface only by package, hence the full qualification. Saving goes
 * through the store's save method. Deleting by id and listing by pet use its firestore field on
 * the "weightTemp" collection directly.
 */
package app.weight2;

import android.content.Context;

import app.data.weighttemp.VoidSuccessListener;
import app.data.weighttemp.WeightErrorListener;
import app.data.weighttemp.WeightSource;

import com.tordavik.cages.data.models.WeightTempItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WeightTempRepositoryImpl
    implements WeightTempRepository {

  public final WeightSource weightTempStore;

  public WeightTempRepositoryImpl(Context
          context
      , WeightSource
          weightTempRemoteSource) {
    this.weightTempStore
        = weightTempRemoteSource;
  }

  /**
   * Hands the item and both callbacks to the store's save unchanged.
   */
  public void addWeightTemp(
      com.tordavik.cages.data.models.WeightTempItem
          weight,
      Function0<Unit> onSuccess,
      Function1<? super Throwable, Unit> onFailure) {
    ((app.data.weighttemp.WeightTempRepository) weightTempStore).save(weight,
        onSuccess, onFailure);
  }

  /**
   * Deletes the "weightTemp" document with exactly this id. Success runs onSuccess through
   * VoidSuccessListener, and a failure goes to onFailure through WeightErrorListener, the same
   * wrapper loadList uses for its errors.
   */
  public void addWeightTempById(String id,
      Function0<Unit> onSuccess, Function1<? super Throwable
          , Unit> onFailure) {
    ((app.data.weighttemp.WeightTempRepository) weightTempStore).firestore.collection("weightTemp").document(id)
        .delete()
        .addOnSuccessListener(new VoidSuccessListener(onSuccess))
        .addOnFailureListener(new WeightErrorListener(onFailure));
  }

  /**
   * Every "weightTemp" document whose petId is the given pet's, in query order.
   */
  @Override
  public void loadList(String petId, Function1<java.util.List<WeightTempItem>, Unit> onSuccess,
      Function1<? super Exception, Unit> onError) {
    ((app.data.weighttemp.WeightTempRepository) weightTempStore).firestore.collection("weightTemp")
        .whereEqualTo("petId", petId)
        .get()
        .addOnSuccessListener(new app.data.weighttemp.WeightTempSuccessListener(onSuccess))
        .addOnFailureListener(new WeightErrorListener(onError));
  }

}
