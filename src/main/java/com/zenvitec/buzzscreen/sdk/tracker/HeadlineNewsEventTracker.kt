/*
 * Singleton that forwards events to BuzzScreenBI, tagging each one with the unit ID stored by
 * init. A call to trackEvent before init sends the default unit ID, and the EventType overloads
 * pass type.key.
 */
package com.zenvitec.buzzscreen.sdk.tracker

object HeadlineNewsEventTracker {
  var unitId: String = ""

  fun init(unitId: String) {
    this.unitId = unitId
  }

  fun trackEvent(type: String, name: String) {
    BuzzScreenBI.trackEvent(unitId, type, name)
  }

  fun trackEvent(type: String, name: String, attributes: Map<String, Any>) {
    BuzzScreenBI.trackEvent(unitId, type, name, attributes)
  }

  fun trackEvent(type: EventType, name: String) {
    BuzzScreenBI.trackEvent(unitId, type.key, name)
  }

  fun trackEvent(type: EventType, name: String, attributes: Map<String, Any>) {
    BuzzScreenBI.trackEvent(unitId, type.key, name, attributes)
  }
}
