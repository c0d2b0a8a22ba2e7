/*
 * Pushes two loaded lists into the appointments fragment: the first into the current adapter, the
 * second into the future adapter. Each half rereads the presenter's view and does nothing when it
 * is null. Each half detaches the view, hides its own progress indicator, swaps the items, redraws
 * and refreshes the empty views.
 */
package app.animals.ui;

import java.util.List;

public final class ListUpdateTask implements Runnable {
    public final ListResultHandler owner;
    public final List firstList;
    public final List secondList;

    @Override
    public final void run() {
        AnimalListView view = this.owner.presenter.view;
        if (view != null) {
            List items = this.firstList;
            // The cast requires the attached view to be an AppointmentsFragment; any other
            // AnimalListView throws ClassCastException here.
            AppointmentsFragment fragment = (AppointmentsFragment) view;
            fragment.detachView();
            fragment.setProgressVisible(false);
            fragment.currentAdapter.setItems(items);
            fragment.currentAdapter.notifyDataSetChanged();
            fragment.updateEmptyViews();
        }

        // Read again rather than reused, so the second half sees any change the first half made to
        // the presenter's view.
        view = this.owner.presenter.view;
        if (view != null) {
            List items = this.secondList;
            AppointmentsFragment fragment = (AppointmentsFragment) view;
            fragment.detachView();
            fragment.setFutureProgressVisible(false);
            fragment.futureAdapter.setItems(items);
            fragment.futureAdapter.notifyDataSetChanged();
            fragment.updateEmptyViews();
        }

    }

    public ListUpdateTask(ListResultHandler owner, List firstList, List secondList) {
        this.owner = owner;
        this.firstList = firstList;
        this.secondList = secondList;
    }
}
