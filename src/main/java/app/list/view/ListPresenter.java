/*
 * Presenter type for the list screen, bound to ListView.
 */
package app.list.view;

import app.ui.base.AppointmentPresenter;

public interface ListPresenter extends AppointmentPresenter<ListView> {
}
