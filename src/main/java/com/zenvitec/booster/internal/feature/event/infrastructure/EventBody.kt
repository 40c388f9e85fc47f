package com.zenvitec.booster.internal.feature.event.infrastructure

import com.google.gson.annotations.SerializedName
import com.zenvitec.booster.internal.feature.event.domain.Event

/** The request body of one event. */
data class EventBody(
    @SerializedName("id") val id: String,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("name") val name: String,
    @SerializedName("values") val values: Map<String, String>,
    @SerializedName("created_at") val createdAt: Long,
)

/** The request body of a batch of events. */
data class EventsBody(
    @SerializedName("events") val events: List<EventBody>,
)

/** The batch body of these events, in list order. */
fun List<Event>.toBody(): EventsBody = EventsBody(map { it.toBody() })
