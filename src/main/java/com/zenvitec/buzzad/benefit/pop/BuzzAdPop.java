/*
 * Entry point for the overlay pop feature. initialize builds the pop component, stores the
 * BuzzAdPop it yields as the singleton behind getInstance, and starts the control service.
 * Activation runs as one chain: checkAndActivate rejects restricted users, awaitPermissionGranted
 * waits for overlay permission, and onPostNotificationResult asks for notification permission.
 * waitForPopService then either reports success at once or enables pop, starts the service and
 * waits for its start event on RxBus. show and showFeed run the same chain before asking the
 * component to display, and every subscription is kept in one shared CompositeDisposable.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.ParcelUuid;

import io.reactivex.Single;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.core.utils.PlatformUtils;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal;
import com.zenvitec.buzzad.benefit.pop.application.ExtraShowPopParam;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopParam;
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.di.PopComponent;
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceOnStartCommandEvent;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopPermissionCompleteEvent;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;
import com.zenvitec.buzzad.benefit.pop.permission.BuzzPermissionActivity;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageUseCase;
import com.zenvitec.buzzad.benefit.pop.receiver.BuzzAdPopSessionReadyReceiver;
import com.zenvitec.buzzad.benefit.pop.restart.StartServiceUseCase;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.dagger.base.Injection;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.lib.rxbus.RxBus;
import com.zenvitec.permission.GrantStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class BuzzAdPop {
    public static final String TAG = "BuzzAdPop";
    public static final String PREF_KEY_SYSTEM_WINDOW_INSET_TOP = "buzzad-pop-system-window-inset-top";
    public static final String PREF_KEY_LAST_PREVIEW_TURN_ON_TIMESTAMP = "pop-handler-last-preview-turn-on-timestamp";

    private final Context context;
    private final BuzzAdPopOptInManager optInManager;
    private final PopConfig config;
    private final PopEventTracker eventTracker;
    private final IsRestrictedByFamiliesPolicyUseCase familiesPolicyUseCase;
    /**
     * Shared by every activation chain; handleServiceStarted clears the whole set once a service
     * start event arrives.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Starts as the default theme; its pop name is handed to the permission screen, so setTheme
     * has to run before activation for a custom name to show there.
     */
    private BuzzAdPopTheme theme = BuzzAdPopTheme.getDefault();

    /**
     * Set to true by onServiceConnected and to false on disconnect or deactivate; deactivate
     * unbinds only while it is true, because Android's unbindService throws for a connection that
     * is not registered.
     */
    private Boolean serviceBound = false;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    BuzzAdPop(Context context,
              BuzzAdPopOptInManager optInManager,
              PopConfig config,
              PopEventTracker eventTracker,
              IsRestrictedByFamiliesPolicyUseCase policyUseCase) {
        this.context = context;
        this.optInManager = optInManager;
        this.eventTracker = eventTracker;
        this.config = config;
        this.familiesPolicyUseCase = policyUseCase;
    }

    /**
     * Set by initialize from the pop component; getInstance, and every static helper that calls
     * it, throws IllegalStateException until then.
     */
    static BuzzAdPop instance;

    private static void handleGrantStatus(GrantStatus grantStatus) {

    }

    private static void logPostNotificationError(Throwable e) {
        BuzzLog.e(TAG, "requestPostNotificationPermissionIfNeeded error : " + e);
    }

    /**
     * Resets the preview message frequency cap when the use case judges it due, then refreshes the
     * message config; show calls this after each display request.
     */
    private void updatePreviewMessage(Context context) {
        CustomPreviewMessageUseCase useCase = getPopComponent(context, config.getUnitId()).customPreviewMessageUseCase();
        useCase.resetFrequencyCappingCountIfNeeded();
        useCase.updateConfig();
    }

    /**
     * Builds a new use case with its own event tracker tagged with the pop unit id on every static
     * permission request, and throws through getInstance if initialize has not run.
     */
    private static OverlayPermissionUseCase createOverlayPermissionUseCase() {
        PopConfig config = getInstance().config;

        PopEventTracker eventTracker = new PopEventTracker(config.getUnitId(), new AttributeMapBuilderImpl());

        return new OverlayPermissionUseCase(eventTracker);
    }

    public static BuzzAdPop getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Please set PopConfig in Application class");
        }
        return instance;
    }

    /**
     * <p>Returns whether Pop permission is granted or not</p>
     */
    public static boolean hasPermission(Context context) {
        return OverlayPermissionUseCase.hasPermission(context);
    }

    /**
     * <p>Returns whether Pop Service is running in background or not</p>
     */
    public static boolean isPopControlServiceRunning(Context context) {
        // The service counts as running only if pop is opted in, overlay permission is held and
        // the service class is found running, so a running service while pop is disabled reads as
        // not running.
        PopConfig config = getInstance().config;
        return getInstance().optInManager.isPopEnabledAndHasPermission(context) &&
                config != null &&
                PlatformUtils.isServiceRunning(context, config.getPopControlServiceClass().getName());
    }

    /**
     * <p>Requests permission for overlay pop.</p>
     *
     * @param requestCode request code value of result activity.
     */
    public static void requestPermission(Activity activity, int requestCode) {
        createOverlayPermissionUseCase().requestPermissionIfNeeded(activity, requestCode);
    }

    /**
     * <p>Requests permission for overlay pop with a dialog.</p>
     *
     * @param activity The requester Activity <br>
     * @param config configuration of the permission dialog.
     */
    public static void requestPermissionWithDialog(Activity activity, PopOverlayPermissionConfig config) {
        createOverlayPermissionUseCase().requestPermissionWithDialog(activity, config);
    }

    private static void logError(Throwable throwable) {
        BuzzLog.e(TAG, throwable);
    }

    /**
     * Looks up the provider registered under the key BuzzAdBenefit-pop; if nothing is registered
     * there, an IllegalStateException is raised before any component is requested.
     */
    private static PopComponent getPopComponent(Context context, String unitId) {
        PopComponentProvider componentProvider = (PopComponentProvider) Injection.INSTANCE.getProviderMap().get("BuzzAdBenefit-pop");
        if (componentProvider == null) {
            throw new IllegalStateException("BuzzAdBenefit must be initialized first");
        }
        return componentProvider.getPopComponent(context, unitId);
    }

    // Enabled Pop 정보 이관용 코드
    private static void migrateEnabledPopFlag(Context context) {
        DataStore dataStore = new PreferenceStore(context, BuzzAdBenefitBase.getInstance().getCore().getAppId());
        // Example: if enabled-pop-unit holds a unit id and enabled-pop was never written,
        // enabled-pop becomes true. Once enabled-pop exists, even as false, nothing changes, so
        // repeated runs leave the stored value as it is.
        if (dataStore.get("enabled-pop-unit", String.class) != null &&
                dataStore.get("enabled-pop", Boolean.class) == null) {
            dataStore.set("enabled-pop", true);
        }
    }

    static void initialize(Context context, PopConfig popConfig) {
        migrateEnabledPopFlag(context);
        Context applicationContext = context.getApplicationContext();

        BuzzAdPopSessionReadyReceiver receiver = new BuzzAdPopSessionReadyReceiver(
                applicationContext,
                popConfig.getUnitId(),
                BuzzAdBenefitBase.getInstance().getCore().getUserProfile());
        receiver.register();

        PopComponent component = getPopComponent(context, popConfig.getUnitId());
        BuzzAdPopInternal.setComponent(component);
        // The singleton is assigned before StartServiceUseCase runs, so code reached from the
        // service start can already call getInstance.
        BuzzAdPop.instance = component.buzzAdPop();

        StartServiceUseCase startServiceUseCase = new StartServiceUseCase();
        startServiceUseCase.execute(context, true);
    }

    /**
     * Reports success at once when the service already counts as running. Otherwise it subscribes
     * to the service start event before enabling pop and requesting the start, and delivers the
     * outcome on the main thread through handleServiceStarted.
     */
    private void waitForPopService(PopActivateListener listener) {
        if (isPopControlServiceRunning(context)) {
            listener.onActivated();
        } else {
            Disposable statusDisposable = RxBus.INSTANCE.register(PopControlServiceOnStartCommandEvent.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> handleServiceStarted(listener, event),
                            e -> logError(e));
            disposables.add(statusDisposable);

            enablePopIfNeeded();

            StartServiceUseCase startServiceUseCase = new StartServiceUseCase();
            startServiceUseCase.execute(context, false);
        }
    }

    /**
     * Yields true at once when overlay permission is held. Otherwise it opens
     * BuzzPermissionActivity with the pop unit id and theme name, then yields the grant flag of
     * the first PopPermissionCompleteEvent, or an error if the bus ends without one.
     */
    Single awaitPermissionGranted(Context context) {
        if (!hasPermission(context)) {
            context.startActivity(BuzzPermissionActivity.getIntent(context, config.getUnitId(), theme.getPopName()));
            return RxBus.INSTANCE.register(PopPermissionCompleteEvent.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(event -> event.isGrant())
                    .firstOrError();
        } else {
            return Single.just(true);
        }
    }

    IsRestrictedByFamiliesPolicyUseCase getFamiliesPolicyUseCase() {
        return familiesPolicyUseCase;
    }

    /**
     * <p>Enable overlay pop.</p>
     * <p>If the overlay permission is missing, the permission screen is shown first.</p>
     * <p>{@link PopActivateListener#onActivated()} is triggered once PopControlService has started.</p>
     *
     * @param listener Listener for checking if activate has successfully finished
     */
    public void activate(PopActivateListener listener) {
        checkAndActivate(listener);
    }

    /**
     * <p>Disable overlay pop.</p>
     *
     * @param context context used to unbind and stop PopControlService.
     */
    public void deactivate(Context context) {
        // Unbinds only while serviceConnection is connected. Stopping the service and clearing the
        // opt-in flag happen either way.
        if (serviceBound) {
            context.getApplicationContext().unbindService(serviceConnection);
            serviceBound = false;
        }
        Intent popControlServiceIntent = createServiceIntent(context, config);
        context.getApplicationContext().stopService(popControlServiceIntent);
        disablePopIfEnabled();
    }

    Intent createServiceIntent(Context context, PopConfig popConfig) {
        return new Intent(context, popConfig.getPopControlServiceClass());
    }

    /**
     * <p>Returns whether overlay pop is enabled.</p>
     */
    public boolean isPopEnabled() {
        return optInManager.isPopEnabled();
    }

    /**
     * <p>Preloads content.</p>
     *
     * @param listener Listener for checking if preload has finished
     */
    public void load(PopAdLoadListener listener) {
        // Preloads through the pop component's feed handler; on success, the first native article,
        // if there is one, is stored in the pop objects holder under the pop unit id.
        FeedHandler feedHandler = getPopComponent(this.context, config.getUnitId()).feedHandler();
        feedHandler.preload(new FeedHandler.FeedPreloadListener() {
            @Override
            public void onPreloaded() {
                NativeArticle nativeArticle = feedHandler.getFirstNativeArticle();
                if (nativeArticle != null) {
                    com.zenvitec.buzzad.benefit.pop.di.Injection.getPopObjectsHolder().set(config.getUnitId(), null, nativeArticle);
                }

                listener.onComplete();
            }

            @Override
            public void onError(Throwable error) {
                // Errors are not passed on: an already running preload only logs a warning, and
                // any other error is dropped. onComplete is called on both success and error, so
                // the listener learns only that loading ended.
                if (error instanceof AdError && ((AdError) error).getAdErrorType() == AdError.AdErrorType.WAITING_FOR_RESPONSE) {
                    BuzzLog.w(TAG, "Preload Error: Already preloading");
                }

                listener.onComplete();
            }
        });
    }

    /**
     * Turns pop off and tracks a DISABLE event only when pop was on, so repeated calls record one
     * event.
     */
    void disablePopIfEnabled() {
        if (optInManager.isPopEnabled()) {
            optInManager.disablePop();
            eventTracker.trackEvent(PopEventTracker.EventType.DISABLE, PopEventTracker.EventName.POP);
        }
    }

    /**
     * Fails before any permission screen when the families policy use case reports a restriction.
     * Otherwise the permission result goes to onPostNotificationResult, an error goes straight to
     * onActivationFailed, and the subscription is kept in disposables.
     */
    void checkAndActivate(PopActivateListener listener) {
        if (familiesPolicyUseCase.invoke()) {
            listener.onActivationFailed(new Throwable("[GOOGLE_AGE_POLICY] BuzzAdPop can not be opened because " +
                    "families policy mode is enabled and the user is a child."));
            return;
        }

        Disposable disposable = awaitPermissionGranted(context)
                .subscribe(isPopPermissionGranted -> onPostNotificationResult(listener, (Boolean) isPopPermissionGranted),
                        e -> notifyActivationFailed(listener, (Throwable) e));
        disposables.add(disposable);
    }

    /**
     * The notification permission request runs only after overlay permission is granted. doFinally
     * moves on to waitForPopService when that request succeeds, errors or is disposed, so its
     * outcome never blocks activation. A false overlay result fails activation with "Pop service
     * cannot start".
     */
    private void onPostNotificationResult(PopActivateListener listener, boolean isPopPermissionGranted) {
        if (isPopPermissionGranted) {
            Disposable disposable = BuzzAdBenefitBase.getInstance().postNotificationPermissionHelper
                    .requestPostNotificationPermissionIfNeeded(false)
                    .doFinally(() -> waitForPopService(listener))
                    .subscribe(grantStatus -> handleGrantStatus(grantStatus),
                            e -> logPostNotificationError(e));
            disposables.add(disposable);
        } else {
            notifyActivationFailed(listener, new Throwable("Pop service cannot start"));
        }
    }

    private static void notifyActivationFailed(PopActivateListener listener, Throwable throwable) {
        listener.onActivationFailed(throwable);
    }

    public BuzzAdPopTheme getTheme() {
        return theme;
    }

    /**
     * <p>Setup buzzad pop theme.</p>
     *
     * @param theme BuzzAdPopTheme
     */
    public void setTheme(BuzzAdPopTheme theme) {
        this.theme = theme;

        // The pop theme is copied into a feed theme only when the app also set up a FeedConfig
        // whose unit id differs from the pop's feed unit. In that case a default feed theme gets
        // the pop theme applied and is registered for the pop's feed unit only. With no
        // FeedConfig, or the same unit id, only the pop theme changes.
        FeedConfig feedConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(FeedConfig.class);
        if (feedConfig != null && !config.getFeedConfig().getUnitId().equals(feedConfig.getUnitId())) {
            BuzzAdFeedTheme feedTheme = BuzzAdFeedTheme.getDefault();
            feedTheme.apply(theme);

            FeedThemeManager.set(config.getFeedConfig().getUnitId(), feedTheme);
        }
    }

    public void show() {
        show(null);
    }

    /**
     * <p>Activates pop and shows it with the feed opened.</p>
     */
    public void showFeed() {
        // Runs the full activation chain, then asks the component to show pop with the feed
        // opened; failures are only logged, so the caller gets no signal.
        checkAndActivate(new PopActivateListener() {
            @Override
            public void onActivated() {
                enablePopIfNeeded();

                PopComponent component = getPopComponent(BuzzAdPop.this.context, config.getUnitId());
                component.showPopUseCase().showPopAndOpenFeed();
            }

            @Override
            public void onActivationFailed(Throwable throwable) {
                BuzzLog.e(TAG, throwable);
            }
        });
    }

    /**
     * <p>Activates pop and shows it.</p>
     */
    public void show(ExtraShowPopParam extraParam) {
        checkAndActivate(new PopActivateListener() {
            @Override
            public void onActivated() {
                enablePopIfNeeded();

                // Each display builds a new EntryPoint with a random UUID, so every request
                // carries its own id. The purpose unit id comes from extraParam when one is given
                // and is null otherwise, for example when called through show().
                EntryPoint entryPoint = new EntryPoint(
                        EntryPoint.Type.POP,
                        extraParam != null ? extraParam.getPurposeUnitId() : null,
                        new ParcelUuid(UUID.randomUUID()));

                PopComponent component = getPopComponent(BuzzAdPop.this.context, config.getUnitId());
                component.showPopUseCase().showPop(new ShowPopParam(null, entryPoint, extraParam));

                updatePreviewMessage(context);
            }

            @Override
            public void onActivationFailed(Throwable throwable) {
                BuzzLog.e(TAG, throwable);
            }
        });
    }

    /**
     * Turns pop on and tracks an ENABLE event only when pop was off, so repeat activations record
     * no extra events.
     */
    private void enablePopIfNeeded() {
        if (!optInManager.isPopEnabled()) {
            optInManager.enablePop();
            eventTracker.trackEvent(PopEventTracker.EventType.ENABLE, PopEventTracker.EventName.POP);
        }
    }

    /**
     * Clearing disposables ends this event subscription, together with every other one in the set,
     * so later start events don't reach the listener again. A failed start also turns the opt-in
     * flag off before reporting the failure.
     */
    private void handleServiceStarted(PopActivateListener listener, PopControlServiceOnStartCommandEvent event) {
        disposables.clear();

        if (event.isStarted()) {
            listener.onActivated();
        } else {
            disablePopIfEnabled();
            listener.onActivationFailed(new Throwable("Pop service cannot start"));
        }
    }

    /**
     * <p>Interface used to trace whether activate() is successful during the process</p>
     */
    public interface PopActivateListener {
        /**
         * <p>This callback is triggered from {@link BuzzAdPop#activate(PopActivateListener)}</p>
         */
        void onActivated();

        /**
         * This callback is triggered when activate fails during the process
         */
        void onActivationFailed(Throwable e);
    }
}
