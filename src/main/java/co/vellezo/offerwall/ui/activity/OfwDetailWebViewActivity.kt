/*
 * Shows one page in a WebView. onCreate sets the theme, wires the title and back button, enables
 * JavaScript and DOM storage, then loads the localized "url" extra. Every navigation the page
 * starts passes through openOutside, which keeps http and https in the WebView and sends other
 * schemes out. Back walks the WebView's history before closing the screen, and subclasses inherit
 * this whole flow.
 */
package co.vellezo.offerwall.ui.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.TextView
import ads.offerwall.DeepLinkRouter
import ads.offerwall.LayoutIds
import ads.offerwall.ResourceIds
import ads.offerwall.StyleIds
import com.zenvitec.lib.endpoint.ServerUrlSettings

/**
 * The offerwall's in-app browser (extras "url" and "title"). Links to the offerwall's own deep
 * links open their screens; links of other schemes go to the app that handles them.
 */
open class OfwDetailWebViewActivity : AppBaseActivity() {
    protected lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView, so the inflated views
        // take it.
        setTheme(StyleIds.offerwallTheme)
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.ofwWebViewActivity)
        // Safe calls let a layout without a title or back button still open.
        findViewById<TextView>(ResourceIds.titleLabel)?.text = intent.getStringExtra("title")
        findViewById<ImageButton>(ResourceIds.backButton)?.setOnClickListener { finish() }

        webView = findViewById(ResourceIds.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Returning true cancels the WebView's own load; false lets it load the link itself.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                openOutside(request.url)
        }
        val url = intent.getStringExtra("url")
        // With no usable url, the screen closes at once instead of showing a blank page.
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        // localize points the address at the server chosen in the server-address setting.
        webView.loadUrl(ServerUrlSettings.localize(url))
    }

    /** True when the link was handed to another screen or app instead of this page. */
    protected fun openOutside(uri: Uri): Boolean {
        // A link without a scheme stays in the WebView.
        val scheme = uri.scheme ?: return false
        if (scheme == "http" || scheme == "https") return false
        // The router's screen comes first; a link it returns no intent for goes to whatever app
        // handles ACTION_VIEW.
        val target = DeepLinkRouter.intentFor(this, uri) ?: Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(target)
        } catch (e: ActivityNotFoundException) {
            // nothing handles it: stay on the page
        }
        // True even when no app could take the link, so the WebView never tries to load a scheme
        // it can't show.
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The check is needed because webView is lateinit, and reading it unset would throw.
        if (this::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
