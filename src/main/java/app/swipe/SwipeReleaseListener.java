/*
 * Touch listener that decides, when a swipe gesture ends, whether a button stays showing. On
 * ACTION_UP or ACTION_CANCEL it picks the visible side from the captured horizontal offset. If a
 * side is then showing, it calls the controller's setSwipeTouchListener with the captured drawing
 * arguments and disables child clicks. No event is consumed.
 */
package app.swipe;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tordavik.cages.presentation.common.recycler.SwipeController;

public class SwipeReleaseListener implements View.OnTouchListener {
    public final SwipeController controller;
    public final float dX;
    public final Canvas canvas;
    public final RecyclerView recyclerView;
    public final RecyclerView.ViewHolder viewHolder;
    public final float dY;
    public final int actionState;
    public final boolean isCurrentlyActive;

    public SwipeReleaseListener(SwipeController controller, float dX, Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dY, int actionState, boolean isCurrentlyActive) {
        this.controller = controller;
        this.dX = dX;
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dY = dY;
        this.actionState = actionState;
        this.isCurrentlyActive = isCurrentlyActive;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // swipeBack is rewritten on every event: true for up or cancel, false for any other action
        // such as a move.
        controller.swipeBack = event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP;
        if (controller.swipeBack) {
            // An offset beyond 300 in either direction selects a side. For example, dX of -450
            // shows the right side, 450 shows the left, and 120 changes nothing, which leaves
            // whatever state the controller already held.
            if (dX < -300.0F) {
                controller.buttonsState = SwipeController.ButtonsState.RIGHT_VISIBLE;
            } else if (dX > 300.0F) {
                controller.buttonsState = SwipeController.ButtonsState.LEFT_VISIBLE;
            }
            // The state may carry over from an earlier gesture, so this branch can also run when
            // dX stayed within the thresholds.
            if (controller.buttonsState != SwipeController.ButtonsState.GONE) {
                controller.setSwipeTouchListener(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                controller.setChildrenClickable(recyclerView, false);
            }
        }
        return false;
    }
}
