/*
 * Main offerwall screen that hosts the tabs fragment and pairs it with a new TabsPresenter on
 * every creation. Before that, onCreate checks the launching intent in priority order. A VIEW
 * intent with data is routed through DeepLinkRouter. An ERROR_MESSAGE extra shows a dialog and
 * skips the splash. An EXTRA_VIEW_URL extra resets the session and opens a detail page, optionally
 * finishing this screen. onNewIntent repeats the error and URL cases for later intents, and the
 * SDK session is reset once the screen is finishing.
 */
package co.vellezo.offerwall.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import co.vellezo.offerwall.ui.OfwDialog as DialogHelper
import co.vellezo.offerwall.utils.FragmentHelper
import ads.offerwall.DeepLinkRouter
import ads.offerwall.LayoutIds
import ads.offerwall.VellezoSdk as OfferwallSdk
import ads.offerwall.ResourceIds
import ads.offerwall.StyleIds
import app.offerwall.tabs.OfferwallTabsFragment as TabsFragment
import app.offerwall.tabs.OfferwallTabsPresenter as TabsPresenter

class OfwListActivity : AppBaseActivity() {
    /**
     * True only for an ACTION_VIEW intent that carries a data URI.
     */
    private fun isViewIntent(): Boolean {
        return intent.data != null
                && intent.action != null
                && intent.action == Intent.ACTION_VIEW
    }

    /**
     * Class from OfferwallSdk.cardClass. It must be a TabsFragment with a no-argument constructor,
     * because onCreate instantiates it reflectively.
     */
    val fragmentClass: Class<*>?
        get() = OfferwallSdk.cardClass

    private var customView: View? = null

    /**
     * Sets the custom action bar's title label. Missing views do nothing, and exceptions are
     * swallowed.
     */
    fun setActionBarTitle(title: String?) {
        try {
            val supportActionBar: ActionBar? = supportActionBar
            if (supportActionBar != null) {
                val sv: View? = supportActionBar.customView
                val tv = sv?.findViewById<TextView?>(ResourceIds.titleLabel)
                tv?.setText(title)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows a message with a single confirm button that has no click handler of its own.
     */
    fun showErrorDialog(errorMsg: String) {
        DialogHelper.Builder(this)
            .setMessage(errorMsg)
            .setPositiveButton("확인", null)
            .create()
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(StyleIds.offerwallTheme)
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.ofwListActivity)

        // Action bar with back button
        FragmentHelper.setupActionBar(this, ResourceIds.toolbar) { actionBar ->
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(false)

            val cv =
                layoutInflater.inflate(LayoutIds.actionBarCustomView, null)

            cv.findViewById<ImageButton>(ResourceIds.backButton).setOnClickListener { finish() }

            val sdk = OfferwallSdk
            val dspLogo = sdk.icon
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

        // 커스텀 타이틀이 있다면 액션바에 적용.
        val sdk = OfferwallSdk
        // Applied here and again in onStart, so a title changed while the screen was stopped is
        // shown again on return.
        setActionBarTitle(sdk.titleProvider.actionBarTitle)

        // False unless the launcher says the splash was already shown. The error branch forces it
        // to true.
        var isSplashShown = intent.getBooleanExtra("IS_SPLASH_SHOWN", false)
        try {
            if (isViewIntent()) {
                val url = intent.data!!
                // When the router returns null for the URI, nothing is started and the list loads
                // as usual.
                DeepLinkRouter.intentFor(this, url)?.let {
                    startActivity(it)
                }
            } else if (intent.hasExtra("ERROR_MESSAGE")) {
                // 맨 처음 진입할 때 에러코드 처리
                // Deep link 처리 때는 에러 다이얼로그 노출 하지 않음.
                val errorMsg = intent.getStringExtra("ERROR_MESSAGE") ?: ""
                showErrorDialog(errorMsg)

                // 에러의 경우, 스플래시는 그냥 넘어감.
                isSplashShown = true
            } else if (intent.hasExtra("EXTRA_VIEW_URL")) {
                val url = intent.getStringExtra("EXTRA_VIEW_URL")
                var detailTitle: String? = null
                if (intent.hasExtra("EXTRA_DETAIL_TITLE")) {
                    detailTitle = intent.getStringExtra("EXTRA_DETAIL_TITLE")
                }

                if (url != null) {
                    // The session is reset before a detail page is opened from the launch intent.
                    // onNewIntent opens pages without this reset.
                    sdk.session.reset()

                    val sdkInstance = OfferwallSdk.getInitializedInstance()
                    sdkInstance?.openDetailPage(url, detailTitle)
                }

                // Only an explicit EXTRA_KEEP_PARENT of false finishes this screen, and the rest
                // of onCreate still runs. A missing extra keeps the screen open.
                if (intent.hasExtra("EXTRA_KEEP_PARENT") &&
                    !intent.getBooleanExtra("EXTRA_KEEP_PARENT", true)
                ) {
                    finish()
                }
            }
        } catch (e: Exception) {
        }


        // EXTRA_TAG_SLUG, EXTRA_TAB_SLUG 처리.
        val tabSlug = if (intent.hasExtra("EXTRA_TAB_SLUG")) {
            // A tab slug extra that is present but null also falls back to "all".
            intent.getStringExtra("EXTRA_TAB_SLUG") ?: "all"
        } else {
            "all"
        }
        // Null when absent and passed to the presenter as is.
        val tagSlug = intent.getStringExtra("EXTRA_TAG_SLUG")

        // 저장된 상태에서 다시 생성된 경우에는 복원된 프래그먼트를 재사용함.
        val fragmentTag: Int = ResourceIds.contentFrame
        var tabsFragment = supportFragmentManager.findFragmentById(fragmentTag) as TabsFragment?

        if (tabsFragment == null) {
            val c: Class<*> = fragmentClass!!
            tabsFragment = c.newInstance() as TabsFragment
            FragmentHelper.addFragment(this, tabsFragment, fragmentTag)
        }

        val repository = OfferwallSdk.repository
        // A new presenter is created on each onCreate, including when a restored fragment is
        // reused.
        val presenter = TabsPresenter(repository, tabsFragment as TabsFragment, applicationContext)

        presenter.setTabSlug(tabSlug)
        presenter.setTagSlug(tagSlug)
        // Passes whether the splash was already shown, which is true after an error message.
        tabsFragment.setSplashShown(isSplashShown)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Unlike onCreate, this path does not route deep-link VIEW intents or reset the session.
        // The activity's stored intent is not replaced by the new one.
        if (intent != null) {
            try {
                if (intent.hasExtra("ERROR_MESSAGE")) {
                    // Deep link 처리 때는 에러 다이얼로그 노출 하지 않음.
                    val errorMsg = intent.getStringExtra("ERROR_MESSAGE") ?: ""
                    showErrorDialog(errorMsg)
                } else if (intent.hasExtra("EXTRA_VIEW_URL")) {
                    val url = intent.getStringExtra("EXTRA_VIEW_URL")
                    var detailTitle: String? = null
                    if (intent.hasExtra("EXTRA_DETAIL_TITLE")) {
                        detailTitle = intent.getStringExtra("EXTRA_DETAIL_TITLE")
                    }

                    if (url != null) {
                        val sdk: OfferwallSdk? = OfferwallSdk.getInitializedInstance()
                        sdk?.openDetailPage(url, detailTitle)
                    }
                }
            } catch (ignore: java.lang.Exception) {
            }


        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()

        setActionBarTitle(OfferwallSdk.titleProvider.actionBarTitle)
    }

    override fun onStop() {
        super.onStop()

        // 액티비티 종료 시에
        if (this.isFinishing()) {
            // Reset only when the screen is finishing, not on a plain stop such as moving to the
            // background.
            OfferwallSdk.session.reset()
        }
    }
}
