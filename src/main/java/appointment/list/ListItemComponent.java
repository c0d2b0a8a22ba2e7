/*
 * List item presenter contract; declares nothing beyond MvpPresenter.
 */
package appointment.list;

import app.mvp.base.MvpPresenter;

public interface ListItemComponent extends MvpPresenter<ListItemSubcomponent> {
}
