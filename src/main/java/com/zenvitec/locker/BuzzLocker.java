/*
 * Runs the lock screen as a process-wide singleton. init must come first: it sets the application
 * context, the injected provider, the impression cap and the campaign pool, which start, stop,
 * showLocker and the accessors all read. The running flag, set by start and cleared by stop, gates
 * pulls, stale refreshes and showing the lock screen, and the disposables tie device registration
 * to that running period. The other fields are display options that the app may set at any time
 * and the lock screen reads through getters.
 */
package com.zenvitec.locker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.zenvitec.buzzcore.utils.StringUtils;
import com.zenvitec.buzzscreen.sdk.BuildConfig;
import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.UserProfile;
import com.zenvitec.buzzscreen.sdk.di.BuzzScreenComponent;
import com.zenvitec.buzzscreen.sdk.di.DaggerBuzzScreenComponent;
import com.zenvitec.buzzscreen.sdk.device.domain.model.Device;
import com.zenvitec.buzzscreen.sdk.lockscreen.presentation.LockScreenProvider;
import com.zenvitec.buzzscreen.sdk.params.collector.SessionKeyCollector;
import com.zenvitec.lib.BuzzLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * The lock screen's engine. init builds the SDK's component and the campaign pool; start (on
 * activation) registers the device with the server, fills the pool from the allocation and runs
 * the background schedules; stop ends all of it. The screen events of the device reach it through
 * onScreenOn/onScreenOff.
 */
public class BuzzLocker {
    private static final String TAG = "BuzzLocker";
    /**
     * Created eagerly with the class, so getInstance never returns null, but everything it holds
     * stays empty until init.
     */
    private static final BuzzLocker instance = new BuzzLocker();

    /**
     * The app's autoplay setting, read back through getAutoplayType; it is ON_WIFI unless set.
     */
    public enum AutoplayType {
        ENABLED, DISABLED, ON_WIFI
    }

    /**
     * Null until init injects this object, and every use of it assumes init has run.
     */
    @Inject
    LockScreenProvider lockScreenProvider;

    private Context context;
    private BuzzScreenComponent buzzScreenComponent;
    private CampaignPool campaignPool;
    private TotalImpressionCap totalImpressionCap;
    private BuzzLockerImageLoader imageLoader;
    private Class<? extends Activity> lockerActivityClass;
    /**
     * Holds the device registration request so that stop can cancel it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Volatile because onScreenOff and showLocker read it without the lock that start and stop
     * hold.
     */
    private volatile boolean running = false;
    private int imageResourceOnAdchoice = 0;
    private boolean denyHomeButton = false;
    private boolean showCallToAction = true;
    private AutoplayType autoplayType = AutoplayType.ON_WIFI;
    private LockerNotification lockerNotification;
    private int dailyImpressionCap = 0;

    BuzzLocker() {
    }

    public static BuzzLocker getInstance() {
        return instance;
    }

    /** Builds the component for this app and unit, and the campaign pool; later calls do nothing. */
    public synchronized void init(Context context, String appId, String unitId) {
        // The component doubles as the init flag: once it is set, later calls keep the first
        // setup, even with another app or unit id.
        if (buzzScreenComponent != null) {
            return;
        }
        // The application context outlives any activity passed in.
        this.context = context.getApplicationContext();
        PreferenceHelper.init(this.context);
        // Runs before the component is built, so the schedulers it provides find WorkManager
        // started.
        initWorkManager(this.context);
        buzzScreenComponent = DaggerBuzzScreenComponent.factory().create(this.context, appId, unitId, BuildConfig.SDK_NAME);
        // Fills lockScreenProvider, which the next lines read; calling getCampaignSettings before
        // this would fail on a null field.
        buzzScreenComponent.inject(this);
        imageLoader = new BuzzLockerImageLoader(this.context);
        CampaignSettings campaignSettings = lockScreenProvider.getCampaignSettings();
        // The cap is built first because the pool takes it, and both read the same settings.
        totalImpressionCap = new TotalImpressionCap(campaignSettings);
        campaignPool = new CampaignPool(this.context, totalImpressionCap, campaignSettings);
        // The pool is created by hand, so its injected fields are filled only by this call, after
        // construction.
        buzzScreenComponent.inject(campaignPool);
    }

    /**
     * The schedulers run on WorkManager. Without a merged manifest nothing starts it, so the locker
     * starts it with the default configuration unless the app already did.
     */
    private static void initWorkManager(Context context) {
        try {
            // getInstance throws IllegalStateException while WorkManager is uninitialized, and
            // that is the only case handled here.
            WorkManager.getInstance(context);
        } catch (IllegalStateException notInitialized) {
            // Reached only when the app has not initialized WorkManager itself, so an app's own
            // configuration is never replaced.
            WorkManager.initialize(context, new Configuration.Builder().build());
        }
    }

    public BuzzScreenComponent getBuzzScreenComponent() {
        return buzzScreenComponent;
    }

    public LockScreenProvider getLockScreenProvider() {
        return lockScreenProvider;
    }

    public CampaignPool getCampaignPool() {
        return campaignPool;
    }

    public TotalImpressionCap getTotalImpressionCap() {
        return totalImpressionCap;
    }

    public BuzzLockerImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setLockerActivityClass(Class<? extends Activity> lockerActivityClass) {
        this.lockerActivityClass = lockerActivityClass;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Starts the locker: the saved allocation refills the pool at once, the device is registered
     * (which gives the user profile its device id) and then the pool pulls a fresh allocation.
     */
    public synchronized void start() {
        // Calling start without init only logs, so running stays false and showLocker stays off.
        if (buzzScreenComponent == null) {
            BuzzLog.e(TAG, "start() called before init()");
            return;
        }
        BuzzLog.d(TAG, "start");
        // Set before registerDevice, so the registration callback sees the locker as running and
        // pulls.
        running = true;
        campaignPool.start();
        // All three schedulers start with the application context, and stop ends the same three.
        lockScreenProvider.getConfigPeriodicScheduler().start(context);
        lockScreenProvider.getPeriodicScheduler().start(context);
        lockScreenProvider.getRestartPeriodicScheduler().start(context);
        registerDevice();
        com.zenvitec.buzzscreen.sdk.LockerService.start(context);
    }

    private void registerDevice() {
        // The subscription joins disposables, so stop cancels a registration that is still
        // pending.
        disposables.add(lockScreenProvider.getInitializeDeviceUseCase().execute().subscribe(new Consumer<Device>() {
            @Override
            public void accept(Device device) {
                BuzzLog.d(TAG, "device registered: " + device.getId());
                UserProfile userProfile = BuzzScreen.getInstance().getUserProfile();
                if (userProfile != null) {
                    userProfile.setUserDeviceId(device.getId());
                }
                // The session key is stored even when there is no user profile; only the device id
                // depends on the profile.
                lockScreenProvider.getPreferenceStore().putString(SessionKeyCollector.KEY_SESSION_KEY, device.getSessionKey());
                // Checked again because the reply arrives later, and running may have changed
                // while the request was out.
                if (running) {
                    campaignPool.pull();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failed registration is only logged: nothing retries here, and the pool is not
                // pulled.
                BuzzLog.e(TAG, throwable);
            }
        }));
    }

    /** Stops the locker: pending requests, the pool's campaigns and the schedules. */
    public synchronized void stop() {
        // Calling stop before init does nothing, not even logging.
        if (buzzScreenComponent == null) {
            return;
        }
        BuzzLog.d(TAG, "stop");
        // Cleared before the pool stops, so a late registration reply cannot pull.
        running = false;
        // clear cancels pending work but leaves the container open, so the next start can add to
        // it again.
        disposables.clear();
        campaignPool.stop();
        lockScreenProvider.getConfigPeriodicScheduler().stop(context);
        lockScreenProvider.getPeriodicScheduler().stop(context);
        lockScreenProvider.getRestartPeriodicScheduler().stop(context);
        com.zenvitec.buzzscreen.sdk.LockerService.stop(context);
    }

    /** Forgets the pool and the saved allocation, as after a logout. */
    public synchronized void reset() {
        // Before init there is no pool, so reset does nothing then.
        if (campaignPool != null) {
            campaignPool.reset();
        }
    }

    /** The screen went off: campaigns gone stale are pulled again before the lock screen shows. */
    public void onScreenOff() {
        // Not synchronized because it reads only the volatile flag; running implies init has run,
        // so the pool is set.
        if (running) {
            campaignPool.refreshStaleAds();
        }
    }

    public void onScreenOn() {
        BuzzLog.d(TAG, "onScreenOn");
    }

    public void onShowLocker() {
        BuzzLog.d(TAG, "onShowLocker");
    }

    /** Shows the lock screen when the locker runs and has campaigns to show. */
    public void showLocker(boolean fromUser) {
        // running is checked first and is true only after init, so the pool exists before
        // getCampaignCount is called; a started locker with an empty pool skips.
        if (!running || lockerActivityClass == null || campaignPool.getCampaignCount() == 0) {
            BuzzLog.d(TAG, "showLocker skipped");
            return;
        }
        Intent intent = new Intent(context, lockerActivityClass);
        // Needed because the context is the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from_user", fromUser);
        context.startActivity(intent);
    }

    public void removeCampaignInPool(long campaignId) {
        if (campaignPool != null) {
            campaignPool.removeCampaign(campaignId, false);
        }
    }

    /** Opens the url outside the app, in the campaign's preferred browser when it is installed. */
    public void landingToExternal(String url, String preferredBrowser) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null or empty preferred browser goes straight to any app that handles the link.
        if (StringUtils.isNotEmpty(preferredBrowser)) {
            intent.setPackage(preferredBrowser);
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                // When the preferred browser is not installed, the package is cleared and the
                // intent falls through to any app that handles the link.
                intent.setPackage(null);
            }
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the link, the failure is logged and nothing opens.
            BuzzLog.w(TAG, "no browser for " + url);
        }
    }

    /** The publisher's cap on the lock screen's impressions a day (0 is none). */
    public int getDailyImpressionCap() {
        return dailyImpressionCap;
    }

    public void setDailyImpressionCap(int dailyImpressionCap) {
        this.dailyImpressionCap = dailyImpressionCap;
    }

    public int getAnimationResourceForCardViewOpen() {
        return com.zenvitec.buzzscreen.sdk.R.anim.bs_cardview_open;
    }

    public int getAnimationResourceForCardViewClose() {
        return com.zenvitec.buzzscreen.sdk.R.anim.bs_cardview_close;
    }

    /** The notification the locker service shows while the lock screen is on. */
    public synchronized LockerNotification getLockerNotification() {
        // Built lazily with the application context on first use; setting null later makes the
        // next call build a new default one.
        if (lockerNotification == null) {
            lockerNotification = new LockerNotification(context);
        }
        return lockerNotification;
    }

    public void setLockerNotification(LockerNotification lockerNotification) {
        this.lockerNotification = lockerNotification;
    }

    public int getImageResourceOnAdchoice() {
        return imageResourceOnAdchoice;
    }

    public void setImageResourceOnAdchoice(int imageResourceOnAdchoice) {
        this.imageResourceOnAdchoice = imageResourceOnAdchoice;
    }

    public boolean isDenyHomeButton() {
        return denyHomeButton;
    }

    public void setDenyHomeButton(boolean denyHomeButton) {
        this.denyHomeButton = denyHomeButton;
    }

    public boolean isShowCallToAction() {
        return showCallToAction;
    }

    public void setShowCallToAction(boolean showCallToAction) {
        this.showCallToAction = showCallToAction;
    }

    public AutoplayType getAutoplayType() {
        return autoplayType;
    }

    public void setAutoplayType(AutoplayType autoplayType) {
        this.autoplayType = autoplayType;
    }
}
