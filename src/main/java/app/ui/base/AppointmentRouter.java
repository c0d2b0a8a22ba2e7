package app.ui.base;

/**
 * Routing contract that takes a navigator and closes the screen.
 */
public interface AppointmentRouter {

  void setPresenter(g0.j.a.e_2 navigator);

  void finish();
}
