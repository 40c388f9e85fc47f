/*
 * Sends Pop analytics events to BenefitBI under the injected Pop unit ID. Known event type and
 * name pairs are tagged with a registered event class ID and version. Callers pass an EventType,
 * an EventName, optional attribute maps (which the delegated AttributeMapBuilder methods can
 * build) and an optional BI session ID. Every trackEvent overload ends in the four-argument one,
 * which first adds the session ID, then looks up the event class, then forwards the merged map.
 */
package com.zenvitec.buzzad.benefit.pop.bi

import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.pop.di.PopUnitId
import javax.inject.Inject

/**
 * Delegates every AttributeMapBuilder call to the injected instance, so one injected tracker can
 * both build attribute maps and send them.
 */
internal class PopEventTracker @Inject constructor(
    @PopUnitId private val unitId: String,
    private val attributeMapBuilder: AttributeMapBuilder
) : AttributeMapBuilder by attributeMapBuilder {

    /**
     * Lookup key for eventClassDictionary; data-class equality lets a freshly built pair find its
     * entry.
     */
    internal data class EventClass(val eventType: EventType, val eventName: EventName)

    /**
     * Registered class ID and schema version, attached to events whose type and name match.
     */
    internal data class EventClassInfo(val uuid: String, val version: Int)

    enum class EventType(private val key: String) {
        FEED_CLICK("feed_click"),
        FEED_SHOW("feed_show"),
        SHOW("show"),
        CLICK("click"),
        POP_CLOSE_DRAG("pop_close_drag"),
        POP_SERVICE_NOTI_CLICK("pop_service_noti_click"),
        ENABLE("enable"),
        DISABLE("disable"),
        BOTTOMSHEET_SHOW("bottomsheet_show"),
        BOTTOMSHEET_CLICK("bottomsheet_click"),
        DIALOG_SHOW("dialog_show"),
        DIALOG_CLICK("dialog_click");

        /**
         * Overridden so the snake_case key, not the constant name, is what gets sent.
         */
        override fun toString(): String = key
    }

    enum class EventName(private val key: String) {
        POP("pop"),
        INAPP_POP("inapp_pop"),
        CLOSE_BUTTON("close_button"),
        NOTIFICATION("notification"),
        REWARD("reward"),
        FEED_TO_POP_OPT_IN("feed_to_pop_opt_in"),
        FEED_TO_POP_OPT_IN_OK("feed_to_pop_opt_in_ok"),
        FEED_TO_POP_OPT_IN_CANCEL("feed_to_pop_opt_in_cancel"),
        OVERLAY_PERMISSION("overlay_permission"),
        OVERLAY_PERMISSION_OK("overlay_permission_ok"),
        OVERLAY_PERMISSION_CANCEL("overlay_permission_cancel"),
        ROULETTE("roulette");

        override fun toString(): String = key
    }

    internal enum class EventAttributeKey(private val key: String) {
        EVENT_CLASS_ID("event_class_id"),
        EVENT_CLASS_VERSION("event_class_version"),
        ICON("icon"),
        ICON_NAME("icon_name"),
        REWARD("reward"),
        POP_SESSION_ID("pop_session_id"),
        PURPOSE_SCREEN("purpose_screen"),
        PERMISSION_NEEDED("permission_needed"),
        VISIBILITY("visibility"),
        SESSION_ID("session_id");

        override fun toString(): String = key
    }

    /**
     * Only the listed pairs get class attributes. Pairs such as FEED_SHOW with any name, or any
     * type with REWARD, have no entry and are sent without them. Version 2 entries cover the
     * bottom sheet and overlay permission dialog events.
     */
    val eventClassDictionary: Map<EventClass, EventClassInfo> =
        mapOf(
            EventClass(EventType.SHOW, EventName.POP) to EventClassInfo(
                uuid = "28fea4f7-c3de-4d5d-a9d8-91a638ae86dd",
                version = 1
            ),
            EventClass(EventType.SHOW, EventName.INAPP_POP) to EventClassInfo(
                uuid = "a4497866-6b58-4925-a359-b5595abd2383",
                version = 1
            ),
            EventClass(EventType.CLICK, EventName.POP) to EventClassInfo(
                uuid = "9cc7782e-0bff-4bf4-b18f-78a1794dab93",
                version = 1
            ),
            EventClass(EventType.CLICK, EventName.INAPP_POP) to EventClassInfo(
                uuid = "04446a83-2319-4710-9b9c-bff867fcbd4d",
                version = 1
            ),
            EventClass(EventType.ENABLE, EventName.POP) to EventClassInfo(
                uuid = "b84f7c2d-3029-4d27-be28-c4ed318ccdb4",
                version = 1
            ),
            EventClass(EventType.DISABLE, EventName.POP) to EventClassInfo(
                uuid = "607d1c1e-0749-423a-bf92-fe04a0827278",
                version = 1
            ),
            EventClass(EventType.POP_SERVICE_NOTI_CLICK, EventName.NOTIFICATION) to EventClassInfo(
                uuid = "7fc7dafd-e51f-4257-9e39-609e7fe3a8b3",
                version = 1
            ),
            EventClass(EventType.SHOW, EventName.ROULETTE) to EventClassInfo(
                uuid = "106fe2e3-dcd0-4dab-9a12-de8fe8f0fa1c",
                version = 1
            ),
            EventClass(EventType.FEED_CLICK, EventName.CLOSE_BUTTON) to EventClassInfo(
                uuid = "7a3e29b2-6cf5-43ce-bbe3-1eeb5d887c61",
                version = 1
            ),
            EventClass(EventType.BOTTOMSHEET_SHOW, EventName.FEED_TO_POP_OPT_IN) to EventClassInfo(
                uuid = "5b45dd96-cfe8-4eaf-8548-69790afa26d6",
                version = 2
            ),
            EventClass(EventType.BOTTOMSHEET_CLICK, EventName.FEED_TO_POP_OPT_IN_OK) to EventClassInfo(
                uuid = "1d3bc3a0-3703-4fc5-81c5-8156a10d16b5",
                version = 2
            ),
            EventClass(EventType.BOTTOMSHEET_CLICK, EventName.FEED_TO_POP_OPT_IN_CANCEL) to EventClassInfo(
                uuid = "3b9bd72a-5ad0-4a1a-ae77-1012156efa9b",
                version = 2
            ),
            EventClass(EventType.DIALOG_SHOW, EventName.OVERLAY_PERMISSION) to EventClassInfo(
                uuid = "4974bd53-e8c6-4d91-9d82-718da0a66774",
                version = 2
            ),
            EventClass(EventType.DIALOG_CLICK, EventName.OVERLAY_PERMISSION_OK) to EventClassInfo(
                uuid = "2f3ab774-9bce-45bb-866c-c429f31775e1",
                version = 2
            ),
            EventClass(EventType.DIALOG_CLICK, EventName.OVERLAY_PERMISSION_CANCEL) to EventClassInfo(
                uuid = "dd85f657-bc16-4b44-b79f-1accaf59f0de",
                version = 2
            )
        )

    /**
     * Copies the caller's attributes first and then writes the class ID and version, so those two
     * keys override any caller entries with the same names. For example, SHOW/POP with {icon:
     * default} gives {icon: default, event_class_id: that entry's uuid, event_class_version: 1}.
     * CLICK/REWARD with no attributes gives an empty map, which is returned as null.
     */
    private fun buildEventAttributes(
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>?
    ): Map<String, Any>? {
        val result = mutableMapOf<String, Any>()
        attributes?.let { result.putAll(it) }
        eventClassDictionary[EventClass(eventType = eventType, eventName = eventName)]?.let { eventClassInfo ->
            result[EventAttributeKey.EVENT_CLASS_ID.toString()] = eventClassInfo.uuid
            result[EventAttributeKey.EVENT_CLASS_VERSION.toString()] = eventClassInfo.version
        }
        return result.ifEmpty { null }
    }

    private fun withSessionId(
        attributes: Map<String, Any>?,
        biSessionId: String?
    ): MutableMap<String, Any> {
        // Copies into a new mutable map so the caller's map is left unchanged. A null or empty
        // session ID adds nothing; otherwise it replaces any session_id the caller already set.
        return (attributes?.toMutableMap() ?: hashMapOf()).apply {
            if (!biSessionId.isNullOrEmpty()) {
                this[EventAttributeKey.SESSION_ID.toString()] = biSessionId
            }
        }
    }

    @JvmOverloads
    fun trackEvent(
        eventType: EventType,
        eventName: EventName,
        sessionId: String? = null
    ) {
        trackEvent(
            eventType = eventType,
            eventName = eventName,
            attributes = null,
            sessionId = sessionId,
        )
    }

    /**
     * Overload for callers that have attributes but no BI session ID.
     */
    fun trackEvent(
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>?
    ) {
        trackEvent(
            eventType = eventType,
            eventName = eventName,
            attributes = attributes,
            sessionId = null,
        )
    }

    /**
     * The session ID is merged before the class info, so the class keys still win if names clash.
     * The final map is null only when there are no attributes, no session ID and no registered
     * class.
     */
    fun trackEvent(
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>?,
        sessionId: String? = null
    ) {
        val eventAttributes = withSessionId(attributes, sessionId)
        val eventClassInfo = buildEventAttributes(
            eventType,
            eventName,
            attributes = eventAttributes
        )
        // Type and name are sent as their keys; for example, SHOW and POP become "show" and "pop".
        BenefitBI.trackEvent(
            unitId,
            eventType.toString(),
            eventName.toString(),
            eventClassInfo,
        )
    }
}
