/*
 * Custom view that draws a square outline with the number of open pages from TabRegistry.pages
 * centered inside, and behaves as a button. The paints and the padding are created on the first
 * onDraw and reused after that. onTouchEvent consumes every event, dims the view while a press is
 * held, and calls performClick only when the finger lifts inside the view's bounds.
 */
package com.obraren.browser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.browser.TabRegistry;

import unnamed.DensityUtil;

public class MultiPageButton extends View {
    private Paint textPaint;
    private Paint strokePaint;
    private Rect textBounds = new Rect();
    private int padding;
    /**
     * Refreshed from TabRegistry.pages on each draw, so a new page count shows only after the view
     * is redrawn.
     */
    private int pageCount = 1;
    /**
     * True from a down event until a cancel, a move outside the bounds, or the up event.
     */
    private boolean pressed;
    public MultiPageButton(Context context) {
        super(context);
    }

    public MultiPageButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiPageButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Dims the view to 30% opacity while pressed and restores full opacity on release.
     */
    private void setPressedState(boolean pressed){
        this.pressed = pressed;
        if(pressed){
            setAlpha(0.3f);
        }else{
            setAlpha(1f);
        }
    }

    /**
     * The bounds test is strict in view coordinates: a point with x or y equal to 0, or equal to
     * the width or height, counts as outside.
     */
    private boolean isInside(float x, float y){
        return 0 < x  && getWidth() > x && 0 < y && getHeight() > y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(strokePaint == null){
            strokePaint = new Paint();
            strokePaint.setColor(0xff242424);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 1f));
            padding = DensityUtil.dp2px(getContext(), 4f);
        }

        if(textPaint == null){
            textPaint = new Paint();
            textPaint.setColor(0xff242424);
            // Text size 36 is in raw pixels and is not scaled by density, while the stroke width
            // is converted from dp.
            textPaint.setTextSize(36f);
            textPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 1f));
        }

        int centerX = getWidth()/2;
        int centerY = getHeight()/2;
        // Half the side of the largest centered square, less the padding. Example: a 100x80 view
        // with padding 12 gives radius 40 - 12 = 28 and a square from (22,12) to (78,68).
        int radius = Math.min(getWidth(), getHeight())/2 - padding;
        canvas.drawRect(centerX - radius, centerY - radius, centerX + radius, centerY + radius, strokePaint);

        pageCount = TabRegistry.pages.size();
        String pageText = String.valueOf(pageCount);
        textPaint.getTextBounds(pageText, 0, pageText.length(), textBounds);
        // The text bounds are relative to the drawing origin on the baseline, so subtracting their
        // midpoint from the view center centers the glyphs themselves.
        canvas.drawText(pageText, centerX  - (textBounds.left + textBounds.right) / 2,
                 centerY - (textBounds.top + textBounds.bottom) / 2, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressedState(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressedState(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // Sliding out of bounds drops the pressed look, and sliding back in does not
                // restore it.
                if(pressed && !isInside(event.getX(), event.getY())){
                    setPressedState(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                if(pressed){
                    setPressedState(false);
                }

                // The click fires whenever the up event lands inside, even if the pressed look was
                // dropped after the finger left and came back.
                if(isInside(event.getX(), event.getY())){
                    performClick();
                }
                break;
        }
        // Returning true for every action keeps the view receiving the move and up events of the
        // gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
