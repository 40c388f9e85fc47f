/*
 * Callbacks a two-sided slider uses to report which end the user chose.
 */
package com.zenvitec.buzzscreen.sdk.widget;

/**
 * Told which side of a two-sided slider the user released the pointer on.
 */
public interface OnSelectListener {
    void onSelectLeft();

    void onSelectRight();
}
