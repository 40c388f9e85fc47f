/*
 * Navigates inside and out of the pop screen. Fragment screens are added over the feed container
 * of an AppCompatActivity with slide animations and a back-stack entry, while http links open an
 * external activity. A custom fragment launch first checks whether content of the same kind is
 * already showing. If not, it pops the top entry before adding a new landing fragment. Settings
 * and custom fragment launches require an activity context and throw otherwise.
 */
package com.zenvitec.buzzad.benefit.pop.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment
import com.zenvitec.buzzad.benefit.util.InquiryManager
import com.zenvitec.lib.BuzzLog

internal class PopNavigator {
    private val LOG_TAG: String = PopNavigator::class.java.simpleName

    /**
     * Pops asynchronously, so the pop is queued and runs before a commit queued after it.
     */
    private fun popBackStack(activity: AppCompatActivity) {
        activity.supportFragmentManager.popBackStack()
    }

    /**
     * Adds instead of replacing, so the screen underneath stays. The four animations cover enter,
     * exit, pop enter and pop exit in that order.
     */
    private fun showFragment(activity: AppCompatActivity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                com.zenvitec.buzzresource.R.anim.zenvitec_slide_in_from_right_to_left,
                com.zenvitec.buzzresource.R.anim.zenvitec_slide_out_from_left_to_right,
                com.zenvitec.buzzresource.R.anim.zenvitec_slide_in_from_right_to_left,
                com.zenvitec.buzzresource.R.anim.zenvitec_slide_out_from_left_to_right
            )
            .add(R.id.feedContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Takes the fragment whose index equals the back-stack count and searches its child manager
     * for the shown content. With one entry, index 1 is the fragment added by the last
     * showFragment. The match succeeds when the content is the requested fragment's class or a
     * subclass of it.
     */
    private fun isSameFragmentShown(activity: AppCompatActivity, fragment: Fragment): Boolean {
        val fragmentManager = activity.supportFragmentManager
        val fragmentInPop = fragmentManager.fragments[fragmentManager.backStackEntryCount]
        val currentFragment = fragmentInPop.childFragmentManager.findFragmentById(R.id.customContentContainer)
        return currentFragment != null && fragment.javaClass.isAssignableFrom(currentFragment.javaClass)
    }

    /**
     * Matches only the buzzad scheme with this app's package name as the host.
     */
    fun isDeepLink(context: Context, uri: Uri): Boolean {
        return uri.scheme == "buzzad" && uri.host == context.packageName
    }

    @Throws(IllegalAccessException::class)
    fun launchCustomFragment(context: Context, customInAppLandingInfo: CustomInAppLandingInfo) {
        if (context !is AppCompatActivity) {
            throw IllegalAccessException("For launching fragment, context must be activity")
        }
        // Returns early when matching content is already on screen, so repeated launches do not
        // stack copies.
        if (isSameFragmentShown(context, customInAppLandingInfo.fragment)) return
        val customFragment = CustomInAppLandingFragment.newInstance(customInAppLandingInfo)
        // The current top entry is popped first, so the new landing takes its place rather than
        // piling on top.
        popBackStack(context)
        showFragment(context, customFragment)
    }

    fun launchInquiry(context: Context, unitId: String) {
        InquiryManager.showInquiryPage(context, unitId)
    }

    /**
     * Only one extra is set: the feed config when it is present, otherwise the unit id.
     */
    fun launchSettings(context: Context, unitId: String, config: FeedConfig?) {
        if (context !is AppCompatActivity) {
            throw IllegalAccessException("For Settings, context must be activity")
        }
        val fragment = SettingsFragment.newInstance()
        val args = Bundle()
        if (config != null) {
            args.putSerializable("com.zenvitec.buzzad.benefit.presentation.feed.settings.EXTRA_FEED_CONFIG", config)
        } else {
            args.putString("com.zenvitec.buzzad.benefit.presentation.feed.settings.EXTRA_UNIT_ID", unitId)
        }
        fragment.arguments = args
        showFragment(context, fragment)
    }

    fun launchUri(
        context: Context,
        uri: Uri,
        unitId: String,
        popEventSession: PopEventSession?
    ) {
        // Only schemes starting with http are handled, and any other URI does nothing here.
        // NEW_TASK lets a non-activity context start the viewer. When no app can open the link,
        // the failure is logged and a short toast is shown.
        if (uri.scheme != null && uri.scheme!!.startsWith("http")) {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                BuzzLog.e(LOG_TAG, "UNSUPPORTED_URL_SCHEME: $uri")
                Toast.makeText(
                    context,
                    context.getString(com.zenvitec.buzzad.browser.R.string.bz_browser_error_browser),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
