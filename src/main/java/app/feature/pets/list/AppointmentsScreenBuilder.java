/*
 * Presenter type bound to AppointmentsScreenComponent; declares no methods of its own.
 */
package app.feature.pets.list;

import app.mvp.base.MvpPresenter;

public interface AppointmentsScreenBuilder extends MvpPresenter<AppointmentsScreenComponent> {
}
