/*
 * Paints a white circle with a grey soft shadow, centred in the view and sized from the width
 * captured in onLayout. The paint and its shadow layer are set once in initPaint. setColor changes
 * the fill and redraws, while setShadowRadius only changes how far the circle is shrunk.
 */
package com.tordavik.cages.presentation.views.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tordavik.cages.alarm.R;

import androidx.core.content.ContextCompat;

//todo - make so that it takes the size of the view itself
public class CircleViewShadow extends View {

    public Paint paint;
    public int shadowRadius;
    public int viewWidth;
    /**
     * Layout bounds relative to the parent; onDraw uses only their differences, which are the
     * view's width and height.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;

    public CircleViewShadow(Context context) {
        super(context);
        initPaint();
    }

    public CircleViewShadow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleViewShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint(){
        shadowRadius = 7;

        int whiteColor = ContextCompat.getColor(getContext(), R.color.color_white);
        int shadowColor = ContextCompat.getColor(getContext(),R.color.color_grey_light);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(whiteColor);
        paint.setShadowLayer(shadowRadius, 0.0f, 0.0f, shadowColor);

        setLayerType(LAYER_TYPE_SOFTWARE,paint); //important for the drawing of the shadow
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shrinking by shadowRadius leaves room for the blur: a width of 100 with shadow 7 gives
        // radius 43, centred at (50, 50) in a 100 x 100 view. The height does not limit the
        // radius.
        int radiusCircle = viewWidth/2 - shadowRadius;
        canvas.drawCircle((right - left)/2,(bottom - top)/2,radiusCircle,paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        viewWidth = getWidth();
        int height = getHeight();
    }

    /**
     * Only the fill colour changes; the shadow layer set in initPaint stays.
     */
    public void setColor(int color){
        paint.setColor(color);
        invalidate();
    }

    public void setShadowRadius(int shadowRadius){
        // Affects only the circle size at the next draw; the paint's shadow blur keeps the value
        // set in initPaint, and no redraw is requested.
        this.shadowRadius = shadowRadius;
    }
}
