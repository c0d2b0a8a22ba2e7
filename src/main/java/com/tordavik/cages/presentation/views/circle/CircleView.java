/*
 * Paints a white anti-aliased circle centred on the middle of the view's bottom edge, with a
 * radius equal to the view height, so only its upper half falls inside the view. Sizes are
 * captured in onLayout, so a draw before layout uses 0 and paints nothing.
 */
package com.tordavik.cages.presentation.views.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tordavik.cages.alarm.R;

import androidx.core.content.ContextCompat;

public class CircleView extends View {

    public Paint paint;
    public int viewWidth;
    public int viewHeight;

    public CircleView(Context context) {
        super(context);
        initPaint();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int color = ContextCompat.getColor(getContext(),R.color.color_white);
        paint.setColor(color);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 200 x 100 view puts the centre at (100, 100) with radius 100, a half disc that exactly
        // fills the view; a narrower view clips its sides.
        canvas.drawCircle(viewWidth/2,viewHeight,viewHeight,paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
