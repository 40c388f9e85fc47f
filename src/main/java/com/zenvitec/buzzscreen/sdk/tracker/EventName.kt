/*
 * Event names whose toString yields the lowercase key, not the constant.
 */
package com.zenvitec.buzzscreen.sdk.tracker

enum class EventName(private val key: String) {
  HEADLINE_NEWS("headline_news");

  override fun toString(): String {
    return key
  }
}
