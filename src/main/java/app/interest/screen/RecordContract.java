package app.interest.screen;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract of the record screen, bound to a {@link RecordView}.
 */
public interface RecordContract extends MvpPresenter<RecordView> {
}
