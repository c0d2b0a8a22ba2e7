package app.appts.care.detail;

import app.mvp.base.BasePresenter;

/**
 * View-side contract the card presenter drives.
 */
public interface CardSubcomponent extends BasePresenter {
}
