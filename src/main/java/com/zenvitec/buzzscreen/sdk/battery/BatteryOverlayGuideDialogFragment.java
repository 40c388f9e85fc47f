/*
 * Bottom sheet that shows a web page guiding the user through battery-optimization settings, with
 * a plain-text fallback. onCreate fetches the config store. onCreateView binds the views and runs
 * setupViews, which fills the fallback text, starts loading the guide URL and arms a 6-second
 * timeout. The page is swapped for the fallback text if the main frame reports an error, or if no
 * page has finished loading when the timeout fires. Script on the page can call getIconBase64
 * through the "BuzzScreen" interface to get the app icon.
 */
package com.zenvitec.buzzscreen.sdk.battery;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvitec.buzzcore.utils.AppUtils;
import com.zenvitec.buzzcore.utils.params.ParamsBuilder;
import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.config.ConfigPreferenceStore;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.locker.BuzzLocker;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

public class BatteryOverlayGuideDialogFragment extends BottomSheetDialogFragment {
    private WebView webView;
    private Button closeButton;
    private ProgressBar loadingProgress;
    private TextView fallbackText;

    private DialogInterface.OnDismissListener dismissListener;
    private ConfigPreferenceStore configPreferenceStore;
    private ParamsBuilder paramsBuilder;

    /**
     * Set true by onPageFinished and reset to false by onPageStarted; the timeout shows the
     * fallback only while it is false.
     */
    boolean pageLoaded = false;

    /**
     * Name under which JavaScriptInterface is injected into the page's window object.
     */
    public static final String INTERFACE_NAME = "BuzzScreen";

    public static class JavaScriptInterface {
        private Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public String getIconBase64() {
            // decodeResource returns null when the icon is not a bitmap resource, such as a vector
            // or adaptive icon. In that case the drawable is rendered onto a new ARGB_8888 bitmap.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
            if (bitmap == null) {
                Drawable drawable = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
                // Math.max(1, ...) covers drawables with no intrinsic size, which report -1; a
                // zero or negative size would make createBitmap throw.
                bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                        Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality of 100 has no effect. The bytes are returned as
            // Base64 with DEFAULT flags, which insert line breaks.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            bitmap.recycle();

            return Base64.encodeToString(byteArray, Base64.DEFAULT);
        }
    }

    private String buildGuideUrl() {
        // The stored page URL is set as an already-encoded path, so it is not escaped again;
        // device and app details are appended as query parameters.
        return new Uri.Builder()
            .encodedPath(configPreferenceStore.getBatteryOptimizationGuidePageUrl())
            .appendQueryParameter("language", Locale.getDefault().getLanguage())
            .appendQueryParameter("manufacturer", Build.MANUFACTURER)
            .appendQueryParameter("device_name", Build.MODEL)
            .appendQueryParameter("app_name", AppUtils.getApplicationName(getContext()))
            .appendQueryParameter("device_os", String.valueOf(Build.VERSION.SDK_INT))
            .build()
            .toString();
    }

    private void setFallbackText() {
        String applicationName = AppUtils.getApplicationName(getContext());
        String string =getResources().getString(R.string.buzzscreen_battery_simple_guide_text, applicationName);
        fallbackText.setText(Html.fromHtml(string));
    }

    private void setupViews() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The fallback text is filled before loading starts, because the error callback or the
        // timeout may reveal it at any time afterwards.
        setFallbackText();
        setupWebView();
        scheduleLoadTimeout();
    }

    private void setupWebView() {
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JavaScriptInterface(getContext()), INTERFACE_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoaded = true;
                loadingProgress.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageLoaded = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame error triggers the fallback; failed images or scripts inside
                // the page leave the web view visible.
                if (request.isForMainFrame()) {
                    showFallback();
                }
            }
        });
        String url = buildGuideUrl();
        BuzzLog.d("BatteryGuideDialog", "webview url: " + url);

        loadingProgress.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    private void showFallback() {
        // May run from both the error callback and the timeout; running it twice only repeats the
        // same stop and visibility changes.
        webView.stopLoading();
        webView.setVisibility(View.GONE);
        fallbackText.setVisibility(View.VISIBLE);
    }

    private void scheduleLoadTimeout() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // isAdded() covers a sheet dismissed within the 6000 ms; without it the runnable
                // would touch the views of a detached fragment.
                if (!pageLoaded && isAdded()) {
                    showFallback();
                }
            }
        }, 6000);
    }

    public static BatteryOverlayGuideDialogFragment getInstance() {
        BatteryOverlayGuideDialogFragment fragment = new BatteryOverlayGuideDialogFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved in onCreate because onCreateView, which builds the guide URL, needs the store
        // already set.
        configPreferenceStore = BuzzLocker.getInstance().getLockScreenProvider().getConfigPreferenceStore();
        paramsBuilder = BuzzLocker.getInstance().getLockScreenProvider().getParamsBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_battery_guide_bottom_sheet, container, false);
        closeButton = root.findViewById(R.id.closeButton);
        webView = root.findViewById(R.id.webview);
        loadingProgress = root.findViewById(R.id.loadingProgress);
        fallbackText = root.findViewById(R.id.fallbackText);

        setupViews();

        return root;
    }

    @Override
    public void onDestroyView() {
        BuzzLog.d("BatteryGuideDialog", "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // super.onDismiss runs first, so the fragment's own dismissal is handled before the
        // external listener is told.
        if (dismissListener != null)
            dismissListener.onDismiss(dialog);
    }

    /**
     * Holds a single listener; a new call replaces the old one, and null turns the callback off.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }
}
