/*
 * Supplies the AnimalLookup binding; each createAccountStore call constructs a new
 * AnimalRemoteSourceImpl from the given Context.
 */
package app.di2;

import android.content.Context;

import app.animal2.AnimalLookup;
import app.animal2.AnimalRemoteSourceImpl;

public final class AccountModule {

    public final AnimalLookup createAccountStore(Context context) {
        AnimalLookup store;
        store = new AnimalRemoteSourceImpl(context);
        return store;
    }

}
