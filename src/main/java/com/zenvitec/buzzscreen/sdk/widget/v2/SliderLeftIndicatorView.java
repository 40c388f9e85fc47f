/*
 * Shows the unlock end of the sliding lock screen's slider. It inflates its own layout into itself
 * and lets the caller set its label.
 */
package com.zenvitec.buzzscreen.sdk.widget.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zenvitec.buzzscreen.sdk.databinding.ViewSliderV2LeftIndicatorBinding;

/** The left end of the sliding lock screen's slider (the unlock side). */
public class SliderLeftIndicatorView extends RelativeLayout {
    private final ViewSliderV2LeftIndicatorBinding binding;

    public SliderLeftIndicatorView(Context context) {
        this(context, null);
    }

    public SliderLeftIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot set to true, so the layout's views become children of this
        // view before the constructor ends.
        binding = ViewSliderV2LeftIndicatorBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setText(CharSequence text) {
        binding.sliderLeftText.setText(text);
    }
}
