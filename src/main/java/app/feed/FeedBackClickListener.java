package app.feed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Back/up click handler for WellnessDetailFragment that walks its case state back one level before
 * leaving.
 */
public final class FeedBackClickListener implements View.OnClickListener {

    public final WellnessDetailFragment presenter;

    public FeedBackClickListener(WellnessDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        // In state 3 step back to state 2; otherwise leave the screen.
        if (presenter.caseType == 3) {
            presenter.caseType = 2;
            // The menu must be refreshed after the state change so it matches state 2.
            presenter.updateMenuState();
        } else {
            FragmentActivity backPressHandler = presenter.getActivity();
            // The handler from getActivity() may be null, in which case the click does nothing.
            if (backPressHandler != null) {
                backPressHandler.onBackPressed();
            }
        }
    }
}
