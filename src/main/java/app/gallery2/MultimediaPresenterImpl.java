package app.gallery2;

import android.content.Context;

import app.media.store.PetMediaStore;
import app.media.store.VitalsRepository;
import app.mvp.base.AbstractPresenter;

public final class MultimediaPresenterImpl extends AbstractPresenter<MultimediaView> implements MultimediaPresenter {
    public final Context context;
    public final VitalsRepository model;

    @Override
    public void destroy() {
        MultimediaView view = this.view;
        if (view != null) {
            // The cast assumes the repository is a PetMediaStore and throws ClassCastException
            // otherwise.
            PetMediaStore store = (PetMediaStore) this.model;
            view.showItems(store.multimedia);
        }
        // The view is read again, so close runs only if the view is still attached.
        view = this.view;
        if (view != null) {
            view.close();
        }
    }

    public MultimediaPresenterImpl(Context context, VitalsRepository model) {
        this.context = context;
        this.model = model;
    }
}
