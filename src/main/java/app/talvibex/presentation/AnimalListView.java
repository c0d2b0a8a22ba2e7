package app.talvibex.presentation;

import app.mvp.base.BasePresenter;

/**
 * View contract for the animal list; it adds no members.
 */
public interface AnimalListView extends BasePresenter {
}
