/*
 * Provides the search list presenter to Dagger through ListScreenFactory.
 */
package app.list.screen.di;

import android.content.Context;

import app.di2.FeatureModule;
import app.domain.storage.Storage;
import app.foster.search.view.ListScreenComponent;
import app.foster.search.view.SearchAnimalPresenter;
import app.media.store.VitalsRepository;

public final class ListScreenModule
        implements FeatureModule {


    /**
     * Creates a new SearchAnimalPresenter on each call; the Storage is passed as the third
     * argument.
     */
    public final ListScreenComponent createScreen(Context context, VitalsRepository parameter, Storage storage) {
        return new SearchAnimalPresenter(context, parameter, storage);
    }

}
