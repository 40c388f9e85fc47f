/*
 * An image view for one end of a slider that shows its selected state by scale. setSelected stores
 * the selection and sizes the icon up by a fifth, or back to normal.
 */
package com.zenvitec.buzzscreen.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An icon at one end of the slider; it grows a little while the pointer is over it. */
public class SliderIcon extends AppCompatImageView {
    private static final float SELECTED_SCALE = 1.2f;

    public SliderIcon(Context context) {
        super(context);
    }

    public SliderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Scaling only changes how the view is drawn, not its layout size, so neighbouring views
        // stay where they are. The icon grows about the view's pivot.
        setScaleX(selected ? SELECTED_SCALE : 1f);
        setScaleY(selected ? SELECTED_SCALE : 1f);
    }
}
