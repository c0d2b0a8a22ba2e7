/*
 * Touch listener that holds the drawing arguments captured when it was built and acts only when a
 * finger lifts. On a lift it redraws the row through the controller and sets a RecyclerView
 * listener that ignores every event. It then makes child rows clickable again and, if the lift
 * lands inside the button rectangle, calls the callback for the side that is showing. Finally it
 * marks the buttons hidden and clears the controller's held view holder. No event is consumed.
 */
package app.swipe;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tordavik.cages.presentation.common.recycler.SwipeController;

public class SwipeActionListener implements View.OnTouchListener {
    public final SwipeController controller;
    public final Canvas canvas;
    public final RecyclerView recyclerView;
    public final RecyclerView.ViewHolder viewHolder;
    public final float dX;
    public final int actionState;
    public final boolean isCurrentlyActive;

    public SwipeActionListener(SwipeController controller, Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, int actionState, boolean isCurrentlyActive) {
        this.controller = controller;
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dX = dX;
        this.actionState = actionState;
        this.isCurrentlyActive = isCurrentlyActive;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down, move and cancel events skip this block entirely and only return false.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Redraws the row through the controller with the captured arguments, passing 0 ahead
            // of the stored dX.
            SwipeController.drawChildDefault(controller, canvas, recyclerView, viewHolder, 0.0F, dX, actionState, isCurrentlyActive);
            // The replacement returns false for every event, so later touches on the RecyclerView
            // no longer reach this button logic.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            // Rows become clickable again before the button check, so they respond whether or not
            // a button was hit.
            controller.setChildrenClickable(recyclerView, true);
            controller.swipeBack = false;
            // A button fires only when a callback and a rectangle are both set and the lift point
            // lies inside the rectangle. For example, a rectangle spanning x 800 to 1080 accepts a
            // lift at x 900 but not one at x 700.
            if (controller.buttonCallback != null && controller.buttonRect != null && controller.buttonRect.contains(event.getX(), event.getY())) {
                if (controller.buttonsState == SwipeController.ButtonsState.LEFT_VISIBLE) {
                    SwipeCallback callback = controller.buttonCallback;
                    // The adapter position is read and discarded here; only onReset runs for the left button.
                    viewHolder.getAdapterPosition();
                    callback.onReset();
                } else if (controller.buttonsState == SwipeController.ButtonsState.RIGHT_VISIBLE) {
                    // The right button passes the adapter position to onSwiped.
                    controller.buttonCallback.onSwiped(viewHolder.getAdapterPosition());
                }
            }
            // This reset runs on every lift, hit or miss, so the next swipe starts with the
            // buttons hidden and no view holder held.
            controller.buttonsState = SwipeController.ButtonsState.GONE;
            controller.viewHolder = null;
        }
        return false;
    }
}
