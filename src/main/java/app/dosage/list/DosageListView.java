/*
 * Adds no members to BasePresenter; DosageListPresenter takes it as its view type parameter.
 */
package app.dosage.list;

import app.mvp.base.BasePresenter;

public interface DosageListView extends BasePresenter {
}
