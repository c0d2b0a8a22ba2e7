/*
 * Declares no members of its own; detachView and destroy come from BasePresenter.
 */
package app.appointment.edit;

import app.mvp.base.BasePresenter;

public interface ContactsPresenter extends BasePresenter {
}
