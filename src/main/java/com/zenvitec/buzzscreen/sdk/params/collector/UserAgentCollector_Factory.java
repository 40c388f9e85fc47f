/*
 * Supplies UserAgentCollector objects to Dagger. create() returns the shared factory from
 * InstanceHolder, and each get() goes through newInstance() to build a new collector that needs no
 * injected dependencies.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import dagger.internal.Factory;

public final class UserAgentCollector_Factory implements Factory<UserAgentCollector> {
  public static UserAgentCollector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserAgentCollector newInstance() {
    return new UserAgentCollector();
  }

  @Override
  public UserAgentCollector get() {
    // Every call constructs a new collector, with no state kept between calls.
    return newInstance();
  }

  // Lazily creates the shared factory instance.
  private abstract static class InstanceHolder {
    private static final UserAgentCollector_Factory INSTANCE = new UserAgentCollector_Factory();
  }
}
