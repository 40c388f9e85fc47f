/*
 * Builds the header bar of a feed tab, with an icon, a title, an optional subtitle and an optional
 * dismiss button. The updateUi overloads fill it from a drawable resource with a subtitle, from a
 * drawable with a larger plain title, or from an image URL passed to the shared image loader. The
 * click setters attach handlers to the icon, the subtitle and the dismiss button.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.zenvitec.buzzcore.utils.DrawingUtils;
import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.R;

public class FeedTabToolbarView extends LinearLayout {
    ImageView iconImage;
    ImageView dismissButton;
    TextView titleView;
    TextView subTitleView;

    public FeedTabToolbarView(Context context) {
        this(context, null);
    }

    public FeedTabToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.feed_tab_toolbar, this);
        iconImage = findViewById(R.id.imageIcon);
        dismissButton = findViewById(R.id.imageDismiss);
        titleView = findViewById(R.id.textTitle);
        subTitleView = findViewById(R.id.textSubTitle);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        iconImage.setOnClickListener(listener);
    }

    /**
     * Supplying a dismiss handler is also what makes the button visible.
     */
    public void setDismissOnClickListener(OnClickListener listener) {
        dismissButton.setVisibility(View.VISIBLE);
        dismissButton.setOnClickListener(listener);
    }

    public void setSubTitleOnClickListener(OnClickListener listener) {
        subTitleView.setOnClickListener(listener);
    }

    /**
     * The subtitle is always shown in this form. With useExpandMode, a down arrow is placed at the
     * subtitle's end; without it, any arrow set by an earlier call stays in place.
     */
    public void updateUi(@DrawableRes int iconId, String title, String subTitle, boolean useExpandMode) {
        iconImage.setImageDrawable(getResources().getDrawable(iconId));
        titleView.setText(title);
        subTitleView.setVisibility(View.VISIBLE);
        subTitleView.setText(subTitle);

        if (useExpandMode) {
            Drawable expandIcon = getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_white);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
            // first; 16 dp gives 32 px at a density of 2.0.
            expandIcon.setBounds(0, 0, DrawingUtils.dipToPixel(getContext(), 16), DrawingUtils.dipToPixel(getContext(), 16));
            subTitleView.setCompoundDrawables(null, null, expandIcon, null);
        }
    }

    /**
     * Title-only form: the subtitle is left untouched, so any visibility and text from an earlier
     * call carry over. The title becomes white, mixed case and 20 sp.
     */
    public void updateUi(@DrawableRes int iconId, String title) {
        iconImage.setImageDrawable(getResources().getDrawable(iconId));
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setAllCaps(false);
        titleView.setTextSize(20);
    }

    public void updateUi(String iconUrl, String title, String subTitle, boolean useExpandMode) {
        // Sizes the icon to 32 dp square, for example 64 px at density 2.0, before the URL is
        // handed to the image loader.
        LayoutParams params = new LayoutParams(DrawingUtils.dipToPixel(getContext(),32), DrawingUtils.dipToPixel(getContext(),32));
        iconImage.setLayoutParams(params);
        BuzzScreen.getInstance().getImageLoader().displayImage(iconUrl, iconImage);
        titleView.setText(title);
        subTitleView.setVisibility(View.VISIBLE);
        subTitleView.setText(subTitle);

        if (useExpandMode) {
            Drawable expandIcon = getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_white);
            expandIcon.setBounds(0, 0, DrawingUtils.dipToPixel(getContext(), 16), DrawingUtils.dipToPixel(getContext(), 16));
            subTitleView.setCompoundDrawables(null, null, expandIcon, null);
        }
    }
}
