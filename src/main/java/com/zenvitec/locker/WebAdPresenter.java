/*
 * Displays a web creative in a WebView and sends clicks to an external browser. getItemView loads
 * either the creative's url or its inline HTML. click first dismisses the keyguard, then asks
 * BuzzLocker to open the click url.
 */
package com.zenvitec.locker;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvitec.buzzcore.model.creative.CreativeJS;
import com.zenvitec.buzzcore.model.creative.CreativeWeb;
import com.zenvitec.buzzcore.utils.StringUtils;
import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.lockscreen.ext.SystemLockScreenExtensionKt;
import com.zenvitec.buzzscreen.sdk.model.session.RollingSession;

/** An HTML (or script) campaign shown in a web view; a click opens its click url outside. */
public class WebAdPresenter extends CampaignPresenter<CreativeWeb> {

    public WebAdPresenter(CreativeWeb creative) {
        super(creative);
    }

    @Override
    public View getItemView(Activity activity, Campaign campaign, boolean prefetching) {
        WebView webView = new WebView(activity);
        // A plain WebViewClient keeps link navigations inside this WebView instead of launching
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // Script runs only for CreativeJS creatives.
        webView.getSettings().setJavaScriptEnabled(creative instanceof CreativeJS);
        // A non-empty url wins; the HTML fields are read only when the url is empty.
        if (StringUtils.isNotEmpty(creative.getUrl())) {
            webView.loadUrl(creative.getUrl());
        } else {
            String html = creative.getHtml();
            if (creative instanceof CreativeJS) {
                // The script goes after the markup, so it runs once the preceding HTML is parsed.
                html = html + "<script>" + ((CreativeJS) creative).getScript() + "</script>";
            }
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
        return webView;
    }

    @Override
    public boolean canHandleClick() {
        return StringUtils.isNotEmpty(creative.getClickUrl());
    }

    @Override
    public void click(Activity activity, Campaign campaign, RollingSession session) {
        if (!canHandleClick()) {
            return;
        }
        SystemLockScreenExtensionKt.dismissKeyguard(activity);
        BuzzLocker.getInstance().landingToExternal(creative.getClickUrl(), campaign.getPreferredBrowser());
    }
}
