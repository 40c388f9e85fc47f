/*
 * Builds an EventSender around the EventRepository supplied by repositoryProvider. Each get call
 * asks the provider again and returns a new sender, so whether senders share a repository depends
 * only on how that provider is scoped.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure;

import com.zenvitec.booster.internal.feature.event.domain.EventRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventSender_Factory implements Factory<EventSender> {
  private final Provider<EventRepository> repositoryProvider;

  public EventSender_Factory(Provider<EventRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EventSender get() {
    return newInstance(repositoryProvider.get());
  }

  public static EventSender_Factory create(Provider<EventRepository> repositoryProvider) {
    return new EventSender_Factory(repositoryProvider);
  }

  // Skips the provider and wraps a repository the caller already holds.
  public static EventSender newInstance(EventRepository repository) {
    return new EventSender(repository);
  }
}
