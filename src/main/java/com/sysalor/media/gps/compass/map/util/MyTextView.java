/*
 * TextView that gives itself a Roboto Light typeface, loaded from the app's assets, in each
 * constructor.
 */
package com.sysalor.media.gps.compass.map.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
        applyFont();
    }


    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        // isInEditMode is true in the layout editor preview, where no asset font is loaded.
        if (!isInEditMode()) {
            // Each view instance creates its own Typeface from the asset; if the font file is
            // absent, createFromAsset throws.
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-Light.ttf");
            setTypeface(typeFace);
        }
    }
}
