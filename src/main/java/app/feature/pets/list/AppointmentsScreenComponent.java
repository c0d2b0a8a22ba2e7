/*
 * Type that AppointmentsScreenBuilder is parameterized with; adds nothing to BasePresenter.
 */
package app.feature.pets.list;

import app.mvp.base.BasePresenter;

public interface AppointmentsScreenComponent extends BasePresenter {
}
