package app.appointment.edit;

import app.mvp.base.MvpPresenter;

/**
 * Contract whose presenter type is ContactsPresenter: the appointment form's presenter, which
 * takes the picked date and time and the calendar permission answer.
 */
public interface ContactsView extends MvpPresenter<ContactsPresenter> {

  void onTimeSet(int hour, int minute);

  void onDateSet(int year, int month, int day);

  void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
