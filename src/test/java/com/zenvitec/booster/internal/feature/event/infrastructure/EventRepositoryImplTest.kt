/*
 * Tests event delivery two ways. First through the whole SDK: opening the home screen must pass a
 * page_visit to user-event listeners and POST it to /booster/events. Then through an
 * EventRepositoryImpl built by hand over a fresh Room database and a remote data source. The
 * repository tests seed rows through the DAO, call sendEvent, and poll both the server's request
 * log and the stored rows. They show events leave oldest first, one per send, expire after a day,
 * are dropped on a 4xx and kept on a 5xx. recover() clears server failures and closes whatever
 * database the test opened.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.google.gson.Gson
import com.zenvitec.booster.BoosterTestSupport
import com.zenvitec.booster.BoosterTestSupport.awaitUntil
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.UserEvent
import com.zenvitec.booster.external.UserEventListener
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign
import com.zenvitec.booster.internal.feature.campaign.presentation.HomeActivity
import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.library.network.BuzzBoosterApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.app.Application
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubServer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
// A plain Application: the app's own one starts every SDK, and these tests start the ones they use.
@Config(application = Application::class)
class EventRepositoryImplTest {
    private var server: StubServer? = null
    /**
     * Kept so recover() can close the Room database that repository() created.
     */
    private var database: EventDatabaseImpl? = null

    @After
    fun recover() {
        server?.recover()
        database?.close()
    }

    /** The ids this test's events were sent with (the server is shared, so events of other tests are left out). */
    private fun sentEventIds(vararg ofIds: String): List<String> = server!!.received()
        .filter { it.startsWith("POST /booster/events ") }
        .map { Gson().fromJson(it.substringAfter("/booster/events "), Map::class.java)["id"] as String }
        .filter { it in ofIds }

    @Test
    fun aPageVisitReachesTheServerAndTheListener() {
        server = BoosterTestSupport.startSdk()
        val heard = CopyOnWriteArrayList<UserEvent>()
        BuzzBooster.getInstance().addUserEventListener(object : UserEventListener {
            override fun onUserEvent(userEvent: UserEvent) {
                heard.add(userEvent)
            }
        })
        val host = BoosterTestSupport.hostActivity()

        BuzzBoosterCampaign.showHome(host)
        BoosterTestSupport.startNext(host, HomeActivity::class.java)

        // Checked once with no polling, so the listener must already have been called by the time
        // the home activity has started. The server send is asynchronous and is polled below.
        assertTrue(heard.contains(UserEvent("page_visit", mapOf("page_name" to "home"))))
        awaitUntil("the visit is sent") {
            server!!.received().any { it.startsWith("POST /booster/events ") && it.contains("\"name\":\"page_visit\"") && it.contains("\"user_id\":\"user-1\"") }
        }
    }

    /** A repository over a fresh Room queue and the stand-in server, as the SDK builds it. */
    private fun repository(): Pair<EventRepositoryImpl, EventDao> {
        // Only the server is started here, not the SDK; the repository is wired by hand the way
        // the SDK builds it.
        server = StubServer.start()
        val db = EventDatabaseImpl.create(RuntimeEnvironment.getApplication()).also { database = it }
        db.clearAllTablesOnIo()
        val remote = RemoteEventDataSourceImpl(BuzzBoosterApiFactory.create(Gson()), "app-key-1", "uuid-1")
        return EventRepositoryImpl(remote, LocalEventDataSource(db)) to db.eventDao()
    }

    private fun EventDatabaseImpl.clearAllTablesOnIo() {
        // Room refuses database access on the main thread, so clearing runs on a separate thread
        // and join() waits for it to finish before the test goes on.
        val thread = Thread { clearAllTables() }
        thread.start()
        thread.join()
    }

    private fun storedIds(dao: EventDao): List<String> =
        dao.fetchEvents(10).subscribeOn(Schedulers.io()).blockingGet().map { it.id }

    private fun event(id: String, ageMillis: Long) =
        Event(id, "user-1", "page_visit", mapOf("page_name" to "home"), System.currentTimeMillis() - ageMillis)

    @Test
    fun queuedEventsGoOldestFirstAndEventsOlderThanADayAreDropped() {
        val (repository, dao) = repository()
        // Seeds a 2-day-old event and a 1-hour-old event directly through the DAO. The repository
        // therefore finds them already queued, and "expired" is past the one-day limit.
        dao.insertEvent(listOf(toLocalDto(event("expired", 2 * DAY)), toLocalDto(event("older", HOUR)))).subscribeOn(Schedulers.io()).blockingAwait()

        repository.sendEvent(event("newer", 0))
        // Sending "newer" queues it. Then only the oldest valid row, "older", is sent and removed,
        // while "expired" is never sent and is gone. That leaves exactly ["newer"] stored and
        // ["older"] sent.
        awaitUntil("the oldest event is sent and removed: ${server!!.received()}") { sentEventIds(*IDS) == listOf("older") && storedIds(dao) == listOf("newer") }

        repository.sendEvent(event("newest", 0))
        // The second send queues "newest" and sends the then-oldest "newer", giving ["older",
        // "newer"] sent and ["newest"] stored.
        awaitUntil("the next one follows") { sentEventIds(*IDS) == listOf("older", "newer") && storedIds(dao) == listOf("newest") }
    }

    @Test
    fun aRejectedEventIsDroppedAndAFailedOneIsKeptForLater() {
        val (repository, dao) = repository()
        server!!.fail("/booster/events", 400)
        repository.sendEvent(event("rejected", 0))
        // Under a 400 the event reaches the server once and its row is deleted, so nothing is
        // stored.
        awaitUntil("a 4xx answer removes the event") { sentEventIds("rejected") == listOf("rejected") && storedIds(dao).isEmpty() }

        server!!.recover()
        server!!.fail("/booster/events", 503)
        repository.sendEvent(event("unsent", 0))
        awaitUntil("a 5xx answer was had") { sentEventIds("unsent") == listOf("unsent") }
        // Polling cannot show that a row is not deleted, so the sleep gives the repository time to
        // act on the 503 before checking the row is still there.
        Thread.sleep(200)
        assertEquals(listOf("unsent"), storedIds(dao))
    }

    private companion object {
        /**
         * HOUR is 3,600,000 ms, DAY is 86,400,000 ms. IDS names every event this class creates, so
         * sentEventIds ignores events sent by other tests.
         */
        const val HOUR = 60L * 60 * 1000
        const val DAY = 24 * HOUR
        val IDS = arrayOf("expired", "older", "newer", "newest")
    }
}
