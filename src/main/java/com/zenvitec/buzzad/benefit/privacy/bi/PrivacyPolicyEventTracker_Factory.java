/*
 * Supplies PrivacyPolicyEventTracker instances to Dagger, with no dependencies. create returns a
 * single shared factory from the lazily loaded holder class, and each get builds a new tracker.
 */
package com.zenvitec.buzzad.benefit.privacy.bi;

import dagger.internal.Factory;

public final class PrivacyPolicyEventTracker_Factory implements Factory {
  @Override
  public PrivacyPolicyEventTracker get() {
    return newInstance();
  }

  public static PrivacyPolicyEventTracker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PrivacyPolicyEventTracker newInstance() {
    return new PrivacyPolicyEventTracker();
  }

  private static final class InstanceHolder {
    private static final PrivacyPolicyEventTracker_Factory INSTANCE = new PrivacyPolicyEventTracker_Factory();
  }
}
