/*
 * Draws the landing end of the sliding lock screen's slider from its own inflated layout. Slider
 * feeds setProgress from the pager's scroll offset, and the icons follow it: the small icon fades
 * in and the main icon grows.
 */
package com.zenvitec.buzzscreen.sdk.widget.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zenvitec.buzzscreen.sdk.databinding.ViewSliderV2RightIndicatorBinding;

/**
 * The right end of the sliding lock screen's slider (the landing side): an icon, a small icon and
 * a text, highlighted while the user drags towards it.
 */
public class SliderIndicator extends LinearLayout {
    private final ViewSliderV2RightIndicatorBinding binding;

    public SliderIndicator(Context context) {
        this(context, null);
    }

    public SliderIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        binding = ViewSliderV2RightIndicatorBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setText(CharSequence text) {
        binding.sliderRightText.setText(text);
    }

    /** How far the drag came towards this end, 0 to 1. */
    public void setProgress(float progress) {
        // Out-of-range values are clamped first. At 0 the small icon is invisible and the main one
        // is normal size. At 0.5 the small icon has alpha 0.5 and the main one scale 1.1. At 1 or
        // more they reach full alpha and scale 1.2.
        float clamped = Math.max(0f, Math.min(1f, progress));
        binding.sliderRightIconSub.setAlpha(clamped);
        binding.sliderRightIconMain.setScaleX(1f + clamped * 0.2f);
        binding.sliderRightIconMain.setScaleY(1f + clamped * 0.2f);
    }
}
