package com.zenvitec.booster.internal.feature.event.infrastructure

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenvitec.booster.internal.feature.event.domain.Event

/**
 * A queued event in the `events` table. The values are kept as JSON text. fetched_at is the last
 * time the row was taken for sending (created_at at first), so the row least recently tried goes
 * first.
 */
@Entity(tableName = "events")
data class EventLocalDto(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "user_id")
    val userId: String?,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "values")
    val values: String,
    @ColumnInfo(name = "created_at")
    val createdAt: Long,
    @ColumnInfo(name = "fetched_at")
    val fetchedAt: Long,
) {
    fun toModel(): Event = Event(
        id = id,
        userId = userId,
        name = name,
        values = gson.fromJson<Map<String, String>>(values, valuesType) ?: emptyMap(),
        createdAt = createdAt,
    )

    private companion object {
        val gson = Gson()
        val valuesType = object : TypeToken<Map<String, String>>() {}.type
    }
}

private val localDtoGson = Gson()

fun toLocalDto(event: Event): EventLocalDto = EventLocalDto(
    id = event.id,
    userId = event.userId,
    name = event.name,
    values = localDtoGson.toJson(event.values),
    createdAt = event.createdAt,
    fetchedAt = event.createdAt,
)
