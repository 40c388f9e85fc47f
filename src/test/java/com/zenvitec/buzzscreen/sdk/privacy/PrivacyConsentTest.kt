package com.zenvitec.buzzscreen.sdk.privacy

import com.zenvitec.buzzcore.utils.params.ParamsBuilder
import com.zenvitec.buzzcore.utils.params.ParamsInjector
import com.zenvitec.buzzscreen.sdk.StubBackend
import com.zenvitec.buzzscreen.sdk.privacy.data.datasource.PrivacyDataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.privacy.data.mapper.PrivacyPolicyMapper
import com.zenvitec.buzzscreen.sdk.privacy.data.mapper.PrivacyPolicyTranslationMapper
import com.zenvitec.buzzscreen.sdk.privacy.data.network.PrivacyHttpClient
import com.zenvitec.buzzscreen.sdk.privacy.data.repository.PrivacyRepositoryImpl
import com.zenvitec.buzzscreen.sdk.privacy.domain.FetchPrivacyPolicyUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivacyConsentTest {
    private val backend = StubBackend()
    private val repository = PrivacyRepositoryImpl(
        PrivacyDataSourceRetrofit(backend.retrofit.create(PrivacyHttpClient::class.java), ParamsBuilder(ParamsInjector())),
        PrivacyPolicyMapper(PrivacyPolicyTranslationMapper())
    )

    @After
    fun recover() = backend.recover()

    @Test
    fun thePolicyIsFetchedForTheUnit() {
        val policy = backend.await(FetchPrivacyPolicyUseCase(repository).execute("KR", "unit-1"))
            .assertComplete().values().single()

        assertTrue(policy.isRequired)
        assertEquals(setOf("en", "ko"), policy.privacyPolicyTranslations.keys)
        assertEquals("Privacy policy", policy.privacyPolicyTranslations.getValue("en").title)
        val request = backend.request("/benefit/policies/privacy")
        assertEquals("GET", request.method())
        assertEquals("unit-1", request.url().queryParameter("unit_id"))
        assertEquals("KR", request.url().queryParameter("country"))
    }

    @Test
    fun aFailedPolicyFetchReachesTheCaller() {
        backend.server.fail("/benefit/policies/privacy", 500)
        backend.await(FetchPrivacyPolicyUseCase(repository).execute("", "unit-1")).assertError(Exception::class.java)
    }
}
