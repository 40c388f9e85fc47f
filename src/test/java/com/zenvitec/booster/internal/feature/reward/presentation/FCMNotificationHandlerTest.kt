/*
 * Tests push handling. A data map with the "BuzzBooster" key is recognised, and
 * handleForegroundNotification posts a notification under the numeric "id" with the title and
 * body. The notification's tap intent goes to NotificationEntryActivity, which then starts
 * CampaignActivity. A push missing its body posts nothing. The token tests show that setPushToken
 * sends to /booster/fcm-tokens only once a user is set, and that one failed send does not stop a
 * later token from being sent.
 */
package com.zenvitec.booster.internal.feature.reward.presentation

import android.app.NotificationManager
import android.content.Context
import com.zenvitec.booster.BoosterTestSupport
import com.zenvitec.booster.BoosterTestSupport.awaitUntil
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import android.app.Application
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
// A plain Application: the app's own one starts every SDK, and these tests start the ones they use.
@Config(application = Application::class)
class FCMNotificationHandlerTest {
    private var server: StubServer? = null

    @After
    fun recover() {
        server?.recover()
    }

    @Test
    fun aBoosterPushIsRecognisedAndShownAndItsTapOpensTheCampaign() {
        server = BoosterTestSupport.startSdk()
        val booster = BuzzBooster.getInstance()
        // The string "7" under "id" becomes notification id 7, which is how the notification is
        // looked up at 693.
        val data = mapOf("BuzzBooster" to "1", "id" to "7", "title" to "Check in today", "body" to "Your points are waiting.", "campaignId" to "attendance-1")

        assertTrue(booster.isBuzzBoosterNotification(data))
        // A map without the "BuzzBooster" key is not recognised, even though it has a title.
        assertFalse(booster.isBuzzBoosterNotification(mapOf("title" to "other")))
        booster.handleForegroundNotification(data)

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).getNotification(7)
        assertEquals("Check in today", shadowOf(notification).contentTitle)
        assertEquals("Your points are waiting.", shadowOf(notification).contentText)

        // savedIntent is the intent wrapped inside the notification's PendingIntent, which is what
        // a tap would start.
        val entryIntent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(NotificationEntryActivity::class.java.name, entryIntent.component?.className)
        // setup() drives the entry activity through create, start and resume, so it has already
        // forwarded to CampaignActivity when its shadow is read.
        val entry = Robolectric.buildActivity(NotificationEntryActivity::class.java, entryIntent).setup().get()
        assertEquals(CampaignActivity::class.java.name, shadowOf(entry).nextStartedActivity.component?.className)
    }

    @Test
    fun aPushMissingItsTextIsNotShown() {
        server = BoosterTestSupport.startSdk()
        // The push has a title and an id but no body, so nothing may be posted and the count stays
        // 0.
        BuzzBooster.getInstance().handleForegroundNotification(mapOf("BuzzBooster" to "1", "id" to "8", "title" to "No body"))

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun theTokenIsSentOnlyOnceAUserIsLoggedIn() {
        server = BoosterTestSupport.startSdk(loggedIn = false)
        val booster = BuzzBooster.getInstance()

        booster.setPushToken("token-1")
        // Polling cannot prove that a request never happened, so the sleep gives a send time to
        // occur before checking there was none.
        Thread.sleep(300)
        assertTrue(server!!.received().none { it.startsWith("POST /booster/fcm-tokens") })

        // Setting a user causes the token stored earlier to be sent, and the request must carry
        // both that token and the new user's id.
        BuzzBooster.setUser(BuzzBoosterUser("user-2"))
        awaitUntil("the token is sent for the user") {
            server!!.received().any { it.startsWith("POST /booster/fcm-tokens") && it.contains("\"token\":\"token-1\"") && it.contains("\"user_id\":\"user-2\"") }
        }
    }

    @Test
    fun aLaterTokenIsStillSentAfterOneSendFailed() {
        server = BoosterTestSupport.startSdk()
        val booster = BuzzBooster.getInstance()
        server!!.fail("/booster/fcm-tokens", 500)

        booster.setPushToken("token-1")
        awaitUntil("the first token send is tried") { server!!.received().any { it.startsWith("POST /booster/fcm-tokens") } }
        // Gives the failed send time to finish against the 500 before recover(), so the first
        // attempt does not end up answered by the recovered server.
        Thread.sleep(300)
        server!!.recover()

        booster.setPushToken("token-2")
        awaitUntil("the next token is sent") {
            server!!.received().any { it.startsWith("POST /booster/fcm-tokens") && it.contains("\"token\":\"token-2\"") }
        }
    }
}
