package app.telbetra.picker;

import android.app.Activity;
import android.view.MenuItem;

import com.tordavik.cages.alarm.R;
import com.tordavik.cages.data.models.ApptsTypeItem;

import app.ui.base.BaseFragment;

import java.util.Iterator;

/**
 * Directs menu actions.
 *
 * Returns the selected appointment type to the calling activity.
 */
public final class ApptsTypeMenuItemListener implements MenuItem.OnMenuItemClickListener {

    public final ChooseOrganizationFragment view;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        // fires on click of the menu item.

        ChooseOrganizationPresenter presenter = (ChooseOrganizationPresenter)this.view.getPresenter();
        // The scan stops at the first selected item; with no selected items it ends with el set to
        // null.
        Iterator iterator = presenter.appointmentTypes.iterator();

        // find the first appointment type that is selected
        Object el;

        do {
            if (!iterator.hasNext()) {
                el = null;
                break;
            }

            el = iterator.next();
        } while(!((ApptsTypeItem)el).isSelected());

        ApptsTypeItem selected = (ApptsTypeItem)el;


        // instead of exceptions, we just fail & flash.
        Activity activity;

        // With nothing selected an error is shown instead of throwing, and only while the
        // presenter still has a view.
        if (selected == null) {

            final ApptsTypePresenter view;

            if ((view = presenter.view) != null) {

                // no items selected.

                final BaseFragment base;
                (base = (BaseFragment)view).showError("Error code: 080",
                        null,
                        base.getString(R.string.str_error_something_went_wrong));
            }

        } else  {

            final ApptsTypePresenter view;

            // return the selected type to the calling activity

            if ((view = presenter.view) != null && (activity = ((BaseFragment)view).getActivity()) != null) {

                // -1 is Activity.RESULT_OK; the result carries the selected type as an intent, and
                // it is set only if the fragment is still attached to an activity.
                activity.setResult(-1, selected.toIntent());
                activity.finish();
            }
        }

        // Returning false leaves the menu click unconsumed, so other handlers still receive it.
        return false;
    }

    public ApptsTypeMenuItemListener(ChooseOrganizationFragment fragment) {
        this.view = fragment;
    }
}
