/*
 * The delete and country-pick actions reach outside through downcasts: the fetcher's data source
 * to FirestoreContactRepository and the attached view to ContactEditFragment. Both hand callback
 * objects built around this presenter to those collaborators, while phone parsing runs
 * synchronously on its own. A wrong concrete type at any cast fails with ClassCastException at the
 * call.
 */
package app.contact.edit;

import android.content.Context;
import android.content.Intent;

import com.tordavik.cages.data.models.ContactModel;

import app.data.contacts.FirestoreContactRepository;
import app.dialog.CountryPicker;
import app.domain.contacts.ContactsFetcher;
import app.domain.contacts.ContactsFetcherImpl;
import app.mapping.PhoneNumberHolder;
import app.media.store.VitalsRepository;
import app.mvp.base.AbstractPresenter;
import app.drawables.Country;
import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

/**
 * Contact edit presenter holding its context, repository and contacts fetcher: it removes the
 * contact, lets the user pick the phone's country and reads the stored phone number.
 */
public final class Report extends AbstractPresenter<ReportSubcomponent> implements ReportComponent {
    /**
     * Mutable, and null until setUser runs.
     */
    public Country country;
    public final Context context;
    public final VitalsRepository repository;
    public final ContactsFetcher analytics;

    public Report(Context context, VitalsRepository repository, ContactsFetcher analytics) {
        this.context = context;
        this.repository = repository;
        this.analytics = analytics;
    }

    /** The country picked for the phone number. */
    public Country getUser() {
        return country;
    }

    public void setUser(Country country) {
        this.country = country;
    }

    /** The contacts source; the fetcher handed in is a ContactsFetcherImpl. */
    public ContactsFetcherImpl getContactsFetcher() {
        // Throws ClassCastException if a different ContactsFetcher was injected.
        return (ContactsFetcherImpl) analytics;
    }

    /**
     * Both callbacks are built with this presenter, so they can reach it when the delete succeeds
     * or fails.
     */
    @Override
    public void removeContact(ContactModel contact) {
        ((FirestoreContactRepository) getContactsFetcher().dataSource)
                .deleteContact(contact, new ShowContentAction(this), new OnErrorAction(this));
    }

    @Override
    public void onCountryCodeClick() {
        // Skipped while no view is attached, since the picker needs the fragment's activity.
        if (view != null) {
            // NoOpAction fills the second callback, so that path does nothing here.
            CountryPicker.INSTANCE.show(((ContactEditFragment) view).requireActivity(),
                    new OnUserLoadedAction(this), NoOpAction.INSTANCE);
        }
    }

    @Override
    public PhoneNumberHolder parsePhone(String phone) {
        // Null or empty input gives null without building the phone utility.
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        // A new PhoneNumberUtil is created on each call.
        PhoneNumberUtil util = PhoneNumberUtil.createInstance(context);
        try {
            // With no default region, only numbers written in international form with a leading
            // plus parse; a local form such as 0201234567 throws and yields null.
            Phonenumber.PhoneNumber number = util.parse(phone, null);
            return new PhoneNumberHolder(number, util.getRegionCodeForNumber(number));
        } catch (NumberParseException e) {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void destroy() {
    }
}
