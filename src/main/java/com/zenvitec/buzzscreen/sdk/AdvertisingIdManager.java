/*
 * Supplies the advertising ID, caching it in PreferenceStore under "adid" and falling back to a
 * random temporary ID with the prefix "bifa", kept under "adid_temp". loadInfo returns the cached
 * ID if it was requested within the last 12 hours and is not a temporary one. Otherwise it records
 * the request time and runs AdvertisingIdClientAsyncTask; in each task outcome it stores an ID and
 * reports getAdid() to the listener. The families policy use case has to be set through its setter
 * before loadInfo runs, because loadInfo invokes it unconditionally.
 */
package com.zenvitec.buzzscreen.sdk;

import android.content.Context;

import com.zenvitec.buzzcore.utils.StringUtils;
import com.zenvitec.buzzcore.utils.TimeUtils;
import com.zenvitec.buzzscreen.sdk.di.BuzzScreenScope;
import com.zenvitec.buzzscreen.sdk.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.lib.BuzzLog;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

import javax.inject.Inject;

@BuzzScreenScope
public class AdvertisingIdManager {

    private final Context context;
    private final PreferenceStore preferenceStore;
	private boolean loadedBySuccess = false;
	private IsRestrictedByFamiliesPolicyUseCase familiesPolicyUseCase = null;

	@Inject
    public AdvertisingIdManager(Context context, PreferenceStore preferenceStore) {
        this.context = context;
        this.preferenceStore = preferenceStore;
    }

    private String getOrCreateTempAdid() {
		// Under the families policy no temporary ID is created or returned, so getAdid yields an
		// empty string when nothing is stored under "adid".
		if (familiesPolicyUseCase != null && familiesPolicyUseCase.invoke()) {
			return "";
		}

        String adid = preferenceStore.getString("adid_temp", "");
        if (!"".equals(adid)) {
            return adid;
        }
        String TEMP_ADID_PREFIX = "bifa";
        adid = TEMP_ADID_PREFIX + UUID.randomUUID().toString();
        preferenceStore.putString("adid_temp", adid);
        return adid;
    }

    private boolean isInvalidAdid(final String adid) {
        // Temporary IDs count as invalid, so a cached temporary ID never satisfies the cache check
        // in loadInfo.
        return (StringUtils.isEmpty(adid) || adid.startsWith("bifa"));
    }

    public String getAdid() {
        // The default argument is evaluated first, so this call creates and persists a temporary
        // ID even when a real one is already cached.
        return preferenceStore.getString("adid", getOrCreateTempAdid());
    }

    public boolean getIsLimitAdTrackingEnabled() {
        return preferenceStore.getBoolean("adid_limit_ad_tracking_enabled", false);
    }

	public boolean isLoadedBySuccess() {
		return loadedBySuccess;
	}

	public interface AdidListener {
		void onLoaded(String adid);
	}

	public void loadInfo(final AdidListener listener) {
		if (familiesPolicyUseCase.invoke()) {
			String GOOGLE_AGE_POLICY = "GOOGLE_AGE_POLICY";
			BuzzLog.e("AdvertisingIdManager", String.format("[%s] Failed to load Advertising ID because families policy mode is enabled and the user is a child.", GOOGLE_AGE_POLICY));
			listener.onLoaded("");
			return;
		}

		final String cachedAdid = preferenceStore.getString("adid", "");
		final boolean limitAdTracking = preferenceStore.getBoolean("adid_limit_ad_tracking_enabled", false);
		final int currentTimeSeconds = TimeUtils.getCurrentTimestamp();
		final int halfDaySeconds = 60*60*12;
		int adidLastRequestTime = preferenceStore.getInt("adid_last_request_time", 0);
		// For example, a last request at 100000 and a current time of 130000 give 130000 < 143200,
		// so a valid cached ID is returned without querying Play Services.
		if ((currentTimeSeconds < adidLastRequestTime + halfDaySeconds) && !isInvalidAdid(cachedAdid)) {
			if (listener != null) {
				listener.onLoaded(cachedAdid);
			}
			return;
		}
		// The time is stamped before the fetch, which throttles repeated calls; onTempError resets
		// it to 0 so the next call retries at once.
		preferenceStore.putInt("adid_last_request_time", currentTimeSeconds);
		AdvertisingIdClientAsyncTask advertisingIDGetterAsyncTask = new AdvertisingIdClientAsyncTask(context, new AdvertisingIdClientAsyncTask.TaskListener() {
			@Override
			public void onSuccess(AdvertisingIdClient.Info advertisingIdInfo) {
				if (limitAdTracking != advertisingIdInfo.isLimitAdTrackingEnabled()) {
					preferenceStore.putBoolean("adid_limit_ad_tracking_enabled", advertisingIdInfo.isLimitAdTrackingEnabled());
				}
				saveAdid(advertisingIdInfo.getId());
				loadedBySuccess = true;
			}

			private void saveAdid(String adid) {
				// A new non-empty ID replaces the cache, while an unchanged or empty result keeps
				// the old value. Only an empty cache is filled with the temporary ID.
				if(StringUtils.isNotEmpty(adid) && !cachedAdid.equals(adid)) {
					preferenceStore.putString("adid", adid);
				} else if (StringUtils.isEmpty(cachedAdid)) {
					preferenceStore.putString("adid", getOrCreateTempAdid());
				}
				if(listener != null) {
					listener.onLoaded(getAdid());
				}
			}

			@Override
			public void onFail() {
				saveAdid(cachedAdid);
			}

			@Override
			public void onTempError() {
				preferenceStore.putInt("adid_last_request_time", 0);
				saveAdid(cachedAdid);
			}
		});
		advertisingIDGetterAsyncTask.execute();
	}

	public void setIsRestrictedByFamiliesPolicyUseCase(IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase) {
		this.familiesPolicyUseCase = isRestrictedByFamiliesPolicyUseCase;
	}
}
