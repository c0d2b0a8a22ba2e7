package app.contact.edit;

import com.tordavik.cages.data.models.ContactModel;

import app.mvp.base.BasePresenter;

/**
 * View-side contract the contact edit presenter drives.
 */
public interface ReportSubcomponent extends BasePresenter {

    /** The contact with the values now on screen. */
    ContactModel collectContact();

    /** Takes away the loading message of a save or remove. */
    void hideProgress();

    void hideLoading();
}
