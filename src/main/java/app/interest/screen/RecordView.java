package app.interest.screen;

import androidx.fragment.app.Fragment;

import app.mvp.base.BasePresenter;

/**
 * View contract of the record screen.
 */
public interface RecordView extends BasePresenter {

    /** An error dialog: title, the exception (logged) and the message. */
    void showError(String title, Throwable e, String msg);

    /** The loading message of this string resource. */
    void showMessageRes(int msg);

    /** Adds a screen on top, on the back stack. */
    void pushFragment(Fragment fragment);

    String getString(int resId);
}
