/*
 * Type that SupportScreenBuilder is parameterized with; adds nothing to BasePresenter.
 */
package app.profile.edit;

import app.mvp.base.BasePresenter;

public interface SupportScreenComponent extends BasePresenter {
}
