/*
 * Supplies CampaignFilter instances to Dagger. get asks contextProvider for a Context each time
 * and passes it to newInstance, so every call builds a new CampaignFilter and none is kept.
 */
package com.zenvitec.buzzcore.model;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CampaignFilter_Factory implements Factory<CampaignFilter> {
  private final Provider<Context> contextProvider;

  public CampaignFilter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CampaignFilter get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Wraps a provider so Dagger can ask it for CampaignFilter instances later, without building one
   * now.
   */
  public static CampaignFilter_Factory create(Provider<Context> contextProvider) {
    return new CampaignFilter_Factory(contextProvider);
  }

  public static CampaignFilter newInstance(Context context) {
    return new CampaignFilter(context);
  }
}
