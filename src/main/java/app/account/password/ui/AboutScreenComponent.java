/*
 * Type that AboutScreenBuilder is parameterized with; adds nothing to BasePresenter.
 */
package app.account.password.ui;

import app.mvp.base.BasePresenter;

public interface AboutScreenComponent extends BasePresenter {
}
