/*
 * Fills the six injected fields of CampaignPool from Dagger providers. injectMembers calls get()
 * once on each provider per call and passes the results to the static inject methods, which write
 * CampaignPool's package-private fields directly. The constructor and create take the providers in
 * the same order, with appId first.
 */
package com.zenvitec.locker;

import com.zenvitec.buzzscreen.sdk.AdvertisingIdManager;
import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.PreferenceStore;
import com.zenvitec.buzzscreen.sdk.UserProfile;
import com.zenvitec.buzzscreen.sdk.allocation.domain.AllocationUseCase;
import com.zenvitec.buzzscreen.sdk.loader.CampaignLoader;
import com.zenvitec.dagger.base.qualifier.AppId;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CampaignPool_MembersInjector implements MembersInjector<CampaignPool> {
    private final Provider<UserProfile> userProfileProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;

    private final Provider<String> appIdProvider;
    private final Provider<AllocationUseCase> allocationUseCaseProvider;
    private final Provider<AdvertisingIdManager> advertisingIdManagerProvider;
    private final Provider<CampaignLoader< Campaign>> campaignLoaderProvider;

    /**
     * Parameter order differs from the field declaration order. Providers must be passed as appId,
     * userProfile, preferenceStore, allocationUseCase, advertisingIdManager, campaignLoader.
     */
    public CampaignPool_MembersInjector(Provider<String> appIdProvider,
                                        Provider<UserProfile> userProfileProvider,
                                        Provider<PreferenceStore> preferenceStoreProvider,
                                        Provider<AllocationUseCase> allocationUseCaseProvider,
                                        Provider<AdvertisingIdManager> advertisingIdManagerProvider,
                                        Provider<CampaignLoader< Campaign>> campaignLoaderProvider) {
        this.appIdProvider = appIdProvider;
        this.userProfileProvider = userProfileProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.allocationUseCaseProvider = allocationUseCaseProvider;
        this.advertisingIdManagerProvider = advertisingIdManagerProvider;
        this.campaignLoaderProvider = campaignLoaderProvider;
    }

    /**
     * Same parameter order as the constructor; the second argument supplies the UserProfile.
     */
    public static MembersInjector<CampaignPool> create(Provider<String> appIdProvider,
                                                               Provider<UserProfile> ufProvider,
                                                               Provider<PreferenceStore> preferenceProvider,
                                                               Provider<AllocationUseCase> allocationUseCaseProvider,
                                                               Provider<AdvertisingIdManager> advertisingIdManagerProvider,
                                                               Provider<CampaignLoader< Campaign>> campaignLoaderProvider) {
        return new CampaignPool_MembersInjector(appIdProvider, ufProvider, preferenceProvider,
                allocationUseCaseProvider, advertisingIdManagerProvider, campaignLoaderProvider);
    }

    /**
     * Each static inject method overwrites one field and can be called on its own, without any
     * providers.
     */
    public static void injectAdvertisingIdManager(CampaignPool instance, AdvertisingIdManager advertisingIdManager) {
        instance.advertisingIdManager = advertisingIdManager;
    }

    public static void injectAllocationUseCase(CampaignPool instance, AllocationUseCase allocationUseCase) {
        instance.allocationUseCase = allocationUseCase;
    }

    @AppId
    public static void injectAppId(CampaignPool instance, String appId) {
        instance.appId = appId;
    }

    public static void injectCampaignLoader(CampaignPool instance, CampaignLoader< Campaign> campaignLoader) {
        instance.campaignLoader = campaignLoader;
    }

    public static void injectPreferenceStore(CampaignPool instance, PreferenceStore preferenceStore) {
        instance.preferenceStore = preferenceStore;
    }

    public static void injectUserProfile(CampaignPool instance, UserProfile userProfile) {
        instance.userProfile = userProfile;
    }

    @Override
    public void injectMembers(CampaignPool instance) {
        injectAppId(instance, appIdProvider.get());
        injectUserProfile(instance, userProfileProvider.get());
        injectPreferenceStore(instance, preferenceStoreProvider.get());

        injectAllocationUseCase(instance, allocationUseCaseProvider.get());
        injectAdvertisingIdManager(instance, advertisingIdManagerProvider.get());
        injectCampaignLoader(instance, campaignLoaderProvider.get());
    }

}
