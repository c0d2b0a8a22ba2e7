package app.animals.ui;

import app.mvp.base.BasePresenter;

/**
 * View contract for the animal list screen; it adds no members.
 */
public interface AnimalListView extends BasePresenter {


}
