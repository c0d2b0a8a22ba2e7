/*
 * Presenter type for the search screen, bound to SearchView.
 */
package app.search.view;

import app.ui.base.AppointmentPresenter;

public interface SearchPresenter extends AppointmentPresenter<SearchView> {
}
