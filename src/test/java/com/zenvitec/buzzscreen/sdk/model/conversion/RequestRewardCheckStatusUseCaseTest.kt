package com.zenvitec.buzzscreen.sdk.model.conversion

import com.zenvitec.buzzscreen.sdk.StubBackend
import com.zenvitec.buzzscreen.sdk.model.conversion.data.ConversionRepositoryImpl
import com.zenvitec.buzzscreen.sdk.model.conversion.data.ConversionServiceApi
import com.zenvitec.buzzscreen.sdk.model.conversion.data.model.ConversionStatusCheckResponse.RewardStatus
import com.zenvitec.buzzscreen.sdk.model.conversion.data.source.ConversionDataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.model.conversion.domain.RequestRewardCheckStatusUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class RequestRewardCheckStatusUseCaseTest {
    private val backend = StubBackend()
    private val statusCheckUrl = backend.server.address() + "/benefit/conversions/status?campaign_id=42"

    private fun useCase() = RequestRewardCheckStatusUseCase(
        ConversionRepositoryImpl(ConversionDataSourceRetrofit(backend.retrofit.create(ConversionServiceApi::class.java)))
    )

    @After
    fun recover() = backend.recover()

    @Test
    fun theConversionStatusIsReadFromTheCampaignsCheckUrl() {
        val observer = backend.await(useCase()(statusCheckUrl)).assertComplete()

        assertEquals(RewardStatus.SUCCESS, observer.values().single().result)
        val request = backend.request("/benefit/conversions/status")
        assertEquals("GET", request.method())
        assertEquals("42", request.url().queryParameter("campaign_id"))
    }

    @Test
    fun aFailedStatusCheckReachesTheCaller() {
        backend.server.fail("/benefit/conversions", 500)
        backend.await(useCase()(statusCheckUrl)).assertError(HttpException::class.java)
    }
}
