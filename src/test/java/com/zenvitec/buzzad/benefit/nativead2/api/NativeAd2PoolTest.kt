/*
 * Tests NativeAd2Pool. init fetches the requested number of ads and reports the count, and a
 * failing ads endpoint is reported as a SERVER_ERROR. A bound view shows one ad, then moves to a
 * different ad after its CTA is clicked. setUpViews initialises the SDK, signs in and builds an
 * activity holding a NativeAd2View with every ad part. listener and stateListener wrap lambdas in
 * the SDK's listener interfaces.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BenefitTestSupport
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2ViewComponents
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeAd2PoolTest {
    private val server = BenefitTestSupport.server()

    @After
    fun recover() = server.recover()

    @Test
    fun initLoadsTheAdsAndReportsTheCount() {
        BenefitTestSupport.initSdk()
        BenefitTestSupport.signIn()
        // -1 until the callback. Waiting on >= 0 rather than == 3 lets a wrong count fail the
        // assertion instead of timing out.
        var loaded = -1
        NativeAd2Pool(BenefitTestSupport.NATIVE_UNIT_ID).init(3, listener(onLoaded = { loaded = it }))
        BenefitTestSupport.waitUntil { loaded >= 0 }
        assertEquals(3, loaded)
    }

    @Test
    fun initReportsAnAdErrorWhenNoAdsCome() {
        BenefitTestSupport.initSdk()
        BenefitTestSupport.signIn()
        // Every ads request returns 500, so no ads arrive and init calls onError.
        server.fail("/benefit/ads", 500)
        var error: AdError? = null
        NativeAd2Pool(BenefitTestSupport.NATIVE_UNIT_ID).init(3, listener(onError = { error = it }))
        BenefitTestSupport.waitUntil { error != null }
        assertEquals(AdError.AdErrorType.SERVER_ERROR, error!!.adErrorType)
    }

    @Test
    fun aViewShowsAnAdAndMovesOnAfterItIsClickedAndRewarded() {
        val (activity, components) = setUpViews()
        // Feed unit "0" turns the overlay off, so a finished ad is followed by the next one.
        val pool = NativeAd2Pool(BenefitTestSupport.NATIVE_UNIT_ID, "0")
        val shown = ArrayList<NativeAd2>()
        pool.addNativeAd2StateChangedListener(0, stateListener { shown.add(it) })
        var loaded = -1
        // Waits for all three ads before binding.
        pool.init(3, listener(onLoaded = { loaded = it }))
        BenefitTestSupport.waitUntil { loaded == 3 }
        pool.bind(0, components)
        BenefitTestSupport.waitUntil { shown.size == 1 }
        // Image creatives show the creative alone; the texts stay hidden.
        assertEquals("Coffee coupon", shown[0].title)
        assertEquals(View.GONE, components.titleTextView.visibility)
        // The CTA label joins the reward, +3, with the call to action.
        assertEquals("+3 Get coupon", (components.ctaView as DefaultCtaView).text.toString())

        components.ctaView.performClick()

        // A second onNext means the clicked ad was replaced.
        BenefitTestSupport.waitUntil { shown.size == 2 }
        // A different object, not the same ad delivered again.
        assertNotSame(shown[0], shown[1])
        // The next ad has the same label, so it carries the same reward and call to action.
        assertEquals("+3 Get coupon", (components.ctaView as DefaultCtaView).text.toString())
        activity.finish()
    }

    private fun setUpViews(): Pair<Activity, NativeAd2ViewComponents> {
        BenefitTestSupport.initSdk()
        BenefitTestSupport.signIn()
        // setup() takes the activity through resume and visible; focus is given after the content
        // view is set.
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        val adView = NativeAd2View(activity)
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val title = TextView(activity)
        val description = TextView(activity)
        val icon = ImageView(activity)
        val media = MediaView(activity)
        val cta = DefaultCtaView(activity)
        listOf(title, description, icon, media, cta).forEach { column.addView(it) }
        adView.addView(column)
        activity.setContentView(adView)
        controller.windowFocusChanged(true)
        // The components take the views in the constructor's order: ad view, media, CTA, title,
        // description, icon.
        return activity to NativeAd2ViewComponents(adView, media, cta, title, description, icon, null, null, emptyList())
    }

    /**
     * Both callbacks default to no-ops, so each test passes only the one it checks.
     */
    private fun listener(onLoaded: (Int) -> Unit = {}, onError: (AdError) -> Unit = {}) =
        object : NativeAd2PoolInitListener {
            override fun onLoaded(adCount: Int) = onLoaded(adCount)

            override fun onError(adError: AdError) = onError(adError)
        }

    private fun stateListener(onNext: (NativeAd2) -> Unit) = object : NativeAd2StateChangedListener {
        override fun onRequested() = Unit

        override fun onNext(nativeAd2: NativeAd2) = onNext(nativeAd2)

        override fun onComplete() = Unit

        // Errors are printed rather than failing the test; a missing ad then shows up as a
        // timed-out wait.
        override fun onError(adError: AdError) {
            adError.printStackTrace()
        }
    }
}
