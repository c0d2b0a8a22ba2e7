package app.contact.edit;

import com.tordavik.cages.data.models.ContactModel;

import app.mapping.PhoneNumberHolder;
import app.mvp.base.MvpPresenter;

/**
 * Presenter contract for the contact edit screen; its view type is ReportSubcomponent.
 */
public interface ReportComponent extends MvpPresenter<ReportSubcomponent> {

    /** Deletes the contact; the screen then closes with a result. */
    void removeContact(ContactModel contact);

    /** Lets the user pick the phone number's country. */
    void onCountryCodeClick();

    /** The phone number with its region, or null when there is none or it cannot be read. */
    PhoneNumberHolder parsePhone(String phone);
}
