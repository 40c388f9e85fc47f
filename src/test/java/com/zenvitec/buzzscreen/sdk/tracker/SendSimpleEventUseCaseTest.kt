package com.zenvitec.buzzscreen.sdk.tracker

import com.zenvitec.buzzcore.utils.params.ParamsBuilder
import com.zenvitec.buzzcore.utils.params.ParamsInjector
import com.zenvitec.buzzscreen.sdk.StubBackend
import com.zenvitec.buzzscreen.sdk.tracker.data.datasource.EventDataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.tracker.data.repository.EventRepositoryImpl
import com.zenvitec.buzzscreen.sdk.tracker.domain.SendSimpleEventUseCase
import com.zenvitec.buzzscreen.sdk.tracker.network.EventHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class SendSimpleEventUseCaseTest {
    private val backend = StubBackend()

    private fun useCase() = SendSimpleEventUseCase(
        EventRepositoryImpl(
            EventDataSourceRetrofit(backend.retrofit.create(EventHttpClient::class.java), ParamsBuilder(ParamsInjector()))
        )
    )

    @After
    fun recover() = backend.recover()

    @Test
    fun anEventReachesTheServer() {
        backend.await(useCase().execute("lockscreen_unlock")).assertComplete()

        val request = backend.request("/benefit/event/")
        assertEquals("POST", request.method())
        assertEquals("lockscreen_unlock", backend.form(request)["event_name"])
    }

    @Test
    fun aServerErrorFailsTheEventWithItsStatusMessage() {
        backend.server.fail("/benefit/event", 503)

        backend.await(useCase().execute("lockscreen_unlock"))
            .assertError { it !is HttpException && !it.message.isNullOrEmpty() }
    }
}
