/*
 * Adds nothing to SwipeRefreshLayout but its own type. The two constructors serve creating it in
 * code and inflating it from XML.
 */
package com.zenvitec.buzzscreen.sdk.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh frame around a feed tab's list.
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout {
    public RecyclerRefreshLayout(Context context) {
        super(context);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
