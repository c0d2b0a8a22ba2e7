package app.list.view;

import android.app.Activity;
import android.content.Intent;

import app.ui.base.AppointmentsView;

/**
 * List screen view. It inherits everything from AppointmentsView.
 */
public interface ListView extends AppointmentsView {

  /**
   * The host activity, for building the detail screen's intents.
   */
  Activity getActivity();

  /**
   * Opens the detail screen; its result comes back to this view with the request code.
   */
  void startForResult(Intent intent, int requestCode);
}
