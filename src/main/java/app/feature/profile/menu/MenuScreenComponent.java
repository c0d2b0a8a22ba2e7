package app.feature.profile.menu;

import com.tordavik.cages.data.models.UserModel;

import app.mvp.base.BasePresenter;

/**
 * View contract the menu screen presenter drives.
 */
public interface MenuScreenComponent extends BasePresenter {

    /** Resolves this screen's component and attaches the presenter. */
    void injectDependencies();

    /** Shows the user's name, e-mail and photo. */
    void showProfile(UserModel user);

    void setOrganizationName(String name);

    /** The shelter's name; null or empty hides it. */
    void setShelterData(String name);

    void setShelterCode(String code);

    void showMessageRes(int msg);

    /** Closes the loading dialog. */
    void hideProgress();

    void showNetworkError();
}
