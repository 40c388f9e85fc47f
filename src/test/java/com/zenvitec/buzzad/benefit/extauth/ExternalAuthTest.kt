/*
 * Drives the external-auth flow through its repositories and use cases. The current provider and
 * the account id are saved to a PreferenceStore named "extauth", and a provider manager built
 * afterwards reports a sign-in only when both are present. The tests click a native ad, or ask the
 * manager directly, and scan the decor view for snackbar texts. tearDown resets both values, so
 * each test starts signed out.
 */
package com.zenvitec.buzzad.benefit.extauth

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountIdRepositoryImpl
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthProviderRepositoryImpl
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthAccountIdLocalDatasource
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthProviderLocalDatasource
import com.zenvitec.buzzad.benefit.extauth.data.source.memory.ExternalAuthProviderMemoryDatasource
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SaveExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SaveExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthComebackDummyActivity
import com.zenvitec.buzzad.benefit.extauth.provider.BuzzAdBenefitExtauthProvider
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/**
 * External auth: after an ad, a user signed in with Naverpay gets the point-history snackbar, whose
 * action opens the history; the comeback screen the provider returns to closes at once.
 */
@RunWith(RobolectricTestRunner::class)
class ExternalAuthTest {
    /**
     * These are getters, not stored values. Each access builds fresh repositories over the same
     * "extauth" preferences, so values written through one are read through the next.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val store get() = PreferenceStore(context, "extauth")
    private val providers get() = ExternalAuthProviderRepositoryImpl(ExternalAuthProviderMemoryDatasource(), ExternalAuthProviderLocalDatasource(store))
    private val accountIds get() = ExternalAuthAccountIdRepositoryImpl(ExternalAuthAccountIdLocalDatasource(store))

    @After
    fun tearDown() {
        // Both values are cleared; a leftover provider or account id would change what the next
        // test's manager reports.
        ResetExternalAuthCurrentProviderUseCase(providers).execute()
        ResetExternalAuthAccountIdUseCase(accountIds).execute()
    }

    private fun signInWithNaverpay() {
        SaveExternalAuthCurrentProviderUseCase(providers).execute(ExternalAuthProvider.NAVERPAY)
        // The account id completes the sign-in; without it the saved provider alone doesn't count.
        SaveExternalAuthAccountIdUseCase(accountIds).execute("naver-account-1")
    }

    /**
     * An install ad with reward 0 and action_reward 300. The 300 is the number the snackbar
     * reports.
     */
    private fun installAd(): Ad = Gson().fromJson(
        """{"id":7,"unit_id":"feed-unit","title":"앱 설치","reward":0,"action_reward":300,"action_type":"install"}""",
        Ad::class.java,
    )

    /**
     * Collects the text of every snackbar text view under root, depth first. An empty list means
     * no snackbar was shown, and more than one entry means duplicates.
     */
    private fun snackbarTexts(root: View): List<String> {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (view is TextView && view.id == com.google.android.material.R.id.snackbar_text) texts.add(view.text.toString())
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
        return texts
    }

    @Test
    fun aClickedAdShowsThePointHistorySnackbarWhoseActionOpensTheHistory() {
        // Started here because its address is the start of the point-history link checked at the
        // end.
        val server = StubServer.start()
        signInWithNaverpay()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val content = FrameLayout(activity).also { activity.setContentView(it) }
        val adView = NativeAdView(activity).also { content.addView(it) }
        // Built after the sign-in is saved, so it reads a logged-in state.
        val manager = BuzzAdBenefitExtauthProvider.createExtauthProviderManager(activity, activity.lifecycle)
        assertTrue(manager.isLoggedIn())

        val nativeAd = NativeAd("feed-unit", installAd())
        // Hooks the manager to this ad's events on this view, so the click below leads to the
        // snackbar request.
        BuzzAdBenefitExtauthProvider.addExtauthNativeAdOnEventListener(manager, adView, nativeAd)
        nativeAd.onClick(activity)
        // Runs what the click posted, so the snackbar is attached before the view tree is scanned.
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        // Exactly one snackbar, with the ad's action_reward of 300 in its text.
        assertEquals(listOf("300 포인트가 네이버페이 포인트 내역에 적립돼요"), snackbarTexts(root))

        // The action opens the point history of the (localized) auth server.
        val action = root.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)
        assertEquals("내역 보기", action.text.toString())
        action.performClick()
        // The action started an activity whose data is the server address followed by the Naverpay
        // point-history path.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(server.address() + "/benefit/extauth/naverpay/point-history", opened.dataString)
    }

    @Test
    fun withoutANaverpaySignInNoMessageIsShown() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val content = FrameLayout(activity).also { activity.setContentView(it) }
        val adView = NativeAdView(activity).also { content.addView(it) }

        // A provider without an account id is not a sign-in.
        SaveExternalAuthCurrentProviderUseCase(providers).execute(ExternalAuthProvider.NAVERPAY)
        val manager = BuzzAdBenefitExtauthProvider.createExtauthProviderManager(activity, activity.lifecycle)
        // A provider with no account id: isLoggedIn is false.
        assertFalse(manager.isLoggedIn())
        // Asked directly, a signed-out manager shows nothing either.
        manager.requestPointHistoryMessage(adView, installAd())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(snackbarTexts(activity.window.decorView).isEmpty())

        // The provider survives the process through the stored value.
        SaveExternalAuthAccountIdUseCase(accountIds).execute("naver-account-1")
        // Resetting a memory datasource leaves the PreferenceStore untouched, and the manager
        // built next still reports a sign-in from it.
        ExternalAuthProviderMemoryDatasource().resetCurrentAuthProvider()
        assertTrue(BuzzAdBenefitExtauthProvider.createExtauthProviderManager(activity, activity.lifecycle).isLoggedIn())
    }

    @Test
    fun theComebackActivityFinishesAtOnce() {
        val controller = Robolectric.buildActivity(ExternalAuthComebackDummyActivity::class.java).setup()
        // By the end of setup() the activity has already asked to finish.
        assertTrue(controller.get().isFinishing)
        assertNotNull(controller.get().findViewById(android.R.id.content))
        // It finishes without starting any other activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
