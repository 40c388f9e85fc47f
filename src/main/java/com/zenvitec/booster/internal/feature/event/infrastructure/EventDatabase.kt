package com.zenvitec.booster.internal.feature.event.infrastructure

/** The event queue's storage, as the data sources see it. */
interface EventDatabase {
    fun eventDao(): EventDao
}
