/*
 * Tests the native ad overlay that promotes the feed. A NativeAd2View holding a title, media and
 * CTA is put on a visible window, and a pool of three ads is bound to it. Clicking the CTA
 * finishes an ad. The overlay then shows, and tapping it starts the benefit hub. Hiding and
 * showing the window again brings the next ad. A second finished ad within the display interval
 * gets no overlay. A second test checks that an ad view removed from its parent stops being
 * actually visible.
 */
package com.zenvitec.buzzad.benefit.nativead.presentation

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BenefitTestSupport
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2Pool
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2PoolInitListener
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2StateChangedListener
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2View
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2ViewComponents
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import android.net.Uri
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubActivity
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeOverlayTest {
    private val server = BenefitTestSupport.server()

    @After
    fun recover() = server.recover()

    @Test
    fun aFinishedAdShowsTheOverlayThatPromotesTheFeed() {
        // Sends Robolectric's log output to standard output, so the SDK's logs appear with the
        // test results.
        org.robolectric.shadows.ShadowLog.stream = System.out
        BenefitTestSupport.initSdk()
        BenefitTestSupport.signIn()
        // Only created here; the life cycle moves on after the content view is set.
        val controller = Robolectric.buildActivity(Activity::class.java).create()
        val activity = controller.get()
        val adView = NativeAd2View(activity)
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val title = TextView(activity)
        val media = MediaView(activity)
        val cta = DefaultCtaView(activity)
        listOf(title, media, cta).forEach { column.addView(it) }
        adView.addView(column)
        activity.setContentView(adView)
        // The activity goes through start, resume, visible and window focus, and its window is
        // then shown, all before any ad is bound.
        controller.start().resume().visible().windowFocusChanged(true)
        BenefitTestSupport.showWindow(activity, true)
        // The description and icon are detached views that are never laid out; only title, media
        // and CTA sit in the column.
        val components = NativeAd2ViewComponents(adView, media, cta, title, TextView(activity), ImageView(activity), null, null, emptyList())

        // The pool's feed is the app's default feed, so its ads promote it with the overlay.
        val pool = NativeAd2Pool(BenefitTestSupport.NATIVE_UNIT_ID)
        val shown = ArrayList<NativeAd2>()
        // Registered on slot 0, the index bound below, and before init, so the first ad shown is
        // recorded.
        pool.addNativeAd2StateChangedListener(0, object : NativeAd2StateChangedListener {
            override fun onRequested() = Unit
            override fun onNext(nativeAd2: NativeAd2) { shown.add(nativeAd2) }
            override fun onComplete() = Unit
            override fun onError(adError: AdError) = Unit
        })
        var loaded = -1
        pool.init(3, object : NativeAd2PoolInitListener {
            override fun onLoaded(adCount: Int) { loaded = adCount }
            override fun onError(adError: AdError) { loaded = 0 }
        })
        // All three ads are used: one is shown first, a second after the hub round trip, and a
        // third after the next click.
        BenefitTestSupport.waitUntil { loaded == 3 }
        pool.bind(0, components)
        BenefitTestSupport.waitUntil { shown.size == 1 }
        val overlay = adView.getNativeOverlayView()!!
        // Hidden while the ad is still running.
        assertNotEquals(View.VISIBLE, overlay.visibility)

        cta.performClick()

        // The click finishes the ad; for this pool's feed that brings the overlay instead of the
        // next ad.
        BenefitTestSupport.waitUntil { overlay.visibility == View.VISIBLE }
        val description = overlay.findViewById<TextView>(R.id.overlayDescriptionTextView)
        // The text is waited for separately from the visibility.
        BenefitTestSupport.waitUntil { description?.text?.toString() == "More points are waiting\nin the feed" }
        // No next ad yet while the overlay is up.
        assertEquals(1, shown.size)

        // Tapping the overlay opens the benefit hub with the overlay's deeplink.
        while (shadowOf(activity).nextStartedActivity != null) Unit // the ad's landing page
        overlay.getChildAt(0).performClick()
        // Peeks without taking the intent, so the next call below returns the hub intent.
        BenefitTestSupport.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val hub = shadowOf(activity).nextStartedActivity
        assertEquals(BenefitHubActivity::class.java.name, hub.component!!.className)
        assertEquals(EntryPoint.Type.NATIVE_OVERLAY, hub.getParcelableExtra<EntryPoint>(BenefitHubFragment.EXTRA_ENTRY_POINT)!!.type)
        // The deeplink's last path segment is "benefithub".
        assertEquals("benefithub", hub.getParcelableExtra<Uri>(BenefitHubFragment.EXTRA_DEEPLINK)!!.lastPathSegment)

        // Back from the hub, the clicked overlay closes and the next ad comes.
        BenefitTestSupport.showWindow(activity, false)
        // Waits until the view counts as hidden before the window is shown again.
        BenefitTestSupport.waitUntil { !adView.actualVisible }
        BenefitTestSupport.showWindow(activity, true)
        BenefitTestSupport.waitUntil { shown.size == 2 }
        // When the second ad arrives the overlay is hidden again.
        assertNotEquals(View.VISIBLE, overlay.visibility)

        // Within the display interval a finished ad shows no overlay: the next ad follows at once.
        cta.performClick()
        // The third ad follows the click directly, with no overlay in between.
        BenefitTestSupport.waitUntil { shown.size == 3 }
        assertNotEquals(View.VISIBLE, overlay.visibility)
    }

    @Test
    fun anAdViewTakenOffTheScreenIsNoLongerActuallyVisible() {
        BenefitTestSupport.initSdk()
        // No sign-in: this test checks only visibility and loads no ads.
        val controller = Robolectric.buildActivity(Activity::class.java).create()
        val activity = controller.get()
        val adView = NativeAd2View(activity)
        adView.addView(TextView(activity).apply { text = "Ad" })
        val screen = FrameLayout(activity).apply { addView(adView) }
        activity.setContentView(screen)
        controller.start().resume().visible().windowFocusChanged(true)
        BenefitTestSupport.showWindow(activity, true)
        // Starts from a visible state, so the assertion below shows the effect of the removal.
        BenefitTestSupport.waitUntil { adView.actualVisible }

        screen.removeView(adView)

        // Read right after removal with no looper idle, so removing the view updates actualVisible
        // at once.
        assertFalse(adView.actualVisible)
    }
}
