/*
 * Supplies ExtauthEventTracker objects to Dagger; create() returns one shared factory, but each
 * get() or newInstance() call builds a new tracker.
 */
package com.zenvitec.buzzad.benefit.extauth.bi;

import dagger.internal.Factory;

public final class ExtauthEventTracker_Factory implements Factory {
  @Override
  public ExtauthEventTracker get() {
    return newInstance();
  }

  public static ExtauthEventTracker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExtauthEventTracker newInstance() {
    return new ExtauthEventTracker();
  }

  /**
   * The holder builds the shared factory only when create() first reads INSTANCE.
   */
  private abstract static class InstanceHolder {
    private static final ExtauthEventTracker_Factory INSTANCE = new ExtauthEventTracker_Factory();
  }
}
