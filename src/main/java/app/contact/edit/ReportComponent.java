package app.contact.edit;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract for the contact edit screen; its view type is ReportSubcomponent.
 */
public interface ReportComponent extends MvpPresenter<ReportSubcomponent> {
}
