/*
 * Full-screen activity that plays a campaign's video ad over the system lock screen. It looks up
 * the campaign and its VideoAdManager from the id in the launching intent and attaches a player
 * view built by that manager. The display type from the intent picks one of three layouts, and the
 * split layout adds a landing-page WebView plus a back handler that toggles fullscreen.
 * keepPlaying is cleared just before leaving via back and decides whether onPause pauses the
 * manager, while onResume calls play again.
 */
package com.zenvitec.locker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenvitec.buzzcore.model.creative.CreativeVideo;
import com.zenvitec.buzzcore.utils.BuzzUtils;
import com.zenvitec.buzzcore.utils.DeviceUtils;
import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.lockscreen.ext.SystemLockScreenExtensionKt;
import com.zenvitec.exoplayer2.VideoAdViewWrapper;
import com.zenvitec.lib.BuzzLog;

public class VideoOverlayActivity extends Activity {
    public final static String TAG = "VideoOverlayActivity";

    /**
     * Intent extra keys: the display type must be an OverlayDisplayType name, the description
     * feeds the player's description text, and the campaign id is read as a long.
     */
    public final static String KEY_DISPLAY_TYPE = "KEY_DISPLAY_TYPE";
    public final static String KEY_SHORT_ACTION_DESCRIPTION = "KEY_SHORT_ACTION_DESCRIPTION";
    public final static String KEY_CAMPAIGN_ID = "KEY_CAMPAIGN_ID";

    /**
     * Reset to true on every resume, and cleared only on the back paths that call
     * super.onBackPressed.
     */
    private boolean keepPlaying = true;

    private Campaign campaign;
    private VideoAdManager videoAdManager;
    private VideoAdViewWrapper playerWrapper;
    private WebView webView;
    private OverlayDisplayType displayType;
    /**
     * Set only for PORTRAIT_WITH_LANDINGPAGE. While it is null, back finishes the activity
     * normally.
     */
    private BackPressListener backPressListener;

    public enum OverlayDisplayType {
        // portrait playerView | black
        PORTRAIT_FULLSCREEN,
        // landscape playerView | landing button
        LANDSCAPE_FULLSCREEN,
        // portrait => landscape, playerView | some area | landing page
        PORTRAIT_WITH_LANDINGPAGE,
    }

    /**
     * LANDSCAPE_FULLSCREEN only locks the orientation to sensor landscape and then shares the
     * player-only path with PORTRAIT_FULLSCREEN, which enables the landing button on a black
     * player view. The split layout returns early with its own view tree.
     */
    private View createContentView() {
        switch (displayType) {
            case LANDSCAPE_FULLSCREEN:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            case PORTRAIT_WITH_LANDINGPAGE: {
                // The split layout shows the fullscreen button from the start, the same state that
                // setFullscreen(false) sets.
                playerWrapper.showFullscreenButton();

                LinearLayout layout = new LinearLayout(this);
                layout.setBackgroundColor(Color.BLACK);
                layout.setOrientation(LinearLayout.VERTICAL);

                Point portraitSize = DeviceUtils.getPortraitScreenSize(this);
                int width = portraitSize.x;
                // The player gets a 16:9 box spanning the portrait width. A width of 1080 pixels
                // gives 607 pixels of height, because the cast truncates 607.5.
                int height = (int) ((float) portraitSize.x * 0.5625F);
                layout.addView(playerWrapper.getPlayerView(), new LinearLayout.LayoutParams(width, height));

                webView = new WebView(this);
                configureWebView(webView);
                webView.loadUrl(videoAdManager.getLandingUrl2());

                // The WebView takes whatever height the player leaves below it.
                layout.addView(webView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                backPressListener = new BackPressListener() {
                    @Override
                    public void onBackPressed() {
                        // Back while locked to sensor landscape returns to the split layout
                        // instead of leaving. In any other orientation it clears keepPlaying and
                        // closes the activity.
                        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                            setFullscreen(false);
                        } else {
                            keepPlaying = false;
                            VideoOverlayActivity.super.onBackPressed();
                        }
                    }
                };

                playerWrapper.setOnFullscreenButtonClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setFullscreen(true);
                    }
                });

                return layout;
            }

            case PORTRAIT_FULLSCREEN:
            default:
                break;
        }
        playerWrapper.setLandingButtonEnabled(true);
        View view = playerWrapper.getPlayerView();
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView) {
        // Applies the shared settings from BuzzUtils first, then sets UTF-8 as the default
        // encoding and allows universal access from file URLs.
        WebSettings settings = BuzzUtils.getCommonWebSettings(webView.getSettings());
        webView.setFocusableInTouchMode(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(true);

        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowUniversalAccessFromFileURLs(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                BuzzLog.d(TAG, "onPageFinished:" + url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                BuzzLog.d(TAG, "onReceivedError:" + description + Integer.toString(errorCode));
                // A load error only logs and shows a short retry toast.
                Toast.makeText(VideoOverlayActivity.this, LocalString.get("network_error_retry"), Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // Links with schemes other than http and https go to the external landing handler,
                // which returns true so the WebView does not load them. Links with http and https
                // return false and load in place.
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    return openExternalLink(url);
                }
                return false;
            }
        });
    }

    /**
     * Called only from listeners set up in the split layout, the only layout where webView exists.
     * When enabled, it locks to landscape, turns the landing button on, makes the player fill the
     * screen, and hides and pauses the WebView. When disabled, it reverses each step and restores
     * the 16:9 portrait size.
     */
    private void setFullscreen(boolean enabled) {
        // fullscreen(landscape, playerView only) <-> half(portrait, playerView + landing page)
        if (enabled) {
            // fullscreen layout
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

            playerWrapper.setLandingButtonEnabled(true);
            playerWrapper.hideFullscreenButton();
            playerWrapper.getPlayerView().setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            webView.setVisibility(View.GONE);
            webView.onPause();
        } else {
            // default layout
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            playerWrapper.setLandingButtonEnabled(false);
            playerWrapper.showFullscreenButton();

            Point portraitSize = DeviceUtils.getPortraitScreenSize(this);
            int width = portraitSize.x;
            int height = (int) ((float) portraitSize.x * 0.5625F);
            playerWrapper.getPlayerView().setLayoutParams(
                    new LinearLayout.LayoutParams(width, height));

            webView.setVisibility(View.VISIBLE);
            webView.onResume();
        }
    }

    private boolean openExternalLink(String url) {
        // Opens the URL outside this activity through BuzzLocker with the campaign's preferred
        // browser. Returning true tells the WebView the load is handled.
        BuzzLocker.getInstance().landingToExternal(url, campaign.getPreferredBrowser());
        return true;
    }

    /**
     * Only landscape creatives vary: with a landing page they use the split portrait layout, and
     * otherwise landscape fullscreen. Every other layout type gets portrait fullscreen.
     */
    public static OverlayDisplayType getOverlayDisplayType(CreativeVideo.LayoutType layoutType, boolean showLandingPage) {
        if (layoutType == CreativeVideo.LayoutType.LANDSCAPE) {
            if (showLandingPage) {
                return OverlayDisplayType.PORTRAIT_WITH_LANDINGPAGE;
            } else {
                return OverlayDisplayType.LANDSCAPE_FULLSCREEN;
            }
        } else {
            return OverlayDisplayType.PORTRAIT_FULLSCREEN;
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressListener != null) {
            backPressListener.onBackPressed();
        } else {
            keepPlaying = false;
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flags and requestWindowFeature come before super.onCreate and setContentView,
        // because Android requires the feature request before any content is added.
        SystemLockScreenExtensionKt.showOverSystemLockScreen(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        super.onCreate(savedInstanceState);

        BuzzLog.d(TAG, "onCreate");

        // The campaign is looked up among the pool's expired campaigns, and a missing id extra
        // becomes -1. The activity finishes at once if the campaign is missing, its presenter is
        // not a VideoAdPresenter, or the manager is null.
        long campaignId = getIntent().getLongExtra(KEY_CAMPAIGN_ID, -1L);
        campaign = BuzzLocker.getInstance().getCampaignPool().getExpiredCampaign(campaignId);
        if (campaign == null) {
            finish();
            return;
        }

        CampaignPresenter presenter = campaign.getCampaignPresenter();
        if (!(presenter instanceof VideoAdPresenter)) {
            finish();
            return;
        }
        videoAdManager = ((VideoAdPresenter) presenter).getVideoAdManager();
        if (videoAdManager == null) {
            finish();
            return;
        }

        // The extra must hold an exact OverlayDisplayType name, because valueOf throws on anything
        // else.
        displayType = OverlayDisplayType.valueOf(getIntent().getStringExtra(KEY_DISPLAY_TYPE));

        playerWrapper = videoAdManager.makeVideoAdViewWrapper(this, VideoAdManager.PlaceType.FULLSCREEN);
        playerWrapper.setDescriptionText(getIntent().getStringExtra(KEY_SHORT_ACTION_DESCRIPTION));
        playerWrapper.setControlLayoutBackgroundColor(Color.parseColor("#8F000000"));
        playerWrapper.hideShadowView();
        playerWrapper.setUseController(true);
        playerWrapper.setKeepScreenOnWhilePlaying(true);
        // Attaching hands the configured wrapper to the manager, and onDestroy detaches it again.
        videoAdManager.attachVideoAdViewWrapper(playerWrapper);
        videoAdManager.setVolume(1.0f);

        // The landing button and the goto button do the same thing: both open the manager's
        // landing URL.
        playerWrapper.setOnLandingButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                videoAdManager.openLandingPage(videoAdManager.getLandingUrl2());
            }
        });
        playerWrapper.setOnGotoButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                videoAdManager.openLandingPage(videoAdManager.getLandingUrl2());
            }
        });
        playerWrapper.setOnReplayButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                videoAdManager.replay(VideoOverlayActivity.this);
            }
        });
        playerWrapper.setOnBackButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // createContentView needs playerWrapper, videoAdManager and displayType, so it runs last.
        setContentView(createContentView());
    }

    @Override
    protected void onDestroy() {
        BuzzLog.d(TAG, "onDestroy");

        if (videoAdManager != null) {
            // Skipped when onCreate finished early, before any manager was found.
            videoAdManager.detachVideoAdViewWrapper(playerWrapper);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        BuzzLog.d(TAG, "onPause");


        super.onPause();

        // keepPlaying is false only after a back press that leaves, and in that case pausing the
        // manager is skipped here.
        if (keepPlaying) {
            videoAdManager.pause();
        }

        if (webView != null) {
            webView.onPause();
        }

        if (playerWrapper != null) {
            // Hides the player's loading indicator while the activity is not in front.
            playerWrapper.hideLoading();
        }
    }

    @Override
    protected void onResume() {
        // Undoes a flag cleared by an earlier back press, so the next pause pauses the manager
        // again.
        keepPlaying = true;

        BuzzLog.d(TAG, "onResume");


        super.onResume();

        videoAdManager.play();

        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Lets the split layout replace the default back behaviour; onBackPressed checks for it first.
     */
    private interface BackPressListener {
        void onBackPressed();
    }
}
