/*
 * Builds SendEvent use cases for Dagger from a SendEventService provider. Each get call fetches a
 * service and constructs a new SendEvent, and newInstance does the same from a service already in
 * hand.
 */
package com.zenvitec.booster.internal.feature.event.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SendEvent_Factory implements Factory<SendEvent> {
  private final Provider<SendEventService> serviceProvider;

  public SendEvent_Factory(Provider<SendEventService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SendEvent get() {
    return newInstance(serviceProvider.get());
  }

  public static SendEvent_Factory create(Provider<SendEventService> serviceProvider) {
    return new SendEvent_Factory(serviceProvider);
  }

  public static SendEvent newInstance(SendEventService service) {
    return new SendEvent(service);
  }
}
