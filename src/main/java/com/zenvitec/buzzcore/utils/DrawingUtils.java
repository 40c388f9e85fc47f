/*
 * Converts sizes into pixels using the current display metrics and resources, so results change
 * with screen density.
 */
package com.zenvitec.buzzcore.utils;

import android.content.Context;
import android.util.TypedValue;

public final class DrawingUtils {
    private DrawingUtils() {
    }

    public static int dipToPixel(Context context, float dip) {
        // Rounds to the nearest pixel. 16 dip at density 2.75 is 44 pixels, and at density 1.5 it
        // is 24.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics()));
    }

    /** The status bar's height in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, which is the case that
        // yields 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
