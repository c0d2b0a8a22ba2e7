/*
 * Handles left swipes on RecyclerView rows so that a swiped row can stay open over buttons painted
 * behind it instead of being dismissed. ItemTouchHelper calls getMovementFlags,
 * convertToAbsoluteDirection and onChildDraw. While buttons are shown, onChildDraw clamps the
 * row's offset. Otherwise it draws the default offset and hands touch handling to a
 * SwipeReleaseListener, and setSwipeTouchListener and setButtonTouchListener later swap in other
 * listeners. The state fields are public and every listener receives this controller. drawButtons
 * paints behind the row that onChildDraw last recorded, so it draws nothing before that.
 */
package com.tordavik.cages.presentation.common.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavik.cages.alarm.R;

import app.swipe.SwipeActionListener;
import app.swipe.SwipeCallback;
import app.swipe.SwipeReleaseListener;

public class SwipeController extends ItemTouchHelper.Callback {

    /**
     * Which button the swiped row is held open over; GONE means the row follows the finger without
     * clamping.
     */
    public enum ButtonsState {
        GONE,
        LEFT_VISIBLE,
        RIGHT_VISIBLE
    }

    /**
     * While true, convertToAbsoluteDirection reports no swipe direction, so ItemTouchHelper cannot
     * complete a swipe; that call clears it once buttonsState is GONE.
     */
    public boolean swipeBack = false;
    public ButtonsState buttonsState = ButtonsState.GONE;
    /**
     * Hit area of the button currently shown, in RecyclerView coordinates; set by drawButtons and
     * null when no button is shown.
     */
    public RectF buttonRect = null;
    /**
     * The row last passed to onChildDraw, which is the one drawButtons paints behind.
     */
    public RecyclerView.ViewHolder viewHolder = null;

    public SwipeCallback buttonCallback = null;

    /**
     * When false, drawButtons skips the white left button, so LEFT_VISIBLE leaves buttonRect null.
     */
    public boolean leftButtonEnabled = true;

    public SwipeController(SwipeCallback buttonCallback) {
        this.buttonCallback = buttonCallback;
    }

    /**
     * 1028 is the LEFT flag (4) in the idle byte plus LEFT shifted into the swipe byte (4 << 8 =
     * 1024), which is what makeMovementFlags(0, ItemTouchHelper.LEFT) builds.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // swipe to the left only, no drag
        return 1028;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Refuses every move; drag is also off in the flags.
        return false;
    }

    /**
     * A completed swipe changes no data here.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // For example, with swipeBack true and buttonsState RIGHT_VISIBLE, this returns 0 and
        // swipeBack stays true; once the buttons are GONE it returns 0 one more time and clears
        // the flag.
        if (swipeBack) {
            swipeBack = buttonsState != ButtonsState.GONE;
            return 0;
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {

        // 1 is ItemTouchHelper.ACTION_STATE_SWIPE, so this block runs only while a swipe is in
        // progress.
        if (actionState == 1){
            if (buttonsState != ButtonsState.GONE) {
                // Keeps the row open by at least the 300 px button width: a dX of 120 becomes 300,
                // while 450 stays, matching the 300 px rectangles that drawButtons paints.
                if (buttonsState == ButtonsState.LEFT_VISIBLE) dX = Math.max(dX, 300);
                if (buttonsState == ButtonsState.RIGHT_VISIBLE) dX = Math.min(dX, -300);
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            } else {
                // Each swipe frame replaces the previous listener with one carrying this frame's
                // dX and drawing arguments.
                recyclerView.setOnTouchListener(new SwipeReleaseListener(this, dX, c, recyclerView, viewHolder, dY, actionState, isCurrentlyActive));
            }
        }

        // With buttons GONE the row is drawn at the raw offset; with buttons shown, only the
        // clamped draw above runs.
        if (buttonsState == ButtonsState.GONE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
        // Recorded so that drawButtons can paint behind this row.
        this.viewHolder = viewHolder;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setButtonTouchListener(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dY,
                                        final int actionState, final boolean isCurrentlyActive) {

        // Replaces whatever touch listener the RecyclerView had, since a view holds only one.
        recyclerView.setOnTouchListener(new SwipeActionListener(this, c, recyclerView, viewHolder, dY, actionState, isCurrentlyActive));

    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setSwipeTouchListener(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY,
                                       final int actionState, final boolean isCurrentlyActive) {

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    handleActionDown(SwipeController.this, c, recyclerView, viewHolder, dX, dY,
                            actionState, isCurrentlyActive);
                }

                // Returning false leaves the event unconsumed, so the RecyclerView still handles
                // the touch.
                return false;
            }
        });
    }

    public static void handleActionDown(SwipeController swipeController, Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                         int actionState, boolean isCurrentlyActive) {
        // Static entry point the touch listener uses to switch over to the button listener.
        swipeController.setButtonTouchListener(c, recyclerView, viewHolder, dY, actionState, isCurrentlyActive);
    }

    // lets the touch listeners run the default child drawing of the callback
    public static void drawChildDefault(SwipeController swipeController, Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                        int actionState, boolean isCurrentlyActive) {
        // Goes through the private bridge because only this subclass can call super.onChildDraw;
        // calling onChildDraw instead would rerun the clamping and listener swapping.
        swipeController.superOnChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }


    /**
     * Only child views attached right now change; rows bound later keep their own clickable
     * setting.
     */
    public final void setChildrenClickable(RecyclerView recyclerView, boolean clickable) {
        for (int i = 0; i < recyclerView.getChildCount(); i++){
            recyclerView.getChildAt(i).setClickable(clickable);
        }
    }

    public void drawButtons(Canvas c) {
        // Nothing is drawn until onChildDraw has recorded a row.
        if (viewHolder != null) {
            View itemView = viewHolder.itemView;
            Paint p = new Paint();

            RectF leftButton = null;
            if (leftButtonEnabled) {
                // itemView bounds are relative to the RecyclerView, so both buttons share its
                // coordinate space.
                leftButton = new RectF(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + 300, itemView.getBottom());
                p.setColor(Color.WHITE);
                c.drawRoundRect(leftButton, 0, 0, p);
            }

            RectF rightButton = new RectF(itemView.getRight() - 300, itemView.getTop(), itemView.getRight(), itemView.getBottom());
            p.setColor(Color.RED);
            c.drawRoundRect(rightButton, 0, 0, p);

            Context context = itemView.getContext();
            Resources resources = context.getResources();
            String text = resources.getString(R.string.button_delete);

            p.setColor(Color.WHITE);
            p.setAntiAlias(true);
            p.setTextSize(50f);

            float textWidth = p.measureText(text);

            // The label is centred horizontally by its measured width, and its baseline sits 25 px
            // (half the 50 px text size) below the centre; a row from 0 to 200 puts it at 125.
            c.drawText(text, rightButton.centerX() - textWidth / 2f, rightButton.centerY() + 25f, p);

            // Reset on every draw so that a button no longer shown does not keep its hit area.
            buttonRect = null;
            if (buttonsState == ButtonsState.LEFT_VISIBLE && leftButton != null) {
                buttonRect = leftButton;
            } else if (buttonsState == ButtonsState.RIGHT_VISIBLE) {
                buttonRect = rightButton;
            }
        }
    }

    /**
     * Bridge to the superclass drawing, used by drawChildDefault.
     */
    private void superOnChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                  int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

}
