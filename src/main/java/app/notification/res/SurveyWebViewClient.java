/*
 * Drives a WebView that shows survey pages. A spinner dialog covers the first page load.
 * onPageFinished dismisses that dialog, syncs cookies and calls the onPageLoaded hook, and any
 * load error shows a toast and finishes the activity. shouldOverrideUrlLoading sorts each
 * navigation by its URL text: video links go to an outside viewer and survey links to a new
 * Webview screen. Pages on one host load in place, and all other links go out through
 * openExternalLink.
 */
package app.notification.res;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.provider.Browser;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.TorviRex.PushHomeActivity;
import com.TorviRex.Webview;

public class SurveyWebViewClient extends WebViewClient {
    /**
     * This starts true and is cleared in onPageFinished; nothing shown sets it back, so it stays
     * false after the first finished page.
     */
    boolean loading;
    Activity activity;
    /**
     * This is built on the first onPageStarted and never reset to null. Later page starts show no
     * dialog, and later finishes call dismiss on the old dialog again.
     */
    private ProgressDialog loadingDialog;
    public SurveyWebViewClient(Activity nActivity){
        activity = nActivity;
        loading = true;
    }

    /**
     * The intent is marked browsable and carries this package name as EXTRA_APPLICATION_ID, so a
     * browser can reuse one window for links from this app.
     */
    public void openExternalLink(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, activity.getPackageName());
        try {
            activity.startActivity(intent);
        }catch(ActivityNotFoundException e){
            // No installed app handles this link, so it is not opened.
        }
    }

    /**
     * Starts a new Webview activity over the current one and passes url and mode "surveyList" as
     * extras.
     */
    public void openSurveyList(String url){
        Intent intent = new Intent(activity, Webview.class);
        intent.putExtra("url", url);
        intent.putExtra("mode", "surveyList");
        activity.startActivity(intent);
    }

    /**
     * An empty hook that runs last in onPageFinished, after the dialog is dismissed and loading is
     * false, so subclasses can override it.
     */
    public void onPageLoaded(WebView view, String url){}

    /**
     * This and the other overrides that only call super keep the default WebViewClient behaviour.
     */
    public void doUpdateVisitedHistory(WebView view, String url,
                                       boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    public void onFormResubmission(WebView view, Message dontResend,
                                   Message resend) {
        super.onFormResubmission(view, dontResend, resend);
    }

    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    public void onPageFinished(WebView view, String url) {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        super.onPageFinished(view, url);
        // Cookies are synced before loading is cleared and the hook runs, so onPageLoaded already
        // sees them stored.
        CookieSyncManager.getInstance().sync();
        loading = false;
        this.onPageLoaded(view, url);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (this.loadingDialog == null) {
            this.loadingDialog = new ProgressDialog(this.activity);
            this.loadingDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
            this.loadingDialog.setMessage("데이터를 불러오는 중입니다...");
            this.loadingDialog.show();
        }
        super.onPageStarted(view, url, favicon);
    }

    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // ERROR_CONNECT gets a server-maintenance toast and every other code gets a network toast.
        // Both paths then finish the activity given to the constructor.
        if (errorCode == WebViewClient.ERROR_CONNECT) {
            PushHomeActivity.showToast(activity, "서버 점검중입니다. 잠시 후 이용해 주시기 바랍니다.");
        }else{
            PushHomeActivity.showToast(activity, "네트워크 상태가 원활하지 않습니다. 잠시 후 다시 시도해 주세요.");
        }
        activity.finish();
    }

    public void onReceivedHttpAuthRequest(WebView view,
                                          HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    // certificate errors are left to the platform default, which cancels the load
    public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                   SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    public void onTooManyRedirects(WebView view, Message cancelMsg,
                                   Message continueMsg) {
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        super.onUnhandledKeyEvent(view, event);
    }

    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return super.shouldOverrideKeyEvent(view, event);
    }

    /**
     * Returning true stops the WebView from loading url itself. The first matching branch wins, so
     * a URL on the in-place host that contains "youtube" anywhere still takes the video branch.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url){
        // video links go to an external player, survey pages open in a new screen, other foreign links in the browser
        if(url.contains("youtube") || url.contains("youtu.be") || url.endsWith(".mp4") || url.endsWith(".wmv") || url.endsWith(".swf")) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            try {
                activity.startActivity(intent);
                return true;
            }catch(ActivityNotFoundException e){
                // When no app can play it, false lets the WebView load the video URL itself.
                return false;
            }
        }else if(url.contains("https://app.research-panel.example/survey/view/index")){
            this.openSurveyList(url);
            return true;
        }else if(url.contains("https://app.research-panel.example/")){
            // The default returns false, so pages on this host load inside this WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }
        else if(url.contains("googleadservices.com") || url.contains("googleads.g.doubleclick.net")){
            this.openExternalLink(url);
            return true;
        }else if (url.startsWith("kakaolink")) {
            this.openExternalLink(url);
            return true;
        }else if(url.contains("infopanel.asia") || url.contains("survey-z.com") || url.contains("infopanel.jp")){
            this.openSurveyList(url);
            return true;
        } else{
            this.openExternalLink(url);
            return true;
        }
    }

}
