/*
 * Feeding repository that forwards lookups of today's feedings to a Firestore-backed source,
 * passing the caller's callbacks through.
 */
package app.feeding;

import app.data.feedings.FirestoreFeedingRepository;
import app.data.feedings.WriteListenerContract;
import app.domain.session.SessionStore;

import com.tordavik.cages.data.models.AnimalModel;
import com.tordavik.cages.data.models.FeedingModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FeedingRepositoryImpl
    implements FeedingRepository {

  public final WriteListenerContract feedingSource;

  public final SessionStore cache;

  public FeedingRepositoryImpl(
      WriteListenerContract feedingSource, SessionStore cache) {
    this.feedingSource = feedingSource;
    this.cache = cache;
  }

  /**
   * Casts feedingSource to FirestoreFeedingRepository, so any other WriteListenerContract given to
   * the constructor makes this call throw ClassCastException; both callbacks are handed on
   * unchanged.
   */
  public void loadFeedings(AnimalModel animal,
      Function1<? super FeedingModel
          , Unit> onSuccess, Function1<? super Throwable
          , Unit> onError) {
    ((FirestoreFeedingRepository) feedingSource).getTodayFeedings(animal,
        onSuccess, onError);
  }
}
