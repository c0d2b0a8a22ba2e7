package app.contact.edit;

import app.mvp.base.BasePresenter;

/**
 * View-side contract the contact edit presenter drives.
 */
public interface ReportSubcomponent extends BasePresenter {
}
