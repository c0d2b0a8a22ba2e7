/*
 * Base view contract shared by login screens: UI reset and sign-out.
 */
package app.login;

import app.mvp.base.BasePresenter;

public interface LoginController extends BasePresenter {
    boolean resetUi();
    void signOut();
}
