/*
 * Food repository over a DeleteListenerContract that it casts to FirestoreFoodRepository on each
 * call. Deletes act directly on the "petFood" collection through that store's firestore field.
 * Loads for a pet go to the store's loadFoods method, keyed by the animal's uuid. The caller's
 * callbacks are wrapped by the delete listeners or passed straight through.
 */
package app.food;

import android.content.Context;

import app.data.delete.listeners.DeleteListenerContract;
import app.data.delete.listeners.DeleteSuccessListener;
import app.data.delete.listeners.DeleteThrowableListener;
import app.data.delete.listeners.FirestoreFoodRepository;

import com.tordavik.cages.data.models.AnimalModel;
import com.tordavik.cages.data.models.FoodModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Default implementation of FoodRepository backed by Firestore.
 */
public final class FoodRepositoryImpl implements FoodRepository {

  public final Context context;

  public final DeleteListenerContract database;

  public FoodRepositoryImpl(Context context, DeleteListenerContract database) {
    this.context = context;
    this.database = database;
  }

  /**
   * Deletes the "petFood" document whose id is the food's uuid. Success runs onSuccess through
   * DeleteSuccessListener, and a failure goes to onFailure through DeleteThrowableListener.
   */
  public void deleteFood(FoodModel food,
      Function0<Unit> onSuccess, Function1<? super Throwable
          , Unit> onFailure) {
    ((FirestoreFoodRepository) database).firestore.collection("petFood").document(food.getUuid())
        .delete()
        .addOnSuccessListener(new DeleteSuccessListener(onSuccess))
        .addOnFailureListener(new DeleteThrowableListener(onFailure));
  }

  /**
   * Requires database to be a FirestoreFoodRepository, like deleteFood.
   */
  @Override
  public void getFoodForPet(AnimalModel animal,
      Function1<? super List<FoodModel>, Unit> onSuccess, Function1<? super Throwable
          , Unit> onError) {
    ((FirestoreFoodRepository) database).loadFoods(animal.getUuid(), onSuccess, onError);
  }
}
