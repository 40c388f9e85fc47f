/*
 * Navigation tests for the pop content screen. HostLandingFragment and HostUtilityHandler play the
 * host app. The handler class goes both into the SDK config and into the content intent, and its
 * three buttons call the handler's launch methods. click finds a button by its exact text inside
 * the utility container, clicks it and idles 500 ms. The first test walks the buttons in order and
 * checks the back stack between steps. The second starts the content screen with a data URI.
 */
package com.zenvitec.buzzad.benefit.pop.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.BenefitTestSupport
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.PopContentActivity
import com.zenvitec.buzzad.benefit.pop.PopTestSupport
import com.zenvitec.buzzad.benefit.pop.PopTestSupport.app
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.feedutility.PopUtilityLayoutHandler
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The host's own screen, opened inside the pop content. */
class HostLandingFragment : Fragment() {
    /**
     * Its only view is a single TextView, so when this fragment is present it shows the host's
     * screen inside the pop.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = "내 이벤트" }
}

/** The host's utility view on the pop content: three buttons. */
class HostUtilityHandler(context: Context) : PopUtilityLayoutHandler(context) {
    /**
     * The button labels are the exact strings that click() looks for, so renaming one breaks the
     * test.
     */
    override fun onCreateView(parent: ViewGroup): View = LinearLayout(context).apply {
        addView(TextView(context).apply {
            text = "이벤트"
            // The landing info pairs the host fragment with a string resource; the test checks
            // that the toolbar title shows that string's text.
            setOnClickListener { launchCustomFragment(CustomInAppLandingInfo(HostLandingFragment(), R.string.buzz_pop_default_name)) }
        })
        addView(TextView(context).apply {
            text = "설정"
            setOnClickListener { launchSettings() }
        })
        addView(TextView(context).apply {
            text = "문의"
            setOnClickListener { launchInquiry() }
        })
    }
}

/**
 * Pop navigation: from the host's utility view, the host's landing fragment, the settings and the
 * inquiry page open inside the pop content; a settings link opens the settings at once.
 */
@RunWith(RobolectricTestRunner::class)
class PopNavigationTest {
    @Before
    fun setUp() {
        PopTestSupport.initSdkWithPop(utilityHandler = HostUtilityHandler::class.java)
        PopTestSupport.grantPermissions()
    }

    @After
    fun tearDown() = PopTestSupport.reset()

    /**
     * Each call runs 500 ms of main-looper tasks, so fragment transactions and posted work started
     * by a click have run before the checks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * A null link leaves the intent's data unset. The unit ID and handler class travel as extras,
     * as they would when the SDK opens this screen.
     */
    private fun contentIntent(link: Uri? = null) = Intent(app, PopContentActivity::class.java)
        .putExtra(PopContentActivity.EXTRA_UNIT_ID, PopTestSupport.POP_UNIT_ID)
        .putExtra(PopContentActivity.EXTRA_UTILITY_HANDLER_CLASS, HostUtilityHandler::class.java)
        .setData(link)

    /**
     * The search is depth-first for a TextView whose text equals the label exactly; the !! throws
     * when no such button exists.
     */
    private fun click(activity: PopContentActivity, text: String) {
        fun find(view: View): View? {
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) (0 until view.childCount).forEach { i -> find(view.getChildAt(i))?.let { return it } }
            return null
        }
        find(activity.findViewById(R.id.utilityContainer))!!.performClick()
        idle()
    }

    @Test
    fun theHostScreenTheSettingsAndTheInquiryOpenFromThePopContent() {
        val activity = Robolectric.buildActivity(PopContentActivity::class.java, contentIntent()).setup().get()
        idle()

        // The host's landing fragment, under the pop's toolbar with its title.
        click(activity, "이벤트")
        // The cast throws if the container holds any fragment other than the landing fragment.
        val landing = activity.supportFragmentManager.findFragmentById(R.id.feedContainer) as CustomInAppLandingFragment
        assertTrue(landing.childFragmentManager.findFragmentById(R.id.customContentContainer) is HostLandingFragment)
        assertEquals("팝", landing.requireView().findViewById<TextView>(R.id.title).text.toString())
        // Asking again for the same screen does not stack it twice; back closes it.
        click(activity, "이벤트")
        // After the same button is clicked twice, the back stack holds one entry, not two.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
        landing.requireView().findViewById<View>(R.id.backButton).performClick()
        idle()
        // The toolbar's back button pops that single entry, leaving the back stack empty.
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)

        // The settings, with the pop switch.
        click(activity, "설정")
        val settings = activity.supportFragmentManager.findFragmentById(R.id.feedContainer)
        assertTrue(settings is SettingsFragment)
        assertNotNull(settings!!.requireView().findViewById<View>(com.zenvitec.buzzad.benefit.presentation.feed.R.id.settingsPopSwitch))

        // The inquiry page of the pop unit, from the (stand-in) inquiry server.
        click(activity, "문의")
        // The inquiry button starts an ACTION_VIEW whose URL begins with the test server's address
        // and carries the pop unit ID.
        val inquiry = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, inquiry.action)
        assertTrue(inquiry.dataString, inquiry.dataString!!.startsWith(BenefitTestSupport.server().address()))
        assertTrue(inquiry.dataString, inquiry.dataString!!.contains(PopTestSupport.POP_UNIT_ID))
    }

    @Test
    fun aSettingsLinkOpensTheSettingsAndAWebLinkTheBrowser() {
        val settingsLink = Uri.parse("buzzad://" + app.packageName + "/settings")
        val activity = Robolectric.buildActivity(PopContentActivity::class.java, contentIntent(settingsLink)).setup().get()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.feedContainer) is SettingsFragment)

        val web = Uri.parse("https://example.org/event")
        val other = Robolectric.buildActivity(PopContentActivity::class.java, contentIntent(web)).setup().get()
        idle()
        // The first recorded intent carries the web URI; the assertNull that follows shows no
        // second activity was started.
        assertEquals(web, shadowOf(other).nextStartedActivity.data)
        assertNull(shadowOf(other).nextStartedActivity)
    }
}
