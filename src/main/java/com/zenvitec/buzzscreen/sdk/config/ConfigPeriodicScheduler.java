/*
 * Schedules a WorkManager job that fetches remote configs every six hours and saves them into
 * ConfigPreferenceStore. start() and stop() act on one unique work name, so the schedule is
 * enqueued and cancelled as a single entry. The worker takes its use case and store from the
 * BuzzLocker singleton when it is built, and fails the run if either could not be obtained. When a
 * fetch fails and the store has not yet received any configs, it hands off to
 * ConfigUpdateRetryWorker, which keeps retrying with growing delays. doWork() reports success once
 * the request is issued, and the callbacks handle the outcome.
 */
package com.zenvitec.buzzscreen.sdk.config;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zenvitec.buzzcore.data.RequestCallback;
import com.zenvitec.buzzscreen.sdk.config.data.Config;
import com.zenvitec.buzzscreen.sdk.config.data.ConfigParams;
import com.zenvitec.buzzscreen.sdk.config.domain.GetConfigsUseCase;
import com.zenvitec.buzzscreen.sdk.di.BuzzScreenScope;
import com.zenvitec.buzzscreen.sdk.lockscreen.presentation.scheduler.Scheduler;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.locker.BuzzLocker;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@BuzzScreenScope
public class ConfigPeriodicScheduler implements Scheduler {

    @Inject
    public ConfigPeriodicScheduler() {
    }

    @Override
    public void start(Context context) {
        BuzzLog.d("ConfigScheduler", "start() called");
        // The interval is six hours.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(ConfigPeriodicSchedulerWorker.class, 6, TimeUnit.HOURS)
                .build();
        // KEEP leaves an already enqueued job with this name untouched, so calling start() again
        // does not reset its timer or replace its request.
        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(ConfigPeriodicSchedulerWorker.TAG, ExistingPeriodicWorkPolicy.KEEP, request);
    }

    @Override
    public void stop(Context context) {
        BuzzLog.d("ConfigScheduler", "stop() called");
        // Cancels by the same unique name that start() enqueues under, so both methods must keep
        // using TAG.
        WorkManager.getInstance(context)
                .cancelUniqueWork(ConfigPeriodicSchedulerWorker.TAG);
    }

    public static class ConfigPeriodicSchedulerWorker extends Worker {
        public static final String TAG = "ConfigPeriodicWorker";

        /**
         * Both fields stay null if the lookup in the constructor throws, and doWork() checks for
         * that case.
         */
        private GetConfigsUseCase configsUseCase = null;
        private ConfigPreferenceStore configPreferenceStore = null;

        public ConfigPeriodicSchedulerWorker(Context context, WorkerParameters workerParams) {
            super(context, workerParams);

            // Any exception here is logged rather than thrown, so the worker is still built and
            // the failure only shows up in doWork().
            try {
                configsUseCase = BuzzLocker.getInstance().getLockScreenProvider().getGetConfigsUseCase();
                configPreferenceStore = BuzzLocker.getInstance().getLockScreenProvider().getConfigPreferenceStore();
            } catch (Exception e) {
                BuzzLog.i(TAG, "failed to create ConfigPeriodicSchedulerWorker " + e.getMessage());
            }
        }

        @Override
        public Result doWork() {
            BuzzLog.d(TAG, "doWork() called");

            // Returning failure ends this run without a fetch, and the periodic schedule stays in
            // place.
            if(configsUseCase == null || configPreferenceStore == null) {
                return Result.failure();
            }

            configsUseCase.getConfigs(new ConfigParams(), new RequestCallback<List<Config>>() {
                @Override
                public void onSuccess(List<Config> configs) {
                    BuzzLog.d(TAG, "onSuccess() called with: item = [" + configs + "]");
                    configPreferenceStore.setConfigs(configs);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    BuzzLog.w(TAG, throwable);
                    // The retry chain starts only while the store's in-memory flag is false, that
                    // is, before any setConfigs() call on that store instance.
                    if(!configPreferenceStore.isInitiated()) {
                        ConfigUpdateRetryWorker.start(configsUseCase, configPreferenceStore);
                    }
                }
            });

            // Success is returned as soon as getConfigs() returns, so the result does not show
            // whether the fetch succeeded.
            return Result.success();
        }
    }
}
