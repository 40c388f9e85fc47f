/*
 * Checks that ServerUrlSettings points every domain at the server named by the system property. A
 * domain's URL is that server plus the domain's base path, get() appends an extra path, and
 * localize() replaces the scheme and host of a full URL with the server while keeping its path and
 * query.
 */
package com.zenvitec.lib.endpoint

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServerUrlSettingsTest {
    @Test
    fun answersEachDomainOnTheServerThatTheSettingNames() {
        // The test command sets the server-address setting to the stand-in server on this machine.
        val server = System.getProperty(ServerUrlSettings.SERVER_ADDRESS_PROPERTY)

        assertEquals("$server/benefit/offerwall", ServerUrlSettings.get(ServerDomain.OFFERWALL).url)
        assertEquals("$server/booster/campaigns", ServerUrlSettings.get(ServerDomain.BOOSTER_API, "/campaigns").url)
        assertEquals("$server/survey/login.php?id=1", ServerUrlSettings.localize("https://survey.example.com/survey/login.php?id=1"))
    }
}
