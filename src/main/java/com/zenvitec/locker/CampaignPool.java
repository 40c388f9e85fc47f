/*
 * Keeps the device's campaign pool in sync with an allocation server. pull() checks canPull,
 * builds request parameters, sends them through the allocation use case with low-memory retries,
 * and passes each response to handleAllocationResponse. That method applies settings, merges the
 * returned campaigns into campaignMap and destroys entries the server no longer returns.
 * campaignMap, expiredCampaignMap and the two pull timestamps are state shared by pulling,
 * refreshing, extraction and removal. start() replays the last saved response, and stop() halts
 * periodic pulls and empties the pool.
 */
package com.zenvitec.locker;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import com.zenvitec.buzzcore.data.RetrofitFactory;
import com.zenvitec.buzzcore.model.BaseCampaign;
import com.zenvitec.buzzcore.model.CampaignFilter;
import com.zenvitec.buzzcore.model.LowMemoryException;
import com.zenvitec.buzzcore.model.creative.CreativeSdk;
import com.zenvitec.buzzcore.utils.AppUtils;
import com.zenvitec.buzzcore.utils.DeviceUtils;
import com.zenvitec.buzzcore.utils.PlatformUtils;
import com.zenvitec.buzzcore.utils.StringUtils;
import com.zenvitec.buzzcore.utils.TimeUtils;
import com.zenvitec.buzzscreen.sdk.AdvertisingIdManager;
import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.ChannelConfig;
import com.zenvitec.buzzscreen.sdk.PreferenceStore;
import com.zenvitec.buzzscreen.sdk.RequestManager;
import com.zenvitec.buzzscreen.sdk.UserProfile;
import com.zenvitec.buzzscreen.sdk.allocation.data.model.SettingsResponse;
import com.zenvitec.buzzscreen.sdk.allocation.domain.AllocationUseCase;
import com.zenvitec.buzzscreen.sdk.allocation.domain.model.AllocationParams;
import com.zenvitec.buzzscreen.sdk.loader.CampaignLoader;
import com.zenvitec.buzzscreen.sdk.model.eventbus.CampaignEventBus;
import com.zenvitec.dagger.base.qualifier.AppId;
import com.zenvitec.lib.BuzzLog;
import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignPool implements PeriodicTaskManager.Listener {
    public static final int ALLOCATION_RETRY_INTERVAL = 500;
    /**
     * Compared after a pre-increment: errors 1 to 9 are retried and the tenth LowMemoryException
     * ends the pull, giving at most 9 × 500 = 4500 ms of waiting.
     */
    public static final int ALLOCATION_RETRY_MAX_COUNT = 10;

    Context context;

    @Inject
    @AppId
    String appId;

    @Inject
    UserProfile userProfile;

    @Inject
    PreferenceStore preferenceStore;

    @Inject
    AllocationUseCase allocationUseCase;

    @Inject
    AdvertisingIdManager advertisingIdManager;

    @Inject
    CampaignLoader campaignLoader;

    /**
     * Live pool keyed by campaign id: mergeCampaign adds to it, while removeOldCampaigns,
     * removeCampaign, removeCampaignByChannelId and reset remove from it.
     */
    LongSparseArray<Campaign> campaignMap;

    private CampaignRolling campaignRolling;

    /* For refresh stale allocation */
    private int lastPullTime;
    /**
     * Set when an allocation response arrives, even after stop, whereas lastPullTime is set when
     * canPull lets a request start. refreshStaleAds measures staleness from this one.
     */
    private int lastPullTimestamp;

    private PeriodicTaskManager periodicTaskManager;

    /**
     * Holds exactly the campaigns from the latest extractCampaigns call, so getExpiredCampaign
     * still finds them by id after removeCampaign drops them from campaignMap without
     * includeOnExpiredMap.
     */
    private LongSparseArray<Campaign> expiredCampaignMap;
    /**
     * Set by stop and cleared by start; a response that arrives while it is set is dropped without
     * touching the pool.
     */
    private boolean stopped;

    private ValueCache settingsCache;

    TotalImpressionCap totalImpressionCap;
    Targeting targeting;

    private CampaignSettings campaignSettings;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * lastPullTime starts at 0, so the first pull that canPull allows also registers the cache
     * sources.
     */
    public CampaignPool(Context context, TotalImpressionCap totalImpressionCap, CampaignSettings campaignSettings) {
        campaignMap = new LongSparseArray();
        campaignRolling = new CampaignRolling();
        lastPullTime = 0;
        lastPullTimestamp = 0;
        periodicTaskManager = new PeriodicTaskManager();
        expiredCampaignMap = new LongSparseArray();
        stopped = false;
        settingsCache = new ValueCache();
        targeting = new Targeting(context);

        this.context = context;
        periodicTaskManager.setListener(this);
        this.totalImpressionCap = totalImpressionCap;
        this.campaignSettings = campaignSettings;
    }

    /**
     * Returns the ids of campaigns that passed targeting, filtering, merging and loading;
     * handleAllocationResponse treats every pooled id missing from this set as stale. Each element
     * has its own try block, so one malformed entry is skipped and the rest are still processed.
     */
    private HashSet addOrUpdateCampaigns(JSONArray jsonArray) {
        HashSet<Long> ret = new HashSet();
        ArrayList<Long> updatedCampaignIds = new ArrayList<>();
        CampaignFilter filter = new CampaignFilter(context);

        for (int idx = 0; idx < jsonArray.length(); ++idx) {
            try {
                JSONObject campaignJson = jsonArray.getJSONObject(idx);
                if (!targeting.isTargetingSucceeded(campaignJson)) {
                    BuzzLog.d("CampaignPool", String.format("[addOrUpdateCampaigns] targeting fail %d", campaignJson.getLong("id")));
                    continue;
                }

                String campaignJsonString = campaignJson.toString();
                Campaign newCampaign = new Gson().fromJson(campaignJsonString, Campaign.class);

                if (newCampaign.getRawCreative() == null) {
                    newCampaign.setRawCreative(RawCampaignParser.parseCreativeFromRawCampaign(campaignJson));
                }

                if (filter.isCampaignFilteredOut(newCampaign)) {
                    BuzzLog.d("CampaignPool", String.format("[addOrUpdateCampaigns] Filtered out : [%d] %s", newCampaign.getId(), newCampaign.getName()));
                    continue;
                }

                // Compares creative strings with the pooled copy. Changed ids are collected before
                // merging and are published once after the loop, so an id can be published even
                // when the merge then rejects that campaign.
                Campaign existCampaign = campaignMap.get(newCampaign.getId());
                if(existCampaign != null && !newCampaign.getCreative().getCreativeString().equals(existCampaign.getCreative().getCreativeString())) {
                    updatedCampaignIds.add(newCampaign.getId());
                    BuzzLog.d("CampaignPool", "creative updated :" + existCampaign.toString());
                }
                BaseCampaign campaign = mergeCampaign(existCampaign, newCampaign);
                // mergeCampaign has already put a new campaign into campaignMap, so one that fails
                // to load stays there until removeOldCampaigns drops it for being absent from the
                // returned set, unless it prevents removal.
                if (campaign != null && campaignLoader.load(campaign)) {
                    if (campaign.getCreative() instanceof CreativeSdk) {
                        ((CreativeSdk) campaign.getCreative()).getNativeSdk().setLockScreen(true);
                    }
                    ret.add(campaign.getId());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if(!updatedCampaignIds.isEmpty()) {
            new CampaignEventBus().updateCampaignPool(updatedCampaignIds);
        }

        return ret;
    }

    /**
     * A response with an error key leaves the pool untouched. Settings are applied first, so a
     * missing or unparsable settings object throws before any campaign changes. The impression cap
     * is refreshed after the merge and before stale campaigns are removed.
     */
    private void handleAllocationResponse(JSONObject responseJson) {
        try {
            if (responseJson.has("error")) {
                return;
            }

            if (BuzzLog.isEnabled()) {
                BuzzLog.v("CampaignPool", responseJson.toString());
            }

            applySettings(responseJson.getJSONObject("settings"));

            JSONArray campaignArray = getCampaignArray(responseJson);
            HashSet<Long> campaignIds = addOrUpdateCampaigns(campaignArray);
            BuzzLog.d("CampaignPool", "[addOrUpdateCampaigns] campaigns :" + campaignIds.toString());

            totalImpressionCap.refresh();
            totalImpressionCap.apply();

            removeOldCampaigns(campaignIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Retries the allocation after a short delay while memory is low.
    class AllocationRetryFunction implements Function {

        /**
         * This counter belongs to the instance, and pull creates a new AllocationRetryFunction
         * each time, so counting restarts at 0 for every pull.
         */
        int retryCount = 0;

        @Override
        public Object apply(Object flowable) {
            return ((Flowable) flowable).flatMap(new Function() {
                @Override
                public Object apply(Object o) {
                    Throwable e = (Throwable) o;
                    // Example: the third LowMemoryException raises retryCount to 3, which is below
                    // 10, so a 500 ms timer fires and the request is resubscribed. Any other error
                    // type is passed on at once.
                    if (e instanceof LowMemoryException && ++retryCount < ALLOCATION_RETRY_MAX_COUNT) {
                        return Flowable.timer(ALLOCATION_RETRY_INTERVAL, TimeUnit.MILLISECONDS);
                    }
                    return Flowable.error(e);
                }
            });
        }
    }

    /**
     * Registers suppliers with cache lifetimes of 21600, 21600 and 43200 in ValueCache's units.
     * canPull calls this whenever lastPullTime is 0, which includes every pull started by
     * refreshStaleAds.
     */
    private void registerCacheSources() {
        settingsCache.putValue("installed_browsers", new ValueCache.CachedValue(new ValueCache.CachedValue.ValueSupplier() {
            @Override
            public String fetch() {
                return TextUtils.join(",", PlatformUtils.getAllBrowserPackageNames(context));
            }
        }, 21600));

        settingsCache.putValue("default_browser", new ValueCache.CachedValue(new ValueCache.CachedValue.ValueSupplier() {
            @Override
            public String fetch() {
                return PlatformUtils.getDefaultBrowserPackageName(context);
            }
        }, 21600));

        settingsCache.putValue("mcc_mnc", new ValueCache.CachedValue(new ValueCache.CachedValue.ValueSupplier() {
            @Override
            public String fetch() {
                return DeviceUtils.getMccMnc(context);
            }
        }, 43200));
    }

    /**
     * Walks campaignMap by index. Campaigns held only in expiredCampaignMap keep their hourly
     * counts.
     */
    private void initHourlyImpressions() {
        int i = 0;

        while(true) {
            if (i >= this.campaignMap.size()) {
                return;
            }

            ((Campaign)this.campaignMap.get(this.campaignMap.keyAt(i))).initHourlyImps();
            ++i;
        }
    }

    private void cancelPendingRequests() {
        BuzzLog.d("CampaignPool", "stopPendingRequests");
        RequestManager.cancelRequests();
        RetrofitFactory.cancelAllRequests();
    }

    private void stopPeriodicTask() {
        BuzzLog.d("CampaignPool", "[periodicTaskManager] stop");
        periodicTaskManager.stop();
    }

    /**
     * Returns null for any id not in the latest extraction.
     */
    Campaign getExpiredCampaign(long campaignId) {
        return (Campaign)expiredCampaignMap.get(campaignId);
    }

    /**
     * Returns the campaign to keep, or null when it has reached tipu. A new campaign at tipu is
     * never added to the map. An existing one is updated in place first and stays in the map even
     * when null is returned, so removeOldCampaigns destroys it later unless it prevents removal.
     */
    Campaign mergeCampaign(Campaign existCampaign, Campaign newCampaign) {
        if (existCampaign == null) {
            if (newCampaign.reachedTipu()) {
                BuzzLog.d("CampaignPool", "[reachedTipu] add fail " + newCampaign.toString());
                return null;
            }
            campaignMap.put(newCampaign.getId(), newCampaign);
            return newCampaign;
        }

        existCampaign.updateDeserializableAttributes(newCampaign);

        if (existCampaign.reachedTipu()) {
            BuzzLog.d("CampaignPool", "[reachedTipu] update fail " + newCampaign.toString());
            return null;
        }
        return existCampaign;
    }

    /**
     * The browser and carrier values come from settingsCache, whose sources canPull registers on
     * the first pull.
     */
    AllocationParams buildAllocationParams() {
        int versionCode = AppUtils.getAppVersionCode(context);
        String versionName = AppUtils.getAppVersionName(context);
        String carrier = DeviceUtils.getCarrier(context);
        String interests = TextUtils.join(",", userProfile.getFavoriteCategories());
        int deviceId = userProfile.getUserDeviceId();
        String model = Build.MODEL;
        int os = Build.VERSION.SDK_INT;
        String unsubscribeUrl = ChannelConfig.getUnfollowingString();
        String adid = advertisingIdManager.getAdid();
        String networkState = DeviceUtils.getNetworkTypeName(context);
        String packageName = context.getPackageName();
        String region = userProfile.getRegion();
        String unitId = BuzzScreen.getInstance().getUnitId();
        String userId = userProfile.getUserId();
        String gender = userProfile.getGender();
        int birthYear = userProfile.getBirthYear();
        String defaultBrowser = settingsCache.getValue("default_browser");
        String installedBrowsers = settingsCache.getValue("installed_browsers");
        boolean isLimitAdTrackingEnabled = advertisingIdManager.getIsLimitAdTrackingEnabled();
        String mccMnc = settingsCache.getValue("mcc_mnc");
        String mcc = "";
        String mnc = "";
        // The cached value is split after its third character: "45005" gives mcc "450" and mnc
        // "05". A blank value leaves both empty.
        if (!StringUtils.isBlank(mccMnc)) {
            mcc = mccMnc.substring(0, 3);
            mnc = mccMnc.substring(3);
        }
        String timeZone = TimeZone.getDefault().getID();
        String settingsPageDisplayRatio;
        settingsPageDisplayRatio = BuzzScreen.getInstance().getSettingsPageDisplayRatio();
        AllocationParams params = new AllocationParams(
                versionCode,
                versionName,
                carrier,
                interests,
                deviceId,
                model,
                os,
                unsubscribeUrl,
                adid,
                networkState,
                packageName,
                region,
                appId,
                unitId,
                userId,
                51323,
                gender,
                birthYear,
                defaultBrowser,
                installedBrowsers,
                isLimitAdTrackingEnabled,
                mcc,
                mnc,
                timeZone,
                settingsPageDisplayRatio
        );
        return params;
    }

    /**
     * Replaces the whole of expiredCampaignMap with the extracted list, so entries from the
     * previous extraction are forgotten.
     */
    ArrayList extractCampaigns(boolean availableOnly) {
        ArrayList<Campaign> campaigns = campaignRolling.extract(campaignMap, availableOnly);
        expiredCampaignMap.clear();
        Iterator iterator = campaigns.iterator();

        while(iterator.hasNext()) {
            Campaign campaign = (Campaign)iterator.next();
            expiredCampaignMap.put(campaign.getId(), campaign);
        }
        return campaigns;
    }

    /**
     * The campaigns array is required, and getJSONArray throws without it. native_ads is optional,
     * and its elements are appended to that same array inside the response object, which pull then
     * saves.
     */
    JSONArray getCampaignArray(JSONObject responseJson) throws JSONException {
        JSONArray campaignArray = responseJson.getJSONArray("campaigns");

        JSONArray nativeCampaignArray = responseJson.optJSONArray("native_ads");
        if (nativeCampaignArray != null) {
            for (int i = 0; i < nativeCampaignArray.length(); i++) {
                campaignArray.put(nativeCampaignArray.get(i));
            }
        }

        return campaignArray;
    }

    public CampaignSettings getSettings() {
        return campaignSettings;
    }

    void onDisplayFirst(Campaign campaign) {
        BuzzLog.d("CampaignPool", "onDisplayFirst");
        campaignRolling.onDisplayFirst(campaign.isAd());
    }

    public void initHourly() {
        BuzzLog.d("CampaignPool", "initHourly");
        initHourlyImpressions();
    }

    /* package private */ void removeOldCampaigns(HashSet campaignIds) {
        // Ids are collected first and removed afterwards, because removing entries from the
        // LongSparseArray while walking it by index would skip entries. Stale campaigns are
        // destroyed during collection. An empty set, as passed by stop, removes every campaign
        // that does not prevent removal.
        ArrayList<Long> garbage = new ArrayList<>();

        for (int idx = 0; idx < campaignMap.size(); ++idx) {
            long key = campaignMap.keyAt(idx);
            Campaign campaign = (Campaign) campaignMap.get(key);
            if (!campaignIds.contains(key) && campaign != null &&
                    !campaign.isPreventRemoveInPool()) {
                garbage.add(key);
                campaign.destroy();
            }
        }

        BuzzLog.d("CampaignPool", "[removeOldCampaigns] " + garbage.toString());
        Iterator iterator = garbage.iterator();
        while(iterator.hasNext()) {
            Long key = (Long)iterator.next();
            campaignMap.remove(key);
        }
    }

    /**
     * Records current as lastPullTime whenever it returns true, so a request that later fails
     * still counts as a pull. With force pull enabled, only the network check applies.
     */
    boolean canPull(int current) {
        if (!userProfile.isForceAllocationPullEnabled()) {
            if (userProfile.getUserDeviceId() == 0) {
                BuzzLog.d("CampaignPool", "[pull] disabled");
                return false;
            }

            // Example: after a pull at 100, calls at 101 to 104 are refused and a call at 105
            // passes this check.
            if (current < lastPullTime + 5) {
                BuzzLog.d("CampaignPool", "[pull] too short time");
                return false;
            }

            int numOfCampaigns = campaignRolling.getAvailableCampaigns(campaignMap).size();
            // With 5 or more available campaigns, a positive request trigger spaces pulls further:
            // a trigger of 60 after a pull at 100 refuses calls before 160. Unlike the other
            // refusals, this one still reports allocation as completed.
            if (numOfCampaigns >= 5) {
                if (campaignSettings.getRequestTrigger() > 0 && current < lastPullTime + campaignSettings.getRequestTrigger()) {
                    BuzzLog.d("CampaignPool", "[pull] not now");
                    BuzzScreen.getInstance().onAllocationCompleted();
                    return false;
                }
            }
        }

        if (!(DeviceUtils.isNetworkConnected(context))) {
            BuzzLog.d("CampaignPool", "[pull] network is not connected.");
            return false;
        }

        if (lastPullTime == 0) {
            // Cached values are registered on the first pull after a reset.
            registerCacheSources();
        }
        lastPullTime = current;
        return true;
    }

    /* package private */ void reset() {
        // Both maps are emptied without destroy being called on their campaigns.
        resetPullState();
        expiredCampaignMap.clear();
        campaignMap.clear();
    }

    @Override
    public void onPeriodicTaskRun() {
        BuzzLog.d("CampaignPool", "onPeriodicTaskRun");
        if (!DeviceUtils.isScreenOn(context)) {
            pull();
        }
    }

    /* package private */ void resetPullState() {
        // Clearing the saved response stops start from replaying it. Zeroing both timestamps makes
        // canPull measure its spacing from 0 and register the cache sources again.
        AllocCacheHelper.clearCache();
        lastPullTime = 0;
        lastPullTimestamp = 0;
    }

    /* package private */ void applySettings(JSONObject settingsJson) throws JSONException {
        // A null parse result is turned into a JSONException, so handleAllocationResponse abandons
        // the response before any campaign is touched.
        SettingsResponse settingsResponse = SettingsResponse.Companion.map(settingsJson.toString());
        if (settingsResponse == null) {
            throw new JSONException("Failed to parse SettingsResponse.");
        }
        settingsResponse.set(campaignSettings, campaignRolling, preferenceStore, periodicTaskManager);
    }

    /* package private */ int getCampaignCount() {
        return campaignMap.size();
    }

    /**
     * Only the copy in expiredCampaignMap is destroyed; the campaignMap entry is removed without a
     * destroy call.
     */
    public void removeCampaign(long id, boolean includeOnExpiredMap) {
        if (includeOnExpiredMap) {
            Campaign campaign = (Campaign) expiredCampaignMap.get(id);
            if (campaign != null) {
                campaign.destroy();
            }
            expiredCampaignMap.remove(id);
        }
        campaignMap.remove(id);
    }

    public void removeCampaignByChannelId(long channelId, boolean includeOnExpiredMap) {
        // Ids are gathered first so the index walk over campaignMap is not disturbed. Only
        // campaigns still in campaignMap are matched, so expired entries whose campaign has
        // already left the pool are kept.
        List<Long> targets = new ArrayList<>();
        for (int idx = 0; idx < campaignMap.size(); ++idx) {
            Campaign campaign = (Campaign) campaignMap.get(campaignMap.keyAt(idx));
            if (channelId != campaign.getChannelId()) {
                continue;
            }
            targets.add(campaign.getId());
        }

        // Remove from expired map
        if (includeOnExpiredMap) {
            for (Long campaignId : targets) {
                Campaign campaign = (Campaign) expiredCampaignMap.get((long) campaignId);
                if (campaign != null) {
                    campaign.destroy();
                }
                expiredCampaignMap.remove((long) campaignId);
            }
        }

        for (Long campaignId : targets) {
            campaignMap.remove((long) campaignId);
        }
    }

    void pull() {
        BuzzLog.d("CampaignPool", "[pull] called");
        final int now = TimeUtils.getCurrentTimestamp();
        if (!canPull(now)) {
            return;
        }
        Disposable disposable = allocationUseCase
                .execute(buildAllocationParams())
                .retryWhen(new AllocationRetryFunction())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject responseJson) {
                        // Recorded before the stopped check, so refreshStaleAds sees the response
                        // time even when the pool ignored the response.
                        lastPullTimestamp = now;

                        if (stopped) {
                            return;
                        }

                        handleAllocationResponse(responseJson);
                        // Saved only after it has been applied, so start can later replay this
                        // same response through handleAllocationResponse.
                        AllocCacheHelper.saveCache(responseJson);
                        BuzzScreen.getInstance().onAllocationCompleted();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        boolean wasStopped = stopped;
                    }
                });
        compositeDisposable.add(disposable);
    }

    void refreshStaleAds() {
        // Example: after a response at 1000, a call at 1006 zeroes lastPullTime so canPull's gap
        // checks pass and the cache sources are registered again, while a call at 1005 does
        // nothing.
        if (TimeUtils.getCurrentTimestamp() > lastPullTimestamp + 5) {
            BuzzLog.d("CampaignPool", "refreshStaleAds : pull");
            lastPullTime = 0;
            pull();
        }
    }

    /**
     * Replays the saved allocation, if there is one, so the pool is filled before any network
     * pull.
     */
    void start() {
        BuzzLog.d("CampaignPool", "start");
        stopped = false;
        JSONObject cached = AllocCacheHelper.loadCache();
        if (cached != null) {
            handleAllocationResponse(cached);
        }
    }

    /**
     * stopped is set first so any response still arriving is ignored. Periodic pulls and pending
     * requests are then cancelled, and finally every campaign that does not prevent removal is
     * destroyed.
     */
    void stop() {
        BuzzLog.d("CampaignPool", "stop");
        stopped = true;
        stopPeriodicTask();
        cancelPendingRequests();
        removeOldCampaigns(new HashSet<Long>());
    }
}
