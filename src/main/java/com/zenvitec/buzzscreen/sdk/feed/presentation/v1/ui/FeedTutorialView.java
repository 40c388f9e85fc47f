/*
 * Shows a tutorial card built from a layout, with an icon, a title, a description and a dismiss
 * link. After creating it, call updateUi to fill all the fields and attach the dismiss handler.
 * Closing the card is left to that handler.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.zenvitec.buzzscreen.sdk.R;

public class FeedTutorialView extends LinearLayout {
    ImageView iconImage;
    TextView titleView;
    TextView descriptionView;
    TextView dismissView;

    public FeedTutorialView(Context context) {
        super(context);
        inflate(context, R.layout.view_feed_tutorial, this);
        iconImage = findViewById(R.id.imageIcon);
        titleView = findViewById(R.id.textTitle);
        descriptionView = findViewById(R.id.textDescription);
        dismissView = findViewById(R.id.textDismiss);
    }

    /**
     * The dismiss handler is the only click wiring here; the card itself neither hides nor removes
     * itself when tapped.
     */
    public void updateUi(@DrawableRes int iconId, String title, String description, OnClickListener dismissListener) {
        iconImage.setImageDrawable(getResources().getDrawable(iconId));
        titleView.setText(title);
        descriptionView.setText(description);
        dismissView.setOnClickListener(dismissListener);
    }
}
