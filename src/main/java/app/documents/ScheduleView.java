package app.documents;

import com.tordavik.cages.data.models.MultimediaFileModel;

import app.mvp.base.MvpPresenter;

/**
 * Contract interface for schedule view.
 *
 * Presenter class will implement this interface.
 */
public interface ScheduleView extends MvpPresenter<SchedulePresenter> {

    /** Loads the documents of the user's shelter into the list. */
    void doLoadDocuments();

    /** Downloads this document and opens it in a viewer. */
    void downloadFile(MultimediaFileModel doc);
}
