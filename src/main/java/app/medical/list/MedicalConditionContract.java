package app.medical.list;

import com.tordavik.cages.data.models.AnimalModel;
import com.tordavik.cages.data.models.MedicalConditionModel;

import app.mvp.base.MvpPresenter;

/**
 * Presenter of the pet's medical conditions list: loads and deletes them.
 */
public interface MedicalConditionContract extends MvpPresenter<MedicalConditionView> {

  /** The attached view, or null. */
  MedicalConditionView getView();

  /** The pet whose conditions are listed. */
  AnimalModel getAnimal();

  /** Loads the pet's conditions into the view. */
  void loadAllMedications();

  /** Deletes the condition; the view hears when it is gone. */
  void deleteMedications(MedicalConditionModel model);
}
