package app.ui.base;

import com.tordavik.cages.data.models.PetAppointment;

import java.util.List;

import app.mvp.base.BasePresenter;

/**
 * Displays appointments.
 */

public interface AppointmentsView extends BasePresenter {

  /**
   * Display the appointments.
   */
  void showAppointments(List<PetAppointment> items);

  /**
   * Show the title of the screen.
   */
  void showTitle(String title);

  /**
   * Show a message to the user.
   */
  void showMessage(String message);

  /**
   * Show the loading indicator; pair each call with hideLoading.
   */
  void showLoading();

  void hideLoading();

  /**
   * Show an error message to the user.
   */
  void showError(String message);
}
