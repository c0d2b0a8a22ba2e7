/*
 * View contract fed by MedicalCondition: it receives the loaded list, a signal after a delete, and
 * a network error.
 */
package app.medical.list;

import com.tordavik.cages.data.models.MedicalConditionModel;

import java.util.List;

import app.mvp.base.BasePresenter;

/**
 * The pet's medical conditions list.
 */
public interface MedicalConditionView extends BasePresenter {

  void showMedicalConditions(List<MedicalConditionModel> medicalConditions);

  void onMedicalConditionDeleted();

  void showNetworkError();
}
