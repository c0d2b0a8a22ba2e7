package app.di2;

import app.data.delete.listeners.DeleteListenerContract;
import app.data.delete.listeners.FirestoreFoodRepository;

/**
 * Supplies the Firestore source of pet foods.
 */
public final class FoodRepositoryModule {

    /**
     * Returned as DeleteListenerContract, the only type the food repository depends on.
     */
    public final DeleteListenerContract createFoodSource() {
        return new FirestoreFoodRepository();
    }
}
