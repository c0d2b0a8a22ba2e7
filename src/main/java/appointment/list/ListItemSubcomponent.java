/*
 * List item counterpart type; declares nothing beyond BasePresenter.
 */
package appointment.list;

import app.mvp.base.BasePresenter;

public interface ListItemSubcomponent extends BasePresenter {
}
