/*
 * Tests the FlexOfferwall activity with a PostingWebView shadow in place of every WebView. The
 * shadow sends the page's POST to the StubServer over HTTP and records the URL, form body, status
 * and reply. Each test builds the activity from an intent carrying a user key, an offerwall code
 * and a screen mode. It then calls the WebViewClient and the flexjs bridge object directly, as the
 * page would. The bridge's stored install offers are read back through some_action("get_cpi"),
 * which awaitReported polls to see whether an install report reached the server.
 */
package net.torleza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlexOfferwallTest.PostingWebView.class)
public class FlexOfferwallTest {
    /** The host's WebView for a POST: sends it to the server, as a browser would, and keeps the page it answers. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Recorded by postUrl for the assertions; page holds the reply body even for an error
         * status.
         */
        String postedUrl;
        String postedData;
        int status;
        String page;

        @Implementation
        protected void postUrl(String url, byte[] postData) throws Exception {
            postedUrl = url;
            postedData = new String(postData, StandardCharsets.UTF_8);
            // A real HTTP request with 5 s connect and read timeouts, so a test fails instead of
            // hanging on a server that doesn't answer.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(postData);
            }
            status = connection.getResponseCode();
            // For status 400 and above, HttpURLConnection gives the body only through
            // getErrorStream; getInputStream would throw.
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                page = bytes.toString("UTF-8");
            }
        }
    }

    /**
     * Started once per test instance, as JUnit builds one instance for each test.
     */
    private final StubServer server = StubServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    public FlexOfferwallTest() throws Exception {
    }

    @After
    public void recover() {
        server.recover();
    }

    private FlexOfferwall open() {
        Intent intent = new Intent(app, FlexOfferwall.class)
                .putExtra("userkey", "user-7").putExtra("flexcode", "flex-1").putExtra("ScreenMode", "LANDSCAPE");
        return Robolectric.buildActivity(FlexOfferwall.class, intent).setup().get();
    }

    private static FlexOfferwall.JsBridge bridgeOf(FlexOfferwall activity) {
        // ShadowWebView keeps the objects added with addJavascriptInterface; the one registered as
        // flexjs is the bridge.
        return (FlexOfferwall.JsBridge) ((PostingWebView) Shadow.extract(activity.webView)).getJavascriptInterface("flexjs");
    }

    /**
     * Parses a form-encoded body. The limit of 2 keeps any '=' inside a value, so "a=1&b=x%3Dy"
     * gives a to 1 and b to x=y after decoding. A repeated name keeps its last value, and a pair
     * with no '=' throws.
     */
    private static Map<String, String> form(String data) throws Exception {
        Map<String, String> fields = new HashMap<>();
        for (String pair : data.split("&")) {
            String[] nameValue = pair.split("=", 2);
            fields.put(nameValue[0], URLDecoder.decode(nameValue[1], "UTF-8"));
        }
        return fields;
    }

    @Test
    public void loadsItsPageWithTheBridgeAndAnswersThePagesCalls() throws Exception {
        FlexOfferwall activity = open();
        WebView webView = activity.webView;
        PostingWebView host = Shadow.extract(webView);

        // The page came from the stand-in server, posted with the intent's user and offerwall code.
        assertEquals(server.address() + "/flex/offerwall", host.postedUrl);
        assertEquals(200, host.status);
        assertTrue(host.page.contains("flexjs.insert_cpi"));
        Map<String, String> posted = form(host.postedData);
        assertEquals("user-7", posted.get("userkey"));
        assertEquals("flex-1", posted.get("flexcode"));
        assertEquals(app.getPackageName(), posted.get("package"));
        assertEquals(0, activity.getRequestedOrientation()); // LANDSCAPE

        // The shadow doesn't run the page, so the page-finished callback is called by hand; it
        // must drop the loading view.
        host.getWebViewClient().onPageFinished(webView, host.postedUrl);
        assertNull(activity.loadingView);

        // The page's calls, through the bridge it is given as "flexjs".
        FlexOfferwall.JsBridge bridge = bridgeOf(activity);
        assertNotNull(bridge);
        // checkPermission reports ok only once both permissions are granted.
        assertEquals("no", bridge.checkPermission());
        shadowOf(app).grantPermissions("android.permission.GET_ACCOUNTS", "android.permission.READ_PHONE_STATE");
        assertEquals("ok", bridge.checkPermission());
        // The id the bridge returns matches the aid field the form posted.
        assertEquals(posted.get("aid"), bridge.uniq_aid());

        bridge.insert_cpi("conv-100", "com.example.game", "imp-100");
        // get_cpi returns the stored offers, which now hold the package just inserted.
        assertTrue(bridge.some_action("get_cpi", "", "").contains("com.example.game"));
        bridge.some_action("google", "member@example.com", "");
        assertEquals("member@example.com", bridge.uniq_email());

        // An alert's button opens the address the page gave it, relative to the page.
        bridge.alert("설치 후 다시 열면 적립됩니다.", "확인", "offerwall?joined=conv-100");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.address() + "/flex/offerwall?joined=conv-100", host.getLastLoadedUrl());
        assertFalse(dialog.isShowing());

        // The back key goes to the page, which decides; its "back" close ends the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key is passed to the page by loading flex_back() into it, not handled by the
        // activity.
        assertEquals("javascript:flex_back()", host.getLastLoadedUrl());
        bridge.closeWindow("back", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anInstalledCostPerInstallOfferIsReportedOnceTheServerTakesIt() throws Exception {
        FlexOfferwall.JsBridge bridge = bridgeOf(open());
        bridge.insert_cpi("conv-200", "com.example.shop", "imp-200");
        PackageInfo shop = new PackageInfo();
        shop.packageName = "com.example.shop";
        // The package is installed first; the same PACKAGE_ADDED broadcast is then sent twice
        // below.
        shadowOf(app.getPackageManager()).installPackage(shop);
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.shop"));

        // The server refuses the report: the conversion is kept for the next sync.
        server.fail("/flex/cpi", 500);
        // Sent while /flex/cpi fails: after 500 ms the offer is still stored.
        app.sendBroadcast(added);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(awaitReported(bridge, 500));

        // It takes it: the conversion is dropped.
        server.recover();
        // The same broadcast again, now that the server accepts; the offer must leave the stored
        // list within 10 s.
        app.sendBroadcast(added);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(awaitReported(bridge, 10_000));
    }

    @Test
    public void aSubresourceThatFailsToLoadKeepsTheOfferwallOpen() {
        FlexOfferwall activity = open();
        PostingWebView host = Shadow.extract(activity.webView);
        WebResourceError error = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return android.webkit.WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
        // A failed subresource from another host (isForMainFrame false) leaves the activity open;
        // the same error on the main frame at the page URL finishes it.
        host.getWebViewClient().onReceivedError(activity.webView, request("https://tracker.example/pixel.gif", false), error);
        assertFalse(activity.isFinishing());

        host.getWebViewClient().onReceivedError(activity.webView, request(host.postedUrl, true), error);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheOfferwall() {
        FlexOfferwall activity = open();
        PostingWebView host = Shadow.extract(activity.webView);
        // Clears the starts left over from opening, so the null check below sees only starts
        // caused by this call.
        shadowOf(app).clearNextStartedActivities();
        // The offerwall's own pages stay in it, with the bridge.
        assertFalse(host.getWebViewClient().shouldOverrideUrlLoading(activity.webView, server.address() + "/flex/offerwall?tab=2"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Any other site's page goes to the browser, away from the bridge.
        assertTrue(host.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://advertiser.example/landing"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://advertiser.example/landing", opened.getDataString());
    }

    /** A request of the page (mainFrame) or of one of its parts, as the WebView reports it. */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        // A fixed GET with no redirect, no gesture and no headers; only the URL and the frame flag
        // vary.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    /** Waits, at most millis, until the stored conversions no longer hold com.example.shop; true if they stopped. */
    private static boolean awaitReported(FlexOfferwall.JsBridge bridge, long millis) throws InterruptedException {
        // Polls get_cpi every 20 ms until the deadline. A change after the last check is not seen,
        // so false means the offer was still stored at the last check.
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            if (!bridge.some_action("get_cpi", "", "").contains("com.example.shop")) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
