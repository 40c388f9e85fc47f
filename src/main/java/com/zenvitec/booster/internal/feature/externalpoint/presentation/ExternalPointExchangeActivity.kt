/*
 * Shows the external point exchange page in a WebView for the logged-in user. onCreate inflates
 * the layout and injects the user component. If no component exists, it shows a login message and
 * stops. Otherwise it fetches the config off the main thread. If the plugin is enabled with a
 * landing URL, it loads that URL with the user ID appended; in every other case it finishes. The
 * WebViewClient toggles the progress bar and shows a retry message, swipe-to-refresh reloads the
 * page, and a JavaScript bridge lets the page close the activity or read the dark mode setting.
 */
package com.zenvitec.booster.internal.feature.externalpoint.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityExternalPointExchangeBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.feature.config.domain.model.ExternalPointPlugin
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.user.di.UserId
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.booster.internal.library.logger.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@UserScope
class ExternalPointExchangeActivity : DestroyableAppCompatActivity() {
    private lateinit var binding: BstActivityExternalPointExchangeBinding

    @Inject
    @UserId
    internal lateinit var userId: String

    @Inject
    internal lateinit var fetchBuzzBoosterConfig: FetchBuzzBoosterConfig

    /**
     * Holds the config subscription; it is cleared in onDestroy so the callback cannot run against
     * a destroyed WebView.
     */
    private val disposables = CompositeDisposable()

    /**
     * Reads binding lazily; it is only attached in loadWebView, after onCreate has set binding.
     */
    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.progressBar.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
            super.onPageStarted(view, url, bitmap)
            binding.progressBar.visibility = View.VISIBLE
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // This overload also fires for failed subresources, so only main-frame failures show
            // the retry message.
            if (request?.isForMainFrame == true) {
                showErrorMessage(R.string.bst_retry_suggestion_message)
            }
        }
    }

    override fun getBuzzBoosterActivityTag(): BuzzBoosterActivityTag = BuzzBoosterActivityTag.EXTERNAL_POINT_EXCHANGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BstActivityExternalPointExchangeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before fetchBuzzBoosterConfig is used, because that lateinit field is unset
        // until injection.
        val injected = injectUserComponent()
        if (!injected) {
            showErrorMessage(R.string.bst_login_needed)
            // Returning here skips the fetch and the swipe-refresh setup, so the page stays on the
            // error view.
            return
        }
        // The safe cast turns any plugin other than Enabled into null, which the null check below
        // treats like a missing URL.
        val disposable = fetchBuzzBoosterConfig()
            .map { config -> config.plugins.externalPoint as? ExternalPointPlugin.Enabled }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { plugin ->
                    if (plugin?.landingUrl != null) {
                        // A landing URL L and user ID 42 give L?userID=42.
                        loadWebView("${plugin.landingUrl}?userID=${userId}")
                    } else {
                        BuzzLog.e("ExternalPointExchange", "Cannot find a external point plugin")
                        finish()
                    }
                },
                { error ->
                    BuzzLog.e("ExternalPointExchange", "Cannot find a external point plugin $error")
                    finish()
                }
            )
        disposables.add(disposable)
        setupSwipeRefresh()
    }

    override fun onDestroy() {
        // Destroyed before super.onDestroy so the WebView releases its resources while the
        // activity still exists.
        binding.webView.destroy()
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Returns false when no user component exists; injection is then skipped and the lateinit
     * fields stay unset.
     */
    private fun injectUserComponent(): Boolean {
        BuzzBooster.getUserComponent()?.inject(this)
        return BuzzBooster.getUserComponent() != null
    }

    private fun loadWebView(url: String?) {
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = webViewClient
        binding.webView.settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            // Lets pages served over HTTPS load some HTTP content, following the WebView
            // compatibility rules.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Pages call this as BuzzBooster.close() and BuzzBooster.isDarkMode(). Added before the
        // load, so the first page already sees it.
        binding.webView.addJavascriptInterface(WebViewJavascriptInterface(this), "BuzzBooster")
        binding.webView.loadUrl(url)
    }

    private class WebViewJavascriptInterface constructor(private val activity: Activity) {
        @JavascriptInterface
        fun close() {
            activity.finish()
        }

        @JavascriptInterface
        fun isDarkMode(): Boolean {
            // Masks uiMode down to its night bits, so NIGHT_YES gives true and NIGHT_NO or
            // UNDEFINED give false.
            return (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.webView.reload()
            // Clears the spinner at once; the progress bar shown by onPageStarted then marks the
            // reload instead.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun showErrorMessage(errorMessageResId: Int) {
        showErrorView(resources.getString(errorMessageResId))
    }

    /**
     * A null message hides the error view; showErrorMessage always passes a resolved string.
     */
    private fun showErrorView(message: String?) {
        if (message != null) {
            binding.errorView.visibility = View.VISIBLE
            binding.errorView.setMessage(message)
        } else {
            binding.errorView.visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun makeStartActivityIntent(context: Context): Intent = Intent(context, ExternalPointExchangeActivity::class.java)

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(makeStartActivityIntent(context))
        }
    }
}
