/*
 * CreativeVideoSdkCovi keeps one of these names as a String, with ON_WIFI as its default.
 */
package com.zenvitec.buzzad.benefit.core.models;

/** When a video creative starts playing by itself. */
public enum AutoplayType {
    ENABLED,
    DISABLED,
    ON_WIFI
}
