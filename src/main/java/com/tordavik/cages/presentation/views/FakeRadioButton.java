/*
 * Draws a round radio-style indicator: a grey ring is always drawn, and when active a blue filled
 * disc with a soft shadow is drawn on top. onMeasure passes the width spec for both dimensions, so
 * the height is measured from the width constraint. onDraw derives the radius, centre and ring
 * size from the view size and keeps several of them in fields after their first nonzero value.
 * setActive toggles the fill and requests a redraw.
 */
package com.tordavik.cages.presentation.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tordavik.cages.alarm.R;

import androidx.core.content.ContextCompat;

public class FakeRadioButton extends View {

    public Paint fillPaint = new Paint();
    public Paint strokePaint = new Paint();

    public float radius;

    public int shadowRadius;

    public float strokeRadius;
    public float strokeWidth;

    public float centerX;
    public float centerY;


    public enum State {
        Reduction,
        AnIncrease,
        Passive
    }

    public RectF strokeBounds = new RectF();
    public RectF fillBounds = new RectF();

    public boolean active;

    public FakeRadioButton(Context context) {
        super(context);
        active = false;
        initPaints();
    }

    public FakeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        active = false;
        initPaints();
    }

    public FakeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        active = false;
        initPaints();
    }

    public final void initPaints(){

        // The radius is reduced by this amount so the blur stays inside the view.
        shadowRadius = 8;

        //fillPaint
        fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_blue));
        fillPaint.setShadowLayer(shadowRadius, 0.0f, 0.0f, ContextCompat.getColor(getContext(), R.color.color_fake_shadow));

        //strokePaint
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_grey_radio_button));
        strokePaint.setStrokeWidth(2);

        setLayerType(LAYER_TYPE_SOFTWARE,fillPaint); //important for the drawing of the shadow
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Recomputed on every draw: the height limits it only while radius is still 0 and the view
        // is wider than tall; otherwise the width is used. A 100 x 100 view with shadow 8 gives
        // radius 42, strokeRadius 42 - 2.1 = 39.9 and strokeWidth 4.2.
        if (radius == 0f && (width > height))
            radius = height / 2f - shadowRadius;
        else
            radius = width / 2f - shadowRadius;


        // The centre is set at the first draw with a nonzero size and kept after that.
        if (centerX == 0 && width > 0)
            centerX = width / 2f;
        if (centerY == 0 && height > 0)
            centerY = height / 2f;

        if (strokeRadius == 0){
            strokeRadius = radius - (radius/20);
        }

        if (strokeWidth == 0){
            strokeWidth = radius / 10;
        }

        strokeBounds.set(centerX - strokeRadius, centerY - strokeRadius, centerX + strokeRadius, centerY + strokeRadius);
        fillBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // A -360 sweep from 270 traces the full circle starting at the top; the fill radius is
        // larger than the ring radius, so an active fill covers the ring.
        canvas.drawArc(strokeBounds, 270, -360, false, strokePaint);
        if (active)
            canvas.drawArc(fillBounds, 270, -360, true, fillPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is reused for the height.
        super.onMeasure(widthMeasureSpec,widthMeasureSpec);
    }

    public void setActive(boolean active){
        this.active = active;
        invalidate();
    }
}
