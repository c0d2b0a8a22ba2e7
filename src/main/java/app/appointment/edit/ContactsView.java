package app.appointment.edit;

import app.mvp.base.MvpPresenter;

/**
 * Contract whose presenter type is ContactsPresenter; it adds no members.
 */
public interface ContactsView extends MvpPresenter<ContactsPresenter> {
}
