/*
 * Each constant carries its wire key, and toString returns it, so string concatenation and
 * templates give "landing" rather than "LANDING".
 */
package com.zenvitec.buzzscreen.sdk.tracker

/**
 * BI event types. The key, not the constant name, is what is sent.
 */
enum class EventType(val key: String) {
    LOCKSCREEN_CLICK("lockscreen_click"),
    LANDING("landing"),
    OVERLAY_PERMISSION_GUIDE("overlay_permission_guide"),
    HEADLINE_NEWS_SHOW("headline_news_show"),
    HEADLINE_NEWS_CLICK("headline_news_click");

    override fun toString(): String {
        return key
    }
}
