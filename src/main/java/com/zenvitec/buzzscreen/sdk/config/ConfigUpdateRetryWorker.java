/*
 * Retries fetching configs until ConfigPreferenceStore reports it is initiated. start() runs the
 * first attempt on a new thread, and each failure posts a new task to the same Handler with double
 * the delay, capped at one hour.
 */
package com.zenvitec.buzzscreen.sdk.config;

import android.os.Handler;
import android.os.HandlerThread;

import com.zenvitec.buzzcore.data.RequestCallback;
import com.zenvitec.buzzscreen.sdk.config.data.Config;
import com.zenvitec.buzzscreen.sdk.config.data.ConfigParams;
import com.zenvitec.buzzscreen.sdk.config.domain.GetConfigsUseCase;
import com.zenvitec.lib.BuzzLog;

import java.util.List;

public class ConfigUpdateRetryWorker implements Runnable {
    /**
     * Holds the most recently started first-attempt thread, and start() replaces it on each call.
     */
    private static Thread retryThread = null;

    private final GetConfigsUseCase configsUseCase;
    private final ConfigPreferenceStore configPreferenceStore;
    private final Handler handler;
    private final int retryDelay;

    public static void start(GetConfigsUseCase gcuc, ConfigPreferenceStore configPreferenceStore) {
        BuzzLog.d("ConfigUpdateRetryWorker", "start at: " + System.currentTimeMillis());
        // The interrupt reaches only the earlier Thread object, not the HandlerThread or the tasks
        // already posted to it.
        if(retryThread != null) {
            retryThread.interrupt();
            retryThread = null;
        }
        retryThread = new Thread(new ConfigUpdateRetryWorker(gcuc, configPreferenceStore));
        retryThread.start();
    }

    public ConfigUpdateRetryWorker(GetConfigsUseCase gcuc, ConfigPreferenceStore configPreferenceStore) {
        this.configsUseCase = gcuc;
        this.configPreferenceStore = configPreferenceStore;
        // Each instance built this way starts its own HandlerThread, and every later retry in the
        // chain runs on its looper.
        HandlerThread handlerThread = new HandlerThread("ConfigUpdateRetryWorker");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // The base delay is 1000 ms, so the first retry after a failure waits 2000 ms.
        retryDelay = 1000;
    }

    /**
     * Used to build each next link in the chain, sharing the first link's handler and carrying the
     * already doubled delay.
     */
    public ConfigUpdateRetryWorker(GetConfigsUseCase gcuc, ConfigPreferenceStore configPreferenceStore, Handler handler, int delay) {
        this.configsUseCase = gcuc;
        this.configPreferenceStore = configPreferenceStore;
        this.handler = handler;
        this.retryDelay = delay;
    }

    @Override
    public void run() {
        BuzzLog.d("ConfigUpdateRetryWorker", "run() called. isInitiated: " + configPreferenceStore.isInitiated());
        // Any setConfigs() call on the store, from this chain or from the periodic worker, ends
        // the chain at this check.
        if(configPreferenceStore.isInitiated()) return;

        configsUseCase.getConfigs(new ConfigParams(), new RequestCallback<List<Config>>() {
            @Override
            public void onSuccess(List<Config> configs) {
                // This sets the store's initiated flag, so the chain posts no further retries
                // after a success.
                configPreferenceStore.setConfigs(configs);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Double the delay on each failure until it reaches one hour
                int nextDelay = Math.min(retryDelay * 2, 3600*1000);
                ConfigUpdateRetryWorker nextTask = new ConfigUpdateRetryWorker(
                        configsUseCase, configPreferenceStore, handler, nextDelay
                );
                // Starting from 1000 ms, the waits run 2000, 4000, and so on up to 2,048,000 ms,
                // then one hour (3,600,000 ms), which is reused for every later retry.
                handler.postDelayed(nextTask, nextDelay);
            }
        });
    }
}
