/*
 * Runs once per process before any screen. It first registers the activity counter, then starts
 * Firebase. Next comes the ad SDK, with one feed config shared by the default feed and the pop,
 * then the pop, the lock screen and the offerwall. The only state is startedActivities, which the
 * lifecycle callbacks keep in step with AppForegroundState.isForeground.
 */
package com.TorviRex;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ads.offerwall.VellezoSdk;

import com.TorviRex.Zenvitec.CustomPopUtilityLayoutHandler;
import com.google.firebase.FirebaseApp;
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig;
import com.zenvitec.buzzad.benefit.pop.BuzzAdPopInitializer;
import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.SimpleLockerActivity;
import com.zenvitec.sdk.ZenvitecSdk;

import util.AppForegroundState;

/**
 * The app's process: starts Firebase, the ad and campaign SDKs (with the pop and its utility view), the lock
 * screen and the offerwall, and keeps the foreground flag that notifications read.
 */
public class TorviRexApplication extends Application {
    /**
     * The same app id goes to both the lock screen and the offerwall.
     */
    static final String APP_ID = "torvirex";
    /** The ad SDK's app id is numeric (its requests send it as a number). */
    static final String BENEFIT_APP_ID = "248811936615370";
    /**
     * One unit id serves both the default feed and the pop.
     */
    static final String FEED_UNIT_ID = "351144679240641";
    static final String NATIVE_UNIT_ID = "335840011929076";

    /**
     * Activities started and not yet stopped; lifecycle callbacks run on the main thread, so plain
     * increments suffice.
     */
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first, before any activity can start, so the count never misses a start.
        trackForeground();
        FirebaseApp.initializeApp(this);

        // Built once and handed to both the default feed and the pop, so both use the same feed
        // settings.
        FeedConfig feedConfig = new FeedConfig.Builder(FEED_UNIT_ID).build();
        // The pop's utility area is laid out by CustomPopUtilityLayoutHandler, passed as a class
        // for the SDK to create.
        ZenvitecSdk.initialize(this, new BuzzAdBenefitConfig.Builder(BENEFIT_APP_ID)
                .setDefaultFeedConfig(feedConfig)
                .add(new PopConfig.Builder(FEED_UNIT_ID)
                        .feedConfig(feedConfig)
                        .popUtilityLayoutHandlerClass(CustomPopUtilityLayoutHandler.class)
                        .build())
                .build());
        // Called after initialize, which has already received the pop config.
        BuzzAdPopInitializer.init(this);

        // SimpleLockerActivity is the activity class handed to the lock screen.
        BuzzScreen.init(APP_ID, NATIVE_UNIT_ID, this, SimpleLockerActivity.class);
        // The offerwall SDK is a Kotlin object, reached from Java through INSTANCE; null fills its
        // third argument.
        VellezoSdk.INSTANCE.initialize(this, APP_ID, null);
    }

    private void trackForeground() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Counting rather than a flag keeps a screen change in the foreground: A starts
                // (1), B starts (2), A stops (1) and isForeground stays true; only B's stop brings
                // it to 0 and false.
                startedActivities++;
                AppForegroundState.isForeground = true;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                AppForegroundState.isForeground = startedActivities > 0;
            }

            // Unused callbacks, present only because the interface requires them.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
