/*
 * Stand-in for the page-indicator library com.rd (PageIndicatorView), which no registry serves: the ways the dots
 * can move between pages.
 */
package com.rd.animation.type;

public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
