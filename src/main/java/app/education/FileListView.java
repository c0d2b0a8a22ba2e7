package app.education;

import androidx.fragment.app.FragmentActivity;

import com.tordavik.cages.data.models.MultimediaFileModel;

import java.util.List;

import app.mvp.base.BasePresenter;

/**
 * View contract for the file list.
 */
public interface FileListView extends BasePresenter {

    /** Resolves this screen's component and attaches the presenter. */
    void inject();

    /** Shows or hides the list's progress bar. */
    void showProgress(boolean progress);

    /** Shows these videos, or the no-content text when there are none. */
    void showVideos(List<MultimediaFileModel> videos);

    /** Closes the loading dialog of a download. */
    void hideLoading();

    void showNetworkError();

    void showError(String title, Throwable e, String msg);

    FragmentActivity getActivity();

    String getString(int resId);
}
