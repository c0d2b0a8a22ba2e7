package app.list.view;

import app.ui.base.AppointmentsView;

/**
 * List screen view. It inherits everything from AppointmentsView.
 */
public interface ListView extends AppointmentsView {
}
