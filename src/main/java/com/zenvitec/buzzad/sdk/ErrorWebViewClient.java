/*
 * Routes page navigations: web links stay inside the view, other links become system intents, and
 * a failed main-frame load is replaced by a small local page whose link retries the failing url.
 * The error page takes its texts from ErrorMessages.
 */
package com.zenvitec.buzzad.sdk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the offerwall's own pages in the web view, hands other schemes (store, intents) to the
 * system, and shows the "BuzzAd Error Page" in place of a page that could not be loaded.
 */
class ErrorWebViewClient extends WebViewClient {
    static final String ERROR_PAGE_TITLE = "BuzzAd Error Page";

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            // Returning false lets the web view load http and https links itself.
            return false;
        }
        try {
            // An intent: link is parsed together with its own action and extras; any other scheme,
            // for example tel:123, becomes a view intent on that uri.
            Intent intent = "intent".equals(scheme)
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, uri);
            // The browsable category plus the cleared component and selector mean that only
            // activities accepting browsable links for the action and data can receive the intent,
            // not a class named in the link.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException | java.net.URISyntaxException e) {
            // Failures are swallowed and true is still returned, so the web view never tries to
            // load a non-web link itself.
            return true;
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Failed images, scripts or frames leave the page as it is; only a failed top-level load
        // is replaced.
        if (request.isForMainFrame()) {
            showErrorPage(view, request.getUrl().toString());
        }
    }

    void showErrorPage(WebView view, String failingUrl) {
        // Every inserted text is HTML-escaped, so quotes or angle brackets in the failing url
        // cannot break the link attribute.
        String html = "<html><head><title>" + ERROR_PAGE_TITLE + "</title>"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head>"
                + "<body style=\"text-align:center;font-family:sans-serif\">"
                + "<h3>" + TextUtils.htmlEncode(ErrorMessages.title) + "</h3>"
                + "<p>" + TextUtils.htmlEncode(ErrorMessages.message) + "</p>"
                + "<a href=\"" + TextUtils.htmlEncode(failingUrl) + "\">" + TextUtils.htmlEncode(ErrorMessages.retry) + "</a>"
                + "</body></html>";
        // Using the failing url as both base and history url keeps it as the page's address, so
        // the retry link reloads it. The title makes getTitle() report ERROR_PAGE_TITLE.
        view.loadDataWithBaseURL(failingUrl, html, "text/html", "utf-8", failingUrl);
    }
}
