package app.gallery2;

import android.content.Context;

import com.tordavik.cages.alarm.R;
import com.tordavik.cages.data.models.PetMultimedia;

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
        // The view is read again, so showStartItem runs only if the view is still attached.
        view = this.view;
        if (view != null) {
            view.showStartItem();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    @Override
    public MultimediaView getView() {
        return this.view;
    }

    /**
     * destroy() is what shows the items and moves the pager to the start index.
     */
    @Override
    public void loadItems() {
        destroy();
    }

    /**
     * The photo is fetched and copied off the main thread (SaveImageTask); the loading dialog
     * shown here is closed when the file is handed to the view.
     */
    @Override
    public void shareCurrentItem(int position) {
        PetMediaStore store = (PetMediaStore) this.model;
        PetMultimedia media = position >= 0 && position < store.multimedia.size() ? store.multimedia.get(position) : null;
        MultimediaView view = this.view;
        if (view != null) {
            view.showToast(this.context.getString(R.string.str_loading));
        }
        new Thread(new SaveImageTask(this, media)).start();
    }

    public MultimediaPresenterImpl(Context context, VitalsRepository model) {
        this.context = context;
        this.model = model;
    }
}
