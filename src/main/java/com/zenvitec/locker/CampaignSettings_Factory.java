/*
 * Dagger factory for CampaignSettings: create returns one shared factory held in a nested class,
 * and each get builds a new CampaignSettings with no dependencies.
 */
package com.zenvitec.locker;

import dagger.internal.Factory;

public final class CampaignSettings_Factory implements Factory<CampaignSettings> {
  @Override
  public CampaignSettings get() {
    return newInstance();
  }

  public static CampaignSettings_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CampaignSettings newInstance() {
    return new CampaignSettings();
  }

  private abstract static class InstanceHolder {
    private static final CampaignSettings_Factory INSTANCE = new CampaignSettings_Factory();
  }
}
