/*
 * Factory for PrivacyManagerOld, which has no dependencies, so create returns one shared factory
 * held in Holder.
 */
package com.zenvitec.buzzscreen.sdk.privacy;

import dagger.internal.Factory;

public final class PrivacyManagerOld_Factory implements Factory {
  @Override
  public PrivacyManagerOld get() {
    return newInstance();
  }

  public static PrivacyManagerOld_Factory create() {
    return Holder.INSTANCE;
  }

  public static PrivacyManagerOld newInstance() {
    return new PrivacyManagerOld();
  }

  private abstract static class Holder {
    /**
     * Holder is initialized on first use through JVM class loading, so the factory is created
     * lazily and only once.
     */
    private static final PrivacyManagerOld_Factory INSTANCE = new PrivacyManagerOld_Factory();
  }
}
