/*
 * Declares nothing beyond BasePresenter; DosagePresenter uses it as its view type parameter.
 */
package app.dosage.main;

import app.mvp.base.BasePresenter;

public interface DosageView extends BasePresenter {
}
