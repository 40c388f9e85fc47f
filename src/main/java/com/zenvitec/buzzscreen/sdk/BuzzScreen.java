/*
 * Keeps one process-wide BuzzScreen and routes the app's calls into BuzzLocker and the injected
 * stores. Static init sets the context and keys once and fills the injected fields. launch,
 * activate, deactivate, logout and the overlay guide do nothing, or fail the listener, before
 * that. The activation flag lives in PreferenceStore, so it outlasts the process and launch reads
 * it back. Listeners, configs and the lock view are plain fields that the app sets and the lock
 * screen reads.
 */
package com.zenvitec.buzzscreen.sdk;

import android.app.Activity;
import android.content.Context;

import com.zenvitec.buzzscreen.sdk.image.BuzzScreenImageLoader;
import com.zenvitec.buzzscreen.sdk.model.conversion.ConversionTracker;
import com.zenvitec.buzzscreen.sdk.model.eventbus.ActivationEventBus;
import com.zenvitec.buzzscreen.sdk.permission.notification.PostNotificationPermissionHelper;
import com.zenvitec.buzzscreen.sdk.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyManager;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyPreferenceStore;
import com.zenvitec.imageloader.ImageLoader;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.lib.errortracker.BuzzErrorTracker;
import com.zenvitec.locker.BuzzLocker;

import javax.inject.Inject;

/**
 * The lock-screen SDK's entry. The app calls init once with its app key, then launch at each
 * start; it sets the user profile and activates the lock screen, which registers the device with
 * the server and fills the campaign pool. Deactivate stops it; logout also forgets the user.
 */
public class BuzzScreen {
    private static final String TAG = "BuzzScreen";
    /**
     * Preference key for whether the user switched the lock screen on. activate and deactivate
     * write it, and isActivated reads it with a default of false.
     */
    static final String KEY_ACTIVATED = "buzzscreen_activated";
    /**
     * Preference key that getSettingsPageDisplayRatio reads; nothing in this class writes it.
     */
    static final String KEY_SETTINGS_PAGE_DISPLAY_RATIO = "settings_page_display_ratio";
    /**
     * Preference key read by isFeedEnabled, which treats a key never written as false.
     */
    static final String KEY_FEED_ENABLED = "feed_enabled";

    /** Told when the lock screen is switched on or off. */
    public interface OnActivationListener {
        void onActivated();

        void onDeactivated();
    }

    /** Told how the user's revoking of the privacy consent ended. */
    public interface OnConsentRevokeListener {
        void onConsentRevoked();

        void onCancelledByUser();
    }

    /** Told the points a lock-screen reward earned. */
    public interface OnPointListener {
        void onReceived(int point);
    }

    /** Told whether the app may draw over other apps, after the guide if it was needed. */
    public interface OverlayPermissionListener {
        void onGranted();

        void onFailed(Throwable throwable);
    }

    /** The lock the user chose for the lock screen: none, a pattern or a PIN. */
    public enum SecurityType {
        NONE, PATTERN, PIN
    }

    /** Told each time an allocation has filled the campaign pool. */
    public interface OnAllocationCompletedListener {
        void onAllocationCompleted();
    }

    /**
     * Created eagerly with the class, so getInstance never returns null; the instance stays
     * uninitialized until init runs.
     */
    private static final BuzzScreen instance = new BuzzScreen();

    /**
     * These fields stay null until init runs the component's inject on the instance. They are
     * package-private so the members injector in this package can write them.
     */
    @Inject
    BuzzErrorTracker errorTracker;
    @Inject
    AdvertisingIdManager advertisingIdManager;
    @Inject
    PrivacyManager privacyManager;
    @Inject
    PrivacyPreferenceStore privacyPreferenceStore;
    @Inject
    PostNotificationPermissionHelper postNotificationPermissionHelper;
    @Inject
    UserProfile userProfile;
    @Inject
    ActivationEventBus activationEventBus;
    @Inject
    PreferenceStore preferenceStore;
    @Inject
    ConversionTracker conversionTracker;

    /**
     * The application context set by init. Its being non-null is the whole test in isInitialized,
     * and no code here sets it back to null.
     */
    private Context context;
    private String appKey;
    private String unitId;
    private ImageLoader imageLoader;
    private OnPointListener pointListener;
    private OnAllocationCompletedListener allocationCompletedListener;
    private boolean familiesPolicyModeEnabled = false;
    /**
     * Mirrors the last setSecurityEnabled call; it is not stored, so a new process starts with
     * false.
     */
    private boolean securityEnabled = false;
    private com.zenvitec.buzzscreen.sdk.security.BuzzLockView buzzLockView;
    private com.zenvitec.buzzscreen.sdk.tutorial.InteractiveGuideConfig interactiveGuideConfig;
    private com.zenvitec.buzzheadlinenews.BuzzHeadlineNewsConfig buzzHeadlineNewsConfig;
    private com.zenvitec.buzzbanner.BuzzBannerConfig defaultBuzzBannerConfig;
    /**
     * One guide manager per instance, created with it; the battery methods below only delegate to
     * it.
     */
    private final com.zenvitec.buzzscreen.sdk.battery.BatteryGuideManager batteryGuideManager = new com.zenvitec.buzzscreen.sdk.battery.BatteryGuideManager();

    BuzzScreen() {
    }

    public static BuzzScreen getInstance() {
        return instance;
    }

    /**
     * Sets the SDK up for this app: the app key is also the lock-screen unit. The locker activity
     * is the screen shown when the device is turned on.
     */
    public static void init(String appKey, Context context, Class<? extends Activity> lockerActivityClass) {
        // Passes appKey twice, so the unit id equals the app key.
        init(appKey, appKey, context, lockerActivityClass);
    }

    /**
     * Synchronized on the class so two threads cannot both pass the check and set the fields
     * twice. A second call, even with other keys, only logs and keeps the first setup.
     */
    public static synchronized void init(String appKey, String unitId, Context context, Class<? extends Activity> lockerActivityClass) {
        if (instance.isInitialized()) {
            BuzzLog.d(TAG, "already initialized");
            return;
        }
        // Only the application context is kept, so an Activity passed in is not held by the
        // singleton.
        instance.context = context.getApplicationContext();
        instance.appKey = appKey;
        instance.unitId = unitId;
        BuzzLocker buzzLocker = BuzzLocker.getInstance();
        // BuzzLocker gets the same keys; its component, used next, fills this instance's injected
        // fields.
        buzzLocker.init(instance.context, appKey, unitId);
        buzzLocker.setLockerActivityClass(lockerActivityClass);
        buzzLocker.getBuzzScreenComponent().inject(instance);
        // The roulette and cash-button modules, when the app bundles them, are set up once with the app.
        buzzLocker.getBuzzScreenComponent().rouletteManger().initRoulette((android.app.Application) instance.context, appKey);
        new com.zenvitec.buzzscreen.sdk.cashbutton.BuzzCashButtonServiceFactory().build().initialize(new com.zenvitec.buzzscreen.sdk.cashbutton.BuzzCashButtonConfig((android.app.Application) instance.context));
        // Relies on the injection above having set advertisingIdManager.
        instance.advertisingIdManager.setIsRestrictedByFamiliesPolicyUseCase(new IsRestrictedByFamiliesPolicyUseCase(instance));
    }

    public boolean isInitialized() {
        return context != null;
    }

    /**
     * Called at each start of the app: refreshes the advertising id and, when the user left the
     * lock screen on, starts the locker again.
     */
    public void launch() {
        if (!isInitialized()) {
            BuzzLog.e(TAG, "launch() called before init()");
            return;
        }
        // Runs before the activation check, so the advertising id is reloaded on every launch
        // whether or not the lock screen is on.
        advertisingIdManager.loadInfo(null);
        // Reads the stored flag, so a lock screen switched on in an earlier process starts again
        // without a new activate call.
        if (isActivated()) {
            BuzzLocker.getInstance().start();
        }
    }

    /**
     * Switches the lock screen on for the user of the profile: the device is registered with the
     * server and the campaign pool pulls its allocation. Needs a user id in the profile.
     */
    public void activate() {
        if (!isInitialized()) {
            BuzzLog.e(TAG, "activate() called before init()");
            return;
        }
        // With an invalid profile nothing is stored, the locker is not started and no event is
        // sent.
        if (!userProfile.isValid()) {
            BuzzLog.e(TAG, "activate() needs a user id in the user profile");
            return;
        }
        // The flag is written before the locker starts and before the bus is told, so anything
        // reacting to either already sees isActivated true.
        preferenceStore.putBoolean(KEY_ACTIVATED, true);
        BuzzLocker.getInstance().start();
        activationEventBus.updateActivationStatus(true);
    }

    public void deactivate() {
        if (!isInitialized()) {
            return;
        }
        // The flag is cleared first, so a later launch will not restart the locker.
        preferenceStore.putBoolean(KEY_ACTIVATED, false);
        BuzzLocker.getInstance().stop();
        activationEventBus.updateActivationStatus(false);
    }

    /** Forgets the user: the profile, the device id the server gave and the saved allocation. */
    public void logout() {
        if (!isInitialized()) {
            return;
        }
        // Each profile field is overwritten with an empty string or 0.
        userProfile.setUserId("");
        userProfile.setUserDeviceId(0);
        userProfile.setBirthYear(0);
        userProfile.setGender("");
        userProfile.setRegion("");
        BuzzLocker.getInstance().reset();
    }

    public boolean isActivated() {
        // False before init even if a flag was stored, because the store is only injected by init.
        return isInitialized() && preferenceStore.getBoolean(KEY_ACTIVATED, false);
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUnitId() {
        return unitId;
    }

    public AdvertisingIdManager getAdvertisingIdManager() {
        return advertisingIdManager;
    }

    public PreferenceStore getPreferenceStore() {
        return preferenceStore;
    }

    public PrivacyManager getPrivacyManager() {
        return privacyManager;
    }

    public ConversionTracker getConversionTracker() {
        return conversionTracker;
    }

    public BuzzErrorTracker getErrorTracker() {
        return errorTracker;
    }

    /**
     * Synchronized so two first calls cannot each build a loader; every later call returns the
     * same one.
     */
    public synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new BuzzScreenImageLoader(context);
        }
        return imageLoader;
    }

    /** The feed shows when the unit has it on and no privacy consent is still owed. */
    public boolean isFeedEnabled() {
        // All three conditions must hold. The init check comes first so the injected stores are
        // never used while still null.
        return isInitialized() && preferenceStore.getBoolean(KEY_FEED_ENABLED, false)
                && !privacyPreferenceStore.isConsentRequired();
    }

    public OnPointListener getPointListener() {
        return pointListener;
    }

    public void setPointListener(OnPointListener pointListener) {
        this.pointListener = pointListener;
    }

    public boolean isFamiliesPolicyModeEnabled() {
        return familiesPolicyModeEnabled;
    }

    /** With the mode on, a child (or a user of unknown age) gets no ad id and no referral. */
    public void setFamiliesPolicyModeEnabled(boolean familiesPolicyModeEnabled) {
        this.familiesPolicyModeEnabled = familiesPolicyModeEnabled;
    }

    /**
     * A new use case is built on every call, so the answer is not cached and reflects the current
     * state each time.
     */
    public boolean isRestrictedByFamiliesPolicy() {
        return new IsRestrictedByFamiliesPolicyUseCase(this).invoke();
    }

    /** Sent with each allocation request; "" until the server set one. */
    public String getSettingsPageDisplayRatio() {
        // Tests the injected store rather than isInitialized; before init it returns "" instead of
        // throwing.
        return preferenceStore == null ? "" : preferenceStore.getString(KEY_SETTINGS_PAGE_DISPLAY_RATIO, "");
    }

    /**
     * Only one listener is kept: a new call replaces the previous one, and null removes it.
     */
    public void setOnAllocationCompletedListener(OnAllocationCompletedListener listener) {
        this.allocationCompletedListener = listener;
    }

    /**
     * The security lock: with it on, the lock screen denies the home key and, when the user set a
     * PIN or a pattern (the security settings), asks for it before the device unlocks.
     */
    public void setSecurityEnabled(boolean securityEnabled) {
        this.securityEnabled = securityEnabled;
        // Denial of the home key follows the flag both ways, but lock-screen tracking runs only
        // when the flag is turned on.
        BuzzLocker.getInstance().setDenyHomeButton(securityEnabled);
        if (securityEnabled) {
            com.zenvitec.buzzscreen.sdk.security.BuzzLockView.trackLockscreen();
        }
    }

    public boolean isSecurityEnabled() {
        return securityEnabled;
    }

    public SecurityType getSecurityType() {
        // No stored lock type gives NONE, and any type other than PATTERN gives PIN.
        com.zenvitec.buzzscreen.sdk.security.SecurityViewManager.LockType lockType = com.zenvitec.buzzscreen.sdk.security.SecurityViewManager.getCurrentLockType();
        if (lockType == null) {
            return SecurityType.NONE;
        }
        return lockType == com.zenvitec.buzzscreen.sdk.security.SecurityViewManager.LockType.PATTERN ? SecurityType.PATTERN : SecurityType.PIN;
    }

    /** Opens the security settings (none, pattern or PIN). */
    public void showSecuritySettingsActivity(Context context) {
        android.content.Intent intent = new android.content.Intent(context, com.zenvitec.buzzscreen.sdk.security.SecuritySettingsActivity.class);
        // The new-task flag lets a non-Activity context, such as the application context, start
        // the activity.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The lock layer the lock screen leaves over the device, or null. */
    public com.zenvitec.buzzscreen.sdk.security.BuzzLockView getBuzzLockView() {
        return buzzLockView;
    }

    public void attachBuzzLockView() {
        // Any previous view is detached first, so at most one lock view is attached at a time.
        clearBuzzLockView();
        buzzLockView = new com.zenvitec.buzzscreen.sdk.security.BuzzLockView(context, new com.zenvitec.buzzscreen.sdk.security.SecurityPreferenceHelper(preferenceStore, BuzzLocker.getInstance().getLockScreenProvider().getConfigPreferenceStore()));
        buzzLockView.attach();
    }

    public void clearBuzzLockView() {
        if (buzzLockView != null) {
            // Detached before the field is cleared, so the old view is not left attached with
            // nothing referring to it.
            buzzLockView.detach();
            buzzLockView = null;
        }
    }

    public com.zenvitec.buzzscreen.sdk.tutorial.InteractiveGuideConfig getInteractiveGuideConfig() {
        return interactiveGuideConfig;
    }

    public void setInteractiveGuideConfig(com.zenvitec.buzzscreen.sdk.tutorial.InteractiveGuideConfig interactiveGuideConfig) {
        this.interactiveGuideConfig = interactiveGuideConfig;
    }

    /** The headline news line of the lock screen; none unless the app sets a config. */
    public com.zenvitec.buzzheadlinenews.BuzzHeadlineNewsConfig getBuzzHeadlineNewsConfig() {
        return buzzHeadlineNewsConfig;
    }

    public void setBuzzHeadlineNewsConfig(com.zenvitec.buzzheadlinenews.BuzzHeadlineNewsConfig buzzHeadlineNewsConfig) {
        this.buzzHeadlineNewsConfig = buzzHeadlineNewsConfig;
    }

    public com.zenvitec.buzzbanner.BuzzBannerConfig getDefaultBuzzBannerConfig() {
        return defaultBuzzBannerConfig;
    }

    /**
     * Whether the app should ask to be left out of battery optimisation, which stops the lock
     * screen from showing: never for a child under the families policy.
     */
    public boolean shouldIgnoreBatteryOptimizations(Context context) {
        // The families check comes first, so a restricted user is never sent to the battery
        // settings, even while optimisation is on.
        if (isRestrictedByFamiliesPolicy()) {
            return false;
        }
        android.os.PowerManager powerManager = (android.os.PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as nothing to ask for. Otherwise the result is true only
        // while the package is still subject to optimisation.
        return powerManager != null && !powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /** Opens the battery optimisation settings with the guide over them. */
    public void openBatterySettingsWithOverlay(Activity activity, Class<?> consumeActivity, com.zenvitec.buzzscreen.sdk.battery.BatteryGuideManager.TriggerType triggerType) {
        batteryGuideManager.openBatterySettingsWithOverlay(activity, consumeActivity, triggerType);
    }

    /** Shows the battery guide over the activity when the app is subject to battery optimisation. */
    public void showBatteryGuideIfNeeded(Activity activity, android.view.View view) {
        batteryGuideManager.showBatteryGuideIfNeeded(activity, view);
    }

    /**
     * Tells the listener whether the app may draw over other apps (the lock screen needs it from
     * Android 10 on); when it may not, the guide asks the user first.
     */
    public void showOverlayPermissionGuideDialogIfNeeded(final OverlayPermissionListener listener) {
        // Before init the listener fails at once and no activity starts.
        if (!isInitialized()) {
            listener.onFailed(new IllegalStateException("BuzzScreen is not initialized"));
            return;
        }
        // When no overlay permission is needed, the listener is granted at once and no guide is
        // shown.
        if (!BuzzLocker.getInstance().getLockScreenProvider().getOverlayPermissionHelper().needOverlayPermission()) {
            listener.onGranted();
            return;
        }
        // The subscription is made before the guide activity starts, so its completion event
        // cannot be missed. take(1) stops after the first event, and disposing in the handler
        // releases the bus registration. An error on the stream is passed to onFailed.
        final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
        disposables.add(com.zenvitec.lib.rxbus.RxBus.INSTANCE.register(com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionCompleteEvent.class)
                .take(1)
                .subscribe(event -> {
                    disposables.dispose();
                    if (event.isGrant()) {
                        listener.onGranted();
                    } else {
                        listener.onFailed(new IllegalStateException("overlay permission not granted"));
                    }
                }, throwable -> listener.onFailed(throwable)));
        context.startActivity(com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionDummyActivity.getIntent(context));
    }

    public void onAllocationCompleted() {
        BuzzLog.d(TAG, "onAllocationCompleted");
        // Copied to a local first, so a concurrent setOnAllocationCompletedListener(null) between
        // the check and the call cannot cause a null dereference.
        OnAllocationCompletedListener listener = allocationCompletedListener;
        if (listener != null) {
            listener.onAllocationCompleted();
        }
    }
}
