package app.di2;

import android.content.Context;
import app.media.store.PetMediaStore;
import app.media.store.VitalsRepository;

/**
 * Supplies the in-memory store of the signed-in user and the current animal. AppComponent keeps
 * one instance for the whole app.
 */
public final class UserRepositoryModule {

    /**
     * Returned as VitalsRepository; FosterDetailFragment casts it back to PetMediaStore to read
     * the current animal.
     */
    public final VitalsRepository createUserStore(Context context) {
        return new PetMediaStore(context);
    }
}
