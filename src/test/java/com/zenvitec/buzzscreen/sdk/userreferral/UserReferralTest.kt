package com.zenvitec.buzzscreen.sdk.userreferral

import android.app.Activity
import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.buzzscreen.sdk.StubBackend
import com.zenvitec.buzzscreen.sdk.userreferral.data.datasource.UserReferralDataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.userreferral.data.mapper.DeviceUserMapper
import com.zenvitec.buzzscreen.sdk.userreferral.data.mapper.RewardConfigMapper
import com.zenvitec.buzzscreen.sdk.userreferral.data.mapper.UserMapper
import com.zenvitec.buzzscreen.sdk.userreferral.data.repository.UserReferralRepositoryImpl
import com.zenvitec.buzzscreen.sdk.userreferral.domain.GetUserUseCase
import com.zenvitec.buzzscreen.sdk.userreferral.domain.PostUserReferralUseCase
import com.zenvitec.buzzscreen.sdk.userreferral.network.UserReferralHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class UserReferralTest {
    private val backend = StubBackend()
    private val repository = UserReferralRepositoryImpl(
        UserReferralDataSourceRetrofit(backend.retrofit.create(UserReferralHttpClient::class.java)),
        UserMapper(DeviceUserMapper(), RewardConfigMapper())
    )

    private var savedBirthYear: Int? = null

    @After
    fun recover() {
        BuzzScreen.getInstance().setFamiliesPolicyModeEnabled(false)
        savedBirthYear?.let { BuzzScreen.getInstance().userProfile.birthYear = it }
        backend.recover()
    }

    @Test
    fun theUserIsReadAndTheReferrerCodePosted() {
        val user = backend.await(GetUserUseCase(repository).execute(1001)).assertComplete().values().single()
        assertEquals("TRX1001", user.deviceUser.code)
        assertEquals(1001, user.deviceUser.deviceId)
        assertTrue(user.rewardConfig.enabled)
        assertEquals(300, user.rewardConfig.amount)

        backend.await(PostUserReferralUseCase(repository).execute(1001, "FRIEND42")).assertComplete()
        val request = backend.request("/benefit/users/1001/referral")
        assertEquals("POST", request.method())
        assertEquals("FRIEND42", backend.form(request)["code"])
    }

    @Test
    fun aChildUnderTheFamiliesPolicyNeverReachesTheServer() {
        BuzzScreen.init("app-1", "unit-1", RuntimeEnvironment.getApplication(), Activity::class.java)
        val profile = BuzzScreen.getInstance().userProfile
        savedBirthYear = profile.birthYear
        profile.birthYear = Calendar.getInstance().get(Calendar.YEAR) - 10
        BuzzScreen.getInstance().setFamiliesPolicyModeEnabled(true)

        backend.await(GetUserUseCase(repository).execute(1001)).assertError { it.message!!.startsWith("[GOOGLE_AGE_POLICY]") }
        backend.await(PostUserReferralUseCase(repository).execute(1001, "FRIEND42")).assertError(Throwable::class.java)
        assertTrue(backend.requests.isEmpty())
    }

    @Test
    fun anUnknownUserFailsWithTheStatusMessage() {
        backend.await(GetUserUseCase(repository).execute(2002)).assertError { !it.message.isNullOrEmpty() }
    }
}
