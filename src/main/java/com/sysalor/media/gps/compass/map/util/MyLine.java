/*
 * Custom view that draws a grey crosshair, one vertical and one horizontal line through its
 * centre, two pixels wide. onMeasure records the size taken from the measure specs and onDraw
 * reads it, so the lines are placed only from the last measurement.
 */
package com.sysalor.media.gps.compass.map.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MyLine extends View {

    public MyLine(Context context) {
        super(context);
    }

    public MyLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyLine(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

   @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cross through the centre of the view
        Paint linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#696969"));
        linePaint.setStrokeWidth(2);
        // width / 2 is integer division, so an odd width such as 101 puts the vertical line at x
        // 50.
        canvas.drawLine(width / 2, 0, width / 2, height, linePaint);
        canvas.drawLine(0, height / 2, width, height / 2, linePaint);
    }

    int width, height;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getSize returns the spec's size whatever the mode, so under UNSPECIFIED this can differ
        // from the measured size super.onMeasure set.
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        height = View.MeasureSpec.getSize(heightMeasureSpec);
    }

}
