/*
 * Checks ParamsBuilder over a ParamsInjector holding Collector instances, each bound to a key by
 * its class's @Key annotation. A @Key field that is null is filled from the collector with the
 * same key, and a non-null field keeps its value. Fields without @Key never appear in the built
 * map.
 */
package com.zenvitec.buzzcore.utils.params

import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzcore.utils.params.annotation.Params
import com.zenvitec.buzzcore.utils.params.annotation.Required
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParamsBuilderTest {
    @Params(path = "/event")
    class EventParams(
        @field:Key("user_id") @field:Required var userId: String? = null,
        @field:Key("count") var count: Int? = null,
        @field:Key("name") var name: String? = "given",
        var notAParam: String? = "left out"
    )

    @Key("user_id")
    class UserIdCollector(private val value: String) : Collector {
        override fun collect() = value
    }

    @Key("count")
    class CountCollector : Collector {
        override fun collect() = "3"
    }

    @Key("name")
    class NameCollector : Collector {
        override fun collect() = "collected"
    }

    @Test
    fun fillsBlankFieldsFromTheCollectors() {
        val builder = ParamsBuilder(ParamsInjector(setOf(UserIdCollector("u-1"), CountCollector(), NameCollector())))

        // count receives "3" although its field is an Int, so map values are strings. name keeps
        // "given" over the collector's "collected", and notAParam is absent.
        assertEquals(mapOf("user_id" to "u-1", "count" to "3", "name" to "given"), builder.build(EventParams()))
    }

    @Params
    class PrimitiveParams(@field:Key("count") var count: Int = 0)

    class NoKeyCollector : Collector {
        override fun collect() = ""
    }

    @Test
    fun rejectsWhatItCannotFill() {
        val builder = ParamsBuilder(ParamsInjector(setOf(UserIdCollector(""))))
        // An empty collected value still enters the map for user_id, while count, which has no
        // collector here, is left out. Passing true makes the same empty required value throw
        // instead.
        assertEquals(mapOf("user_id" to "", "name" to "given"), builder.build(EventParams()))
        assertThrows(IllegalStateException::class.java) { builder.build(EventParams(), true) }
        // PrimitiveParams is rejected with IllegalStateException; its only field is a primitive
        // Int defaulting to 0, and no collector exists for its key here.
        assertThrows(IllegalStateException::class.java) { builder.build(PrimitiveParams()) }
        // A collector class with no @Key cannot be registered at all.
        assertThrows(IllegalArgumentException::class.java) { ParamsInjector().addCollector(NoKeyCollector()) }
    }
}
