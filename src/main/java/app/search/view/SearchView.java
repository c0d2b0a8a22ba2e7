/*
 * View type for the search screen; adds nothing to AppointmentsView.
 */
package app.search.view;

import app.ui.base.AppointmentsView;

public interface SearchView extends AppointmentsView {
}
