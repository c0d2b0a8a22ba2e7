/*
 * Feed presenter made by FeedModule. It keeps the organization source, the animal lookup and the
 * settings store it is given in final fields. The title and the shelter id are public, writable
 * state. Activity results and destroy do nothing here.
 */
package app.cages.shelter.changer;

import android.content.Context;

import app.animal2.AnimalLookup;
import app.data.multimedia.MultimediaMarker;
import app.media.store.VitalsRepository;
import app.mvp.base.AbstractPresenter;
import app.remote.firestore.OrganizationSource;

public final class FeedPresenterImpl extends AbstractPresenter<FeedView> implements FeedPresenter {
    public String title;

    /**
     * Final like storage and settingsStore, so it is fixed at construction, unlike the writable
     * title and shelterId.
     */
    public final OrganizationSource repository;

    public final AnimalLookup storage;

    public final VitalsRepository settingsStore;

    /** The shelter the user moved to with the last accepted code. */
    public String shelterId;

    public FeedPresenterImpl(Context context,
                             OrganizationSource repository,
                             AnimalLookup storage,
                             MultimediaMarker multimediaMarker,
                             VitalsRepository settingsStore) {
        super();
        this.repository = repository;
        this.storage = storage;
        this.settingsStore = settingsStore;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    @Override
    public void destroy() {
    }
}
