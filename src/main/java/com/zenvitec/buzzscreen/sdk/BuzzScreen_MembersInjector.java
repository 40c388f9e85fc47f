/*
 * Fills BuzzScreen's nine @Inject fields for Dagger. Each field has a javax.inject Provider,
 * handed in through the constructor or create. injectMembers asks each provider once, in field
 * order, and writes the result straight into the package-private field, so this class must live in
 * BuzzScreen's package. Each static inject method sets one field and can also be called on its
 * own.
 */
package com.zenvitec.buzzscreen.sdk;

import com.zenvitec.buzzscreen.sdk.model.conversion.ConversionTracker;
import com.zenvitec.buzzscreen.sdk.model.eventbus.ActivationEventBus;
import com.zenvitec.buzzscreen.sdk.permission.notification.PostNotificationPermissionHelper;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyManager;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyPreferenceStore;
import com.zenvitec.lib.errortracker.BuzzErrorTracker;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BuzzScreen_MembersInjector implements MembersInjector<BuzzScreen> {
  /**
   * One provider per injected BuzzScreen field, kept for the injector's life; get is called only
   * in injectMembers.
   */
  private final Provider<BuzzErrorTracker> errorTrackerProvider;

  private final Provider<AdvertisingIdManager> advertisingIdManagerProvider;

  private final Provider<PrivacyManager> privacyManagerProvider;

  private final Provider<PrivacyPreferenceStore> privacyPreferenceStoreProvider;

  private final Provider<PostNotificationPermissionHelper> postNotificationPermissionHelperProvider;

  private final Provider<UserProfile> userProfileProvider;

  private final Provider<ActivationEventBus> activationEventBusProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<ConversionTracker> conversionTrackerProvider;

  /**
   * Parameter order must match create and the field list. The constructor only stores the
   * providers and resolves nothing.
   */
  public BuzzScreen_MembersInjector(Provider<BuzzErrorTracker> errorTrackerProvider, Provider<AdvertisingIdManager> advertisingIdManagerProvider, Provider<PrivacyManager> privacyManagerProvider, Provider<PrivacyPreferenceStore> privacyPreferenceStoreProvider, Provider<PostNotificationPermissionHelper> postNotificationPermissionHelperProvider, Provider<UserProfile> userProfileProvider, Provider<ActivationEventBus> activationEventBusProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<ConversionTracker> conversionTrackerProvider) {
    this.errorTrackerProvider = errorTrackerProvider;
    this.advertisingIdManagerProvider = advertisingIdManagerProvider;
    this.privacyManagerProvider = privacyManagerProvider;
    this.privacyPreferenceStoreProvider = privacyPreferenceStoreProvider;
    this.postNotificationPermissionHelperProvider = postNotificationPermissionHelperProvider;
    this.userProfileProvider = userProfileProvider;
    this.activationEventBusProvider = activationEventBusProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.conversionTrackerProvider = conversionTrackerProvider;
  }

  /**
   * Static factory taking the same nine providers in the same order. It returns the
   * MembersInjector interface, so callers never name this class.
   */
  public static MembersInjector<BuzzScreen> create(Provider<BuzzErrorTracker> errorTrackerProvider, Provider<AdvertisingIdManager> advertisingIdManagerProvider, Provider<PrivacyManager> privacyManagerProvider, Provider<PrivacyPreferenceStore> privacyPreferenceStoreProvider, Provider<PostNotificationPermissionHelper> postNotificationPermissionHelperProvider, Provider<UserProfile> userProfileProvider, Provider<ActivationEventBus> activationEventBusProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<ConversionTracker> conversionTrackerProvider) {
    return new BuzzScreen_MembersInjector(errorTrackerProvider, advertisingIdManagerProvider, privacyManagerProvider, privacyPreferenceStoreProvider, postNotificationPermissionHelperProvider, userProfileProvider, activationEventBusProvider, preferenceStoreProvider, conversionTrackerProvider);
  }

  @Override
  public void injectMembers(BuzzScreen instance) {
    // Fields are set one by one in declaration order; each value is written before the next
    // provider is asked.
    injectErrorTracker(instance, errorTrackerProvider.get());
    injectAdvertisingIdManager(instance, advertisingIdManagerProvider.get());
    injectPrivacyManager(instance, privacyManagerProvider.get());
    injectPrivacyPreferenceStore(instance, privacyPreferenceStoreProvider.get());
    injectPostNotificationPermissionHelper(instance, postNotificationPermissionHelperProvider.get());
    injectUserProfile(instance, userProfileProvider.get());
    injectActivationEventBus(instance, activationEventBusProvider.get());
    injectPreferenceStore(instance, preferenceStoreProvider.get());
    injectConversionTracker(instance, conversionTrackerProvider.get());
  }

  /**
   * Writes the field directly with no null check; a null value simply leaves the field null.
   */
  public static void injectErrorTracker(BuzzScreen instance, BuzzErrorTracker errorTracker) {
    instance.errorTracker = errorTracker;
  }

  public static void injectAdvertisingIdManager(BuzzScreen instance, AdvertisingIdManager advertisingIdManager) {
    instance.advertisingIdManager = advertisingIdManager;
  }

  public static void injectPrivacyManager(BuzzScreen instance, PrivacyManager privacyManager) {
    instance.privacyManager = privacyManager;
  }

  public static void injectPrivacyPreferenceStore(BuzzScreen instance, PrivacyPreferenceStore privacyPreferenceStore) {
    instance.privacyPreferenceStore = privacyPreferenceStore;
  }

  public static void injectPostNotificationPermissionHelper(BuzzScreen instance, PostNotificationPermissionHelper postNotificationPermissionHelper) {
    instance.postNotificationPermissionHelper = postNotificationPermissionHelper;
  }

  public static void injectUserProfile(BuzzScreen instance, UserProfile userProfile) {
    instance.userProfile = userProfile;
  }

  public static void injectActivationEventBus(BuzzScreen instance, ActivationEventBus activationEventBus) {
    instance.activationEventBus = activationEventBus;
  }

  public static void injectPreferenceStore(BuzzScreen instance, PreferenceStore preferenceStore) {
    // This store is the one isActivated, isFeedEnabled and getSettingsPageDisplayRatio read.
    instance.preferenceStore = preferenceStore;
  }

  public static void injectConversionTracker(BuzzScreen instance, ConversionTracker conversionTracker) {
    instance.conversionTracker = conversionTracker;
  }

}
