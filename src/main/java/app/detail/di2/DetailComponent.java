/*
 * Marker interface that adds no members to BasePresenter.
 */
package app.detail.di2;

import app.mvp.base.BasePresenter;

public interface DetailComponent extends BasePresenter {
}
