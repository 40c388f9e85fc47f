/*
 * Fetches the unit's content configs only while the config store reports it is not initiated. It
 * reaches the store and the get-configs use case through BuzzLocker's lock-screen provider. It
 * returns quietly when there is no provider. Otherwise it sends empty ConfigParams; on success the
 * whole list goes into the store, and on failure it only logs a warning and does not touch the
 * store.
 */
package com.zenvitec.buzzscreen.sdk;

import android.content.Context;

import com.zenvitec.buzzcore.data.RequestCallback;
import com.zenvitec.buzzscreen.sdk.config.ConfigPreferenceStore;
import com.zenvitec.buzzscreen.sdk.config.data.Config;
import com.zenvitec.buzzscreen.sdk.config.data.ConfigParams;
import com.zenvitec.buzzscreen.sdk.lockscreen.presentation.LockScreenProvider;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.locker.BuzzLocker;

import java.util.List;

/** Requests the lock screen makes on its own behalf. */
public class BuzzScreenApi {
    private static final String TAG = "BuzzScreenApi";

    /**
     * The unit's configs (guide pages, opt-out limits, ...) are fetched when the lock screen
     * shows before any fetch filled them; the periodic worker keeps them fresh afterwards.
     */
    public static void pullContentConfigsIfNecessary(Context context) {
        LockScreenProvider provider = BuzzLocker.getInstance().getLockScreenProvider();
        if (provider == null) {
            return;
        }
        final ConfigPreferenceStore configPreferenceStore = provider.getConfigPreferenceStore();
        if (configPreferenceStore.isInitiated()) {
            return;
        }
        provider.getGetConfigsUseCase().getConfigs(new ConfigParams(), new RequestCallback<List<Config>>() {
            @Override
            public void onSuccess(List<Config> result) {
                // The list is stored as given, even when it is empty.
                configPreferenceStore.setConfigs(result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                BuzzLog.w(TAG, throwable);
            }
        });
    }
}
