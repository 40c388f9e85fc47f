/*
 * Screen showing one ad's detail. The ad id comes from the launching intent's AD_ID extra, or 0
 * when it is absent. The screen installs a custom action bar whose back button closes it. It
 * creates the detail fragment from the SDK's configured class only when the content frame holds
 * none. It then binds a new AdPresenter to that fragment with the SDK repository.
 */
package co.vellezo.offerwall.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import app.offerwall.detail.AdPresenter
import app.offerwall.detail.ViewCacheFragment
import co.vellezo.offerwall.utils.FragmentHelper
import ads.offerwall.LayoutIds
import ads.offerwall.VellezoSdk as OfferwallSdk
import ads.offerwall.ResourceIds
import ads.offerwall.StyleIds

class OfwDetailActivity : AppBaseActivity() {
    /**
     * Class named by OfferwallSdk.popupClass. It must be a ViewCacheFragment with a no-argument
     * constructor, because onCreate instantiates it reflectively.
     */
    val fragmentClass: Class<*>?
        get() = OfferwallSdk.popupClass

    private var customView: View? = null

    /**
     * Sets the title label inside the custom action bar view. A missing action bar, custom view or
     * label makes it do nothing, and exceptions are swallowed.
     */
    fun setActionBarTitle(title: String?) {
        try {
            val supportActionBar: ActionBar? = supportActionBar
            if (supportActionBar != null) {
                val sv: View? = supportActionBar.customView
                val tv: TextView? = sv?.findViewById(ResourceIds.titleLabel)
                tv?.text = title
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so that it applies to the
        // views inflated afterwards.
        setTheme(StyleIds.offerwallTheme)
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.ofwDetailActivity)

        val adId = intent.getIntExtra("AD_ID", 0)

        // Action bar with back button
        FragmentHelper.setupActionBar(this, ResourceIds.toolbar) { actionBar ->
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(false)

            val cv =
                layoutInflater.inflate(LayoutIds.actionBarCustomView, null)
            cv.findViewById<ImageButton>(ResourceIds.backButton)
                .setOnClickListener { finish() }

            val sdk = OfferwallSdk
            val dspLogo = sdk.icon
            // When the SDK supplies an icon, it replaces the back button's image. The click still
            // closes the screen.
            if (dspLogo != null) cv.findViewById<ImageButton>(ResourceIds.backButton)
                .setImageDrawable(dspLogo)

            customView = cv
            actionBar.setCustomView(
                customView,
                ActionBar.LayoutParams(
                    -1, -1,
                    Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                )
            )
        }

        val fragmentTag: Int = ResourceIds.contentFrame
        // After recreation, the fragment manager restores the earlier fragment, so a new one with
        // AD_ID arguments is added only on first creation. The presenter is still built every
        // time.
        var demoFragment = supportFragmentManager.findFragmentById(fragmentTag) as ViewCacheFragment?
        if (demoFragment == null) {
            val c: Class<*> = fragmentClass!!
            demoFragment = c.newInstance() as ViewCacheFragment

            val args = Bundle()
            args.putInt("AD_ID", adId)
            demoFragment.setArguments(args)

            FragmentHelper.addFragment(this, demoFragment, fragmentTag)
        }

        val repository = OfferwallSdk.repository
        AdPresenter(adId, repository, demoFragment, applicationContext)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
