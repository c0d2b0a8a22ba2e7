package app.animal.edit;

import app.mvp.base.BasePresenter;

import com.tordavik.cages.data.models.AnimalModel;

/**
 * View-side contract of the pet form, driven by AnimalEditPresenter.
 */
public interface ToolbarSubcomponent
        extends BasePresenter {

    /** Shows the picture at this url or path. */
    void setPhotoUrl(String url);

    /** The pet with the form's values. */
    AnimalModel readFormIntoAnimal();

    /** The pet is stored: the form closes. */
    void onSaveSuccess();

    void showMessageRes(int msg);

    /** Records that the pet pager has to show the pet again. */
    void markChanged();

    void showError(String title, Throwable e, String msg);

    String getString(int resId);
}
