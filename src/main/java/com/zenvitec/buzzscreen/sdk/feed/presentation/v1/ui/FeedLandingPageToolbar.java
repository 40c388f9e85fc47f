/*
 * Builds the landing page toolbar row from a layout, with a navigation button, a menu button and a
 * title; the owning view attaches the click handlers and sets the title text.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitec.buzzscreen.sdk.R;

public class FeedLandingPageToolbar extends LinearLayout {
    ImageView navigationButton;
    ImageView menuButton;
    TextView titleView;

    public FeedLandingPageToolbar(Context context) {
        this(context, null);
    }

    public FeedLandingPageToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This constructor, which the one-argument form also reaches, inflates the layout and looks up
     * the child views the setters rely on.
     */
    public FeedLandingPageToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.feed_landing_page_toolbar, this);
        navigationButton = findViewById(R.id.navigation);
        menuButton = findViewById(R.id.menu);
        titleView = findViewById(R.id.title);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        navigationButton.setOnClickListener(listener);
    }

    /**
     * Supplying a menu handler is also what makes the menu button visible; otherwise its
     * visibility stays as the layout defines it.
     */
    public void setMenuOnClickListener(OnClickListener listener) {
        menuButton.setOnClickListener(listener);
        menuButton.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
