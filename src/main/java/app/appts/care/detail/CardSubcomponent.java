package app.appts.care.detail;

import app.mvp.base.BasePresenter;
import com.tordavik.cages.data.models.PetAppointment;

/**
 * View-side contract the card presenter drives.
 */
public interface CardSubcomponent extends BasePresenter {

    /** The appointment with the values now in the fields. */
    PetAppointment collectAppointment();
}
