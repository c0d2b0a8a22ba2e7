package app.medication2;

import app.mvp.base.MvpPresenter;
import com.tordavik.cages.data.models.AnimalModel;
import com.tordavik.cages.data.models.MedicationTimeModel;
import java.util.List;

/**
 * Presenter contract for the medication screen.
 */
public interface MedicationPresenter extends MvpPresenter<MedicationView> {
    /** The attached view, or null. */
    MedicationView getView();

    /** The animal whose medication this is, from the session. */
    AnimalModel getAnimal();

    /** Shows these times, sorted by time of day. */
    void setTimes(List<MedicationTimeModel> times);
}
