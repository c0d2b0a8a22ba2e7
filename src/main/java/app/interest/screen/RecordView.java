package app.interest.screen;

import app.mvp.base.BasePresenter;

/**
 * View contract of the record screen.
 */
public interface RecordView extends BasePresenter {
}
