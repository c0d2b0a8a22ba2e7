/*
 * Type that CloseScreenBuilder is parameterized with; adds nothing to BasePresenter.
 */
package app.feature.pets.close;

import app.mvp.base.BasePresenter;

public interface CloseScreenComponent extends BasePresenter {
}
