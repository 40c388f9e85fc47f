/*
 * Checks the simple-event use case end to end against StubServer: the use case is taken from the
 * BuzzLocker lock-screen provider after the SDK is initialized, then executed, and the form it
 * posted is inspected. The first test checks the event name and the unit and SDK-version fields
 * the SDK adds. The second test makes the event endpoint answer 503 and expects an error that
 * carries a message but is not an HttpException, so the use case reports HTTP failures as some
 * other exception.
 */
package com.zenvitec.buzzscreen.sdk.tracker

import com.zenvitec.buzzscreen.sdk.BuzzScreenTestSupport
import com.zenvitec.buzzscreen.sdk.StubRequests.await
import com.zenvitec.buzzscreen.sdk.StubRequests.posted
import com.zenvitec.buzzscreen.sdk.tracker.domain.SendSimpleEventUseCase
import com.zenvitec.locker.BuzzLocker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.StubServer

/** Events: the lock screen's event use case posts the event, with the SDK's own params, to the server. */
@RunWith(RobolectricTestRunner::class)
class SendSimpleEventUseCaseTest {
    private val server = StubServer.start()
    private lateinit var sendSimpleEvent: SendSimpleEventUseCase

    @Before
    fun start() {
        BuzzScreenTestSupport.init()
        sendSimpleEvent = BuzzLocker.getInstance().lockScreenProvider.sendSimpleEventUseCase
    }

    @After
    fun end() {
        BuzzScreenTestSupport.reset()
        server.recover()
    }

    @Test
    fun anEventReachesTheServerWithTheSdkParams() {
        await(sendSimpleEvent.execute("lockscreen_unlock")).assertComplete()

        // single() fails the test if the event was posted zero times or more than once, so one
        // request per execute is part of what is checked.
        val form = posted(server, "/benefit/event/").single()
        assertEquals("lockscreen_unlock", form["event_name"])
        // Filled by the SDK's params collectors: the unit and the SDK version.
        assertEquals(BuzzScreenTestSupport.APP_KEY, form["unit_id"])
        assertEquals(false, form["sdk_version"].isNullOrEmpty())
    }

    @Test
    fun aServerErrorFailsTheEventWithItsStatusMessage() {
        server.fail("/benefit/event", 503)

        await(sendSimpleEvent.execute("lockscreen_unlock"))
            .assertError { it !is HttpException && !it.message.isNullOrEmpty() }
    }
}
