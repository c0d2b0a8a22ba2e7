package app.ui.base;

/**
 * Routing contract of the host activity: puts fragments on screen and closes the screen.
 */
public interface AppointmentRouter {

  void setPresenter(androidx.fragment.app.Fragment navigator);

  void replaceFragment(androidx.fragment.app.Fragment fragment);

  default void showFragment(androidx.fragment.app.Fragment fragment) {
    setPresenter(fragment);
  }

  void finish();
}
