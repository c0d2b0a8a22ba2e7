package app.medical.condition.detail;

import com.tordavik.cages.data.models.MedicalConditionModel;

import app.mvp.base.BasePresenter;

/**
 * View side of the medical condition form: hands over the condition its fields describe.
 */
public interface SessionView extends BasePresenter {

  MedicalConditionModel readFormIntoModel();
}
