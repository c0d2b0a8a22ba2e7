/*
 * View type for the detail screen; adds nothing to AppointmentsView.
 */
package app.detail.view;

import app.ui.base.AppointmentsView;

public interface DetailView extends AppointmentsView {
}
