package app.animals.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.mvp.base.BasePresenter;

/**
 * View contract of the appointments tab (AppointmentsFragment), driven by ApptsListPresenter.
 */
public interface AnimalListView extends BasePresenter {

    FragmentActivity getActivity();

    View requireView();

    void startActivity(Intent intent);

    /** Resolves the screen's component, injects the presenter and attaches the view. */
    void injectDependencies();

    void showMessageRes(int msg);

    void hideLoading();

    void showError(String title, Throwable e, String msg);

    void showErrorMessage(String msg);

    /** Tells the main screen that the appointments changed. */
    void notifyMainFragment();

    void setProgressVisible(boolean visible);

    void setFutureProgressVisible(boolean visible);

    void setEmptyTextVisible(boolean visible);

    void setFutureEmptyVisible(boolean visible);

}
