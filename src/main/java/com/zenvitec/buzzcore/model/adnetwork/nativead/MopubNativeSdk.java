/*
 * Loads one MoPub native ad for a creative and exposes its static fields through the base-class
 * getters. load first initializes the MoPub SDK through static state and a queue of waiting
 * callbacks that all instances share, then grants GDPR consent when needed and sends the request.
 * The network listener stores the ad and reports through onLoadSuccess or onLoadError. The ad is
 * bound to its container only once both registerView and impression have happened, in either
 * order, tracked by registered and prepared; unregisterView and onFinish undo this binding. The
 * class also builds the ad-choice icon view and a privacy-policy link string.
 */
package com.zenvitec.buzzcore.model.adnetwork.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvitec.buzzcore.model.adnetwork.LocalString;
import com.zenvitec.buzzcore.model.creative.CreativeSdk;
import com.zenvitec.buzzcore.utils.DeviceUtils;
import com.zenvitec.buzzcore.utils.DrawingUtils;
import com.zenvitec.buzzcore.utils.StringUtils;
import com.zenvitec.buzzcore.utils.adnetwork.MopubHelper;
import com.zenvitec.lib.BuzzLog;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.UrlAction;
import com.mopub.common.UrlHandler;
import com.mopub.common.privacy.ConsentData;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.common.util.Drawables;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.NativeImageHelper;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.ViewBinder;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

public class MopubNativeSdk extends BaseNativeSdk {
    private static final String TAG = MopubNativeSdk.class.getName();

    private NativeAd nativeAd;
    private MoPubNative moPubNative;
    private StaticNativeAd staticNativeAd;
    private View.OnClickListener adChoiceClickListener;

    /**
     * The container is held weakly so this wrapper does not keep it alive, and each read checks
     * get() for null.
     */
    private WeakReference containerView = new WeakReference<>(null);

    /**
     * This is set by impression and tells registerView that the ad has been shown, so it may
     * prepare at once.
     */
    private boolean registered = false;
    /**
     * This is true once nativeAd.prepare has run on the current container, which stops a second
     * prepare.
     */
    private boolean prepared = false;
    private WeakReference adChoiceViewRef = new WeakReference<>(null);

    public MopubNativeSdk(Context context, CreativeSdk creative) {
        super(context, creative);
    }

    /* Initialization state of the MoPub SDK, shared by all instances.
     * Callbacks requested while the SDK is initializing wait in the pending queue.
     */
    private enum SdkInitializationState {
        NONE,
        INITIALIZING,
        INITIALIZED
    }

    private interface SdkInitializationCallback {
        void onInitializationFinished();

        void onInitializationFailed();
    }

    /**
     * These are static, so one initialization and one queue of waiting callbacks serve every
     * instance.
     */
    private static SdkInitializationState initState = SdkInitializationState.NONE;
    private static Queue pendingInitCallbacks = new LinkedList<SdkInitializationCallback>();

    /**
     * If the ad unit id is empty, the call fails at once and leaves the state unchanged. If the
     * SDK is already initialized, it calls back synchronously. Otherwise it queues the callback,
     * and it starts MoPub initialization only if none is running. Example: two loads before
     * initialization finishes queue two callbacks, make one MoPub.initializeSdk call, and both run
     * in FIFO order when it completes.
     */
    private static void initializeSdk(Context context, SdkInitializationCallback callback) {
        BuzzLog.d(TAG, "Mopub initializeSdk");
        String adUnitId = MopubHelper.getAdUnitIdFromManifest(context);
        if (StringUtils.isEmpty(adUnitId)) {
            BuzzLog.e(TAG, "Mopub SDK ad unit id empty");
            callback.onInitializationFailed();
        } else if (initState == SdkInitializationState.INITIALIZED) {
            BuzzLog.d(TAG, "Mopub SDK already initialized");
            callback.onInitializationFinished();
        } else {
            pendingInitCallbacks.offer(callback);
            if (initState == SdkInitializationState.INITIALIZING) {
                BuzzLog.d(TAG, "Mopub SDK already has been initializing.");
            } else {
                initState = SdkInitializationState.INITIALIZING;

                SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adUnitId).build();
                MoPub.initializeSdk(context, sdkConfiguration, new SdkInitializationListener() {
                    @Override
                    public void onInitializationFinished() {
                        SdkInitializationCallback callback;
                        // The queue is drained in order before the state becomes INITIALIZED.
                        while ((callback = (SdkInitializationCallback) pendingInitCallbacks.poll()) != null) {
                            callback.onInitializationFinished();
                        }
                        initState = SdkInitializationState.INITIALIZED;
                    }
                });
            }
        }
    }

    /**
     * The listener gets null when the ad unit id is missing; otherwise it gets the built text
     * after initialization, which is null when no personal-info manager exists.
     */
    public static void fetchPrivacyPolicy(final Context context, final CreativeSdk.OnFetchPrivacyPolicyListener listener) {
        initializeSdk(context, new SdkInitializationCallback() {
            @Override
            public void onInitializationFinished() {
                String privacyPolicy = buildPrivacyPolicyText();
                listener.onFetchFinished(privacyPolicy);
            }

            @Override
            public void onInitializationFailed() {
                listener.onFetchFinished(null);
            }
        });
    }

    /**
     * Each call makes a new MoPubNative and replaces the previous one. The static renderer is
     * registered before makeRequest, which starts the asynchronous load.
     */
    private void requestAd(CreativeSdk creative, final OnLoadedListener listener) {
        moPubNative = new MoPubNative(context, creative.getPlacementId(), new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd ad) {
                nativeAd = ad;

                if (nativeAd != null) {
                    // Only a static native ad fills staticNativeAd. For any other type the load
                    // still succeeds, but every getter returns its empty default.
                    if (nativeAd.getBaseNativeAd() instanceof StaticNativeAd) {
                        staticNativeAd = (StaticNativeAd) nativeAd.getBaseNativeAd();
                    }
                    onLoadSuccess(listener, creative.getTags());
                } else {
                    onLoadError(listener, null);
                }
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                // No fill and invalid state both map to a RuntimeException with NO_FILL; every
                // other code maps to an IllegalStateException with LOAD_FAILURE.
                switch (errorCode) {
                    case NETWORK_NO_FILL:
                    case NETWORK_INVALID_STATE:
                        onLoadError(listener, new RuntimeException(ErrorMessage.NO_FILL));
                        break;
                    default:
                        onLoadError(listener, new IllegalStateException(ErrorMessage.LOAD_FAILURE));
                        break;
                }
            }
        });

        ViewBinder viewBinder = new ViewBinder.Builder(0).build();
        MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        moPubNative.registerAdRenderer(adRenderer);

        moPubNative.makeRequest();
    }

    /**
     * Consent is granted only when the manager exists, personal information cannot already be
     * collected, and gdprApplies returns TRUE; a null answer leaves consent untouched.
     */
    private void grantGdprConsent() {
        PersonalInfoManager manager = MoPub.getPersonalInformationManager();

        if (manager == null) {
            return;
        }

        if (manager.canCollectPersonalInformation()) {
            return;
        }

        Boolean isGdprApplied = manager.gdprApplies();
        if (isGdprApplied != null && isGdprApplied.booleanValue()) {
            BuzzLog.d(TAG, "grantConsent");
            manager.grantConsent();
        }
    }

    /**
     * The result has the form "[MOPUB] <a href=V>label</a> / <a href=P>label</a>", where V and P
     * are the current vendor-list and privacy-policy links and the labels come from LocalString.
     */
    private static String buildPrivacyPolicyText() {
        PersonalInfoManager manager = MoPub.getPersonalInformationManager();
        if (manager == null) {
            return null;
        }

        String privacyPolicy = "";
        ConsentData consentData = manager.getConsentData();
        String vendorListLink = consentData.getCurrentVendorListLink();
        String privacyPolicyLink = consentData.getCurrentPrivacyPolicyLink();

        privacyPolicy += String.format("[%s] ", "MOPUB");
        privacyPolicy += String.format("<a href=%s>%s</a>", vendorListLink, LocalString.get("vendor_list"));
        privacyPolicy += String.format(" / <a href=%s>%s</a>", privacyPolicyLink, LocalString.get("privacy_policy"));

        return privacyPolicy;
    }

    public static void onRevokeConsent() {
        PersonalInfoManager manager = MoPub.getPersonalInformationManager();
        if (manager != null) {
            manager.revokeConsent();
        }
    }

    @Override
    public void click() {
        // A click is simulated on the registered container; if that view is gone or was never
        // registered, nothing happens.
        if (containerView.get() != null) {
            DeviceUtils.simulateClickEvent((View)containerView.get());
        }
    }

    @Override
    public String getAdchoiceUrl() {
        String adchoiceUrl = null;
        if (loaded && staticNativeAd != null) {
            adchoiceUrl = staticNativeAd.getPrivacyInformationIconClickThroughUrl();
        }
        return adchoiceUrl;
    }

    @Override
    public View getAdchoiceView() {
        // This returns null when no ad is loaded, the ad is not static, or the click-through URL
        // is empty.
        ImageView adChoiceView = null;
        if (loaded && staticNativeAd != null) {
            final String iconClickUrl = staticNativeAd.getPrivacyInformationIconClickThroughUrl();
            if (TextUtils.isEmpty(iconClickUrl)) {
                return adChoiceView;
            }

            adChoiceView = new ImageView(context);
            // The view is kept weakly so impression can set its click listener again.
            adChoiceViewRef = new WeakReference<>(adChoiceView);

            // This makes a 40 dip square with 10 dip padding on every side, which leaves 20 dip
            // for the icon.
            int adChoiceViewSize = DrawingUtils.dipToPixel(context, 40);
            int adChoiceViewPadding = DrawingUtils.dipToPixel(context, 10);
            ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(adChoiceViewSize,
                                    adChoiceViewSize);
            adChoiceView.setPadding(adChoiceViewPadding,
                    adChoiceViewPadding,
                    adChoiceViewPadding,
                    adChoiceViewPadding);
            adChoiceView.setLayoutParams(layoutParams);

            String imageUrl = staticNativeAd.getPrivacyInformationIconImageUrl();
            // A null image URL falls back to MoPub's bundled privacy-information drawable; a
            // non-null URL is loaded into the view.
            if (imageUrl == null) {
                adChoiceView.setImageDrawable(Drawables.NATIVE_PRIVACY_INFORMATION_ICON.createDrawable(context));
            } else {
                NativeImageHelper.loadImageView(imageUrl, adChoiceView);
            }

            adChoiceClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap opens the captured click-through URL through MoPub's UrlHandler,
                    // limited to the listed actions.
                    new UrlHandler.Builder()
                            .withSupportedUrlActions(UrlAction.IGNORE_ABOUT_SCHEME,
                                    UrlAction.OPEN_NATIVE_BROWSER,
                                    UrlAction.OPEN_IN_APP_BROWSER,
                                    UrlAction.HANDLE_SHARE_TWEET,
                                    UrlAction.FOLLOW_DEEP_LINK_WITH_FALLBACK,
                                    UrlAction.FOLLOW_DEEP_LINK)
                            .build().handleUrl(context, iconClickUrl);
                }
            };
            adChoiceView.setOnClickListener(adChoiceClickListener);
        }
        return adChoiceView;
    }

    @Override
    public String getCallToAction() {
        // This getter and the four after it return "" rather than null when nothing is loaded, the
        // ad is not static, or the field is missing.
        String callToAction = "";
        if (loaded && staticNativeAd != null) {
            String c = staticNativeAd.getCallToAction();
            if (c != null) {
                callToAction = c;
            }
        }
        return callToAction;
    }

    @Override
    public String getCoverUrl() {
        String cover = "";
        if (loaded && staticNativeAd != null) {
            String c = staticNativeAd.getMainImageUrl();
            if (c != null) {
                cover = c;
            }
        }
        return cover;
    }

    @Override
    public String getDescription() {
        String description = "";
        if (loaded && staticNativeAd != null) {
            String c = staticNativeAd.getText();
            if (c != null) {
                description = c;
            }
        }
        return description;
    }

    @Override
    public String getIconUrl() {
        String icon = "";
        if (loaded && staticNativeAd != null) {
            String c = staticNativeAd.getIconImageUrl();
            if (c != null) {
                icon = c;
            }
        }
        return icon;
    }

    @Override
    public String getTitle() {
        String title = "";
        if (loaded && staticNativeAd != null) {
            String c = staticNativeAd.getTitle();
            if (c != null) {
                title = c;
            }
        }
        return title;
    }

    @Override
    public void impression() {
        // First super clears recyclability, then registered is marked. If registerView already
        // stored a container, the ad is prepared now.
        super.impression();
        registered = true;
        if (!prepared && nativeAd != null && containerView.get() != null) {
            nativeAd.prepare((View) containerView.get());
            prepared = true;
        }

        // If an ad-choice view still exists, its click listener is set again after the prepare
        // step.
        if (adChoiceViewRef.get() != null &&
                adChoiceClickListener != null) {
            ImageView adChoiceView = (ImageView) adChoiceViewRef.get();
            adChoiceView.setOnClickListener(adChoiceClickListener);
        }
    }

    @Override
    public void load(final OnLoadedListener listener) {
        // Clearing loaded first means the getters and canDisplay report nothing while the new
        // request is in flight.
        loaded = false;

        BuzzLog.d(TAG, "load");
        initializeSdk(context, new SdkInitializationCallback() {
            @Override
            public void onInitializationFinished() {
                // Consent is handled before the request is built, inside the initialization
                // callback, because it needs the initialized SDK's manager.
                grantGdprConsent();
                requestAd(creative, listener);
            }

            @Override
            public void onInitializationFailed() {
                onLoadError(listener, new IllegalStateException(ErrorMessage.LOAD_FAILURE));
            }
        });
    }

    @Override
    public void onFinish() {
        // moPubNative is destroyed only when an ad was loaded. Both flags are reset so a later
        // registerView does not prepare a destroyed ad.
        if (nativeAd != null) {
            nativeAd.destroy();
            moPubNative.destroy();
        }
        prepared = false;
        registered = false;
    }

    @Override
    public boolean registerView(ViewGroup containerView) {
        this.containerView = new WeakReference<>(containerView);
        // The container is prepared here only if impression has already happened; otherwise
        // impression prepares it later. The method returns true in every case.
        if (!prepared && registered && nativeAd != null) {
            nativeAd.prepare(containerView);
            prepared = true;
        }

        return true;
    }

    @Override
    public void unregisterView() {
        // After clear, prepared is reset, but registered stays true, so a following registerView
        // prepares the new container immediately.
        if (nativeAd != null && containerView.get() != null) {
            nativeAd.clear((View) containerView.get());
        }
        prepared = false;
    }

    @Override
    public String getBackgroundColor() {
        // The background and call-to-action colors are fixed hex strings that do not depend on the
        // loaded ad.
        return "#192125";
    }

    @Override
    public String getCallToActionTextColor() {
        return "#81a8bb";
    }
}
