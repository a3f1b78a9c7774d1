/*
 * Stand-in for the RotateLoading view library (not served by a registry): a View whose start()
 * spins a plain arc.
 */
package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RotateLoading extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean started;
    private float angle;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void start() {
        started = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (started) {
            float inset = paint.getStrokeWidth();
            bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            // One fixed 270-degree arc turning 10 degrees per 16 ms frame; the library draws two
            // shadowed arcs of changing length.
            canvas.drawArc(bounds, angle, 270, false, paint);
            angle = (angle + 10) % 360;
            postInvalidateDelayed(16);
        }
    }
}
