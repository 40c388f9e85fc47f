/*
 * A FrameLayout with no behaviour of its own, giving the control layout a named root type that can
 * be built in code or from XML.
 */
package com.zenvitec.exoplayer2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of the video ad's playback controls (view_ad_exo_playback_control), which the player
 * view inflates as its controller layout: reward progress, time left, replay and the go-to button.
 */
public class ControllerView extends FrameLayout {
    public ControllerView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form, so inflating the view from XML needs it.
     */
    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
