/*
 * The area a touch falls in; CENTER means neither side area.
 */
package com.zenvitec.buzzscreen.sdk.widget.internal.image_view_slider

enum class SliderUserPosition {
    LEFT, CENTER, RIGHT
}
