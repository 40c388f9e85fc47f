/*
 * Builds itself in the constructor by inflating the tooltip layout into this vertical
 * LinearLayout, so the layout's top-level views become its direct children.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zenvitec.buzzscreen.sdk.R;

/**
 * The bubble over the article pager that offers the quick view; the landing view slides it in and
 * out.
 */
public class QuickViewToolTip extends LinearLayout {
    public QuickViewToolTip(Context context) {
        this(context, null);
    }

    public QuickViewToolTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.feed_quickview_tooltip, this);
    }
}
