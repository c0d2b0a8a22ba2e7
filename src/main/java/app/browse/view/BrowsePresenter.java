/*
 * Presenter type for the browse screen, bound to BrowseView.
 */
package app.browse.view;

import app.ui.base.AppointmentPresenter;

public interface BrowsePresenter extends AppointmentPresenter<BrowseView> {
}
