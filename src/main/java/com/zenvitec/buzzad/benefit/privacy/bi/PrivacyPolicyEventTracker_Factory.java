package com.zenvitec.buzzad.benefit.privacy.bi;

import pe.c_2;

public final class PrivacyPolicyEventTracker_Factory implements c_2 {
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
