/*
 * View type for the browse screen; adds nothing to AppointmentsView.
 */
package app.browse.view;

import app.ui.base.AppointmentsView;

public interface BrowseView extends AppointmentsView {
}
