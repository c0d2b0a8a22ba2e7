/*
 * Drives the documents screen. doLoadDocuments reads the user's shelter id from the
 * VitalsRepository and asks the multimedia remote source for that shelter's documents.
 * downloadFile passes a chosen document to the MedicationRepository. Results go to handler objects
 * that are given this presenter. The attached view is cast to DocumentViewFragment or
 * BaseFragment, and each UI step is skipped while no view is attached.
 */
package app.documents;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.firestore.Source;
import com.tordavik.cages.alarm.R;
import com.tordavik.cages.data.models.MultimediaFileModel;
import com.tordavik.cages.data.models.UserModel;


import app.mvp.base.AbstractPresenter;
import app.media.store.VitalsRepository;
import app.medication3.MedicationRepository;
import app.medication3.MultimediaRepository;
import app.ui.ViewUtils;
import app.ui.base.BaseFragment;

/**
 * Presenter for MVP architecture.
 *
 * Holds the context and repositories of the schedule view.
 */
public final class SchedulePresenterImpl extends AbstractPresenter<SchedulePresenter> implements ScheduleView {


        /**
         * Used for the network check in doLoadDocuments and exposed through the static getContext.
         */
        public final Context context;

        public final VitalsRepository repository;

        public final MedicationRepository dataSource;


        public SchedulePresenterImpl(Context context,
                                     VitalsRepository repository,
                                     MedicationRepository dataSource) {
                 this.context = context;
                 this.repository = repository;
                 this.dataSource = dataSource;
        }

    /**
     * The documents of shelters/{shelterId}/documents, first from the cache, then from the server
     * when a network is there; a user without a shelter is told that documents come with a
     * shelter code.
     */
    @Override
    public void doLoadDocuments() {
        // The field is read once into a local so every null check and cast below uses the same
        // reference.
        SchedulePresenter view = this.view;
        UserModel user = this.repository.getUser();
        String shelterId = user != null ? user.getShelterId() : null;
        // A missing user, a missing shelter id and an empty shelter id all lead here: the
        // placeholder text is shown and no request is made.
        if (shelterId == null || shelterId.isEmpty()) {
            if (view != null) {
                TextView placeHolder = ((DocumentViewFragment) view).requireView().findViewById(R.id.place_holder_text);
                placeHolder.setVisibility(View.VISIBLE);
                placeHolder.setText(R.string.content_no_code_documents);
            }
            return;
        }
        if (view != null) {
            ((DocumentViewFragment) view).showProgress(true);
        }
        // Requires that the MedicationRepository given at construction is a MultimediaRepository;
        // any other type throws ClassCastException here.
        MultimediaRepository source = (MultimediaRepository) this.dataSource;
        // The same two handlers are passed to both requests below, so cached and server answers go
        // through the same code.
        DocumentsLoadedHandler onLoaded = new DocumentsLoadedHandler(this);
        DocumentsErrorHandler onError = new DocumentsErrorHandler(this);
        // The cache-only read comes first, so stored documents can be delivered without waiting
        // for the network.
        source.getRemoteSource().getShelterDocuments(shelterId, onLoaded, onError, Source.CACHE);
        // Without a network, only the cache request is made, and the progress shown above is left
        // for the handlers to clear.
        if (ViewUtils.isNetworkAvailable(this.context)) {
            source.getRemoteSource().getShelterDocuments(shelterId, onLoaded, onError, Source.DEFAULT);
        }
    }

    /**
     * Shows a loading message, then downloads the document; FileOpenHandler opens it.
     */
    @Override
    public void downloadFile(MultimediaFileModel doc) {
        SchedulePresenter view = this.view;
        if (view != null) {
            ((BaseFragment) view).showMessageRes(R.string.str_loading);
        }
        // Both handlers receive this presenter, so they can reach the view and the context when
        // the download finishes or fails.
        this.dataSource.downloadFile(doc, new FileOpenHandler(this), new FileErrorHandler(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    @Override
    public void destroy() {
    }

    /**
     * Static accessor that lets code holding only a presenter reference read its context.
     */
    public static final Context getContext(SchedulePresenterImpl presenter) {
        return presenter.context;
    }
}
