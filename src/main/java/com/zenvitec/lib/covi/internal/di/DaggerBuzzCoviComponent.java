/*
 * The component's implementation: each inject builds a fresh graph of use cases and services and
 * writes it into BuzzCovi's four fields through the members injector. Nothing is cached between
 * calls, but the repositories come from BuzzCoviModule's providers, which always return the same
 * two objects.
 */
package com.zenvitec.lib.covi.internal.di;

import com.zenvitec.lib.covi.BuzzCovi;
import com.zenvitec.lib.covi.BuzzCovi_MembersInjector;
import com.zenvitec.lib.covi.internal.covi.service.CoviVideoAdService;
import com.zenvitec.lib.covi.internal.covi.service.CoviVideoViewService;
import com.zenvitec.lib.covi.internal.domain.use_case.ApplyPersistentVideoStatusUseCase;
import com.zenvitec.lib.covi.internal.domain.use_case.LoadVideoAdUseCase;
import com.zenvitec.lib.covi.internal.domain.use_case.LoadVideoViewUseCase;
import com.zenvitec.lib.covi.internal.domain.use_case.UpdatePersistentVideoStatusUseCase;

/**
 * Nothing is scoped: every inject builds new use cases and services. The repositories under them are the
 * process-wide objects that BuzzCoviModule provides.
 */
public final class DaggerBuzzCoviComponent {
  /**
   * The builder has nothing to set, so builder().build() and create() give the same result.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static BuzzCoviComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    public BuzzCoviComponent build() {
      return new BuzzCoviComponentImpl();
    }
  }

  /**
   * Holds no state besides a reference to itself, so each injection builds everything again.
   */
  private static final class BuzzCoviComponentImpl implements BuzzCoviComponent {
    private final BuzzCoviComponentImpl buzzCoviComponentImpl = this;

    @Override
    public void inject(BuzzCovi buzzCovi) {
      injectBuzzCovi(buzzCovi);
    }

    /**
     * The ad and view services are separate instances, but both receive the same
     * VastAdInMemoryRepository object and therefore read and write one store.
     */
    private CoviVideoAdService coviVideoAdService() {
      return new CoviVideoAdService(BuzzCoviModule_Companion_ProvidesVastAdInMemoryRepositoryFactory.providesVastAdInMemoryRepository());
    }

    private CoviVideoViewService coviVideoViewService() {
      return new CoviVideoViewService(BuzzCoviModule_Companion_ProvidesVastAdInMemoryRepositoryFactory.providesVastAdInMemoryRepository());
    }

    /**
     * Each call builds a new service, so every use case owns its own service over the shared
     * store.
     */
    private LoadVideoAdUseCase loadVideoAdUseCase() {
      return new LoadVideoAdUseCase(coviVideoAdService());
    }

    private LoadVideoViewUseCase loadVideoViewUseCase() {
      return new LoadVideoViewUseCase(coviVideoViewService());
    }

    /**
     * Both status use cases work on the same process-wide set, so what one of them writes the
     * other reads.
     */
    private ApplyPersistentVideoStatusUseCase applyPersistentVideoStatusUseCase() {
      return new ApplyPersistentVideoStatusUseCase(BuzzCoviModule_Companion_ProvidesVideoStatusInMemoryRepositoryFactory.providesVideoStatusInMemoryRepository());
    }

    private UpdatePersistentVideoStatusUseCase updatePersistentVideoStatusUseCase() {
      return new UpdatePersistentVideoStatusUseCase(BuzzCoviModule_Companion_ProvidesVideoStatusInMemoryRepositoryFactory.providesVideoStatusInMemoryRepository());
    }

    /**
     * The four fields do not depend on one another, so their order here has no effect; the
     * instance is returned to allow chaining.
     */
    private BuzzCovi injectBuzzCovi(BuzzCovi instance) {
      BuzzCovi_MembersInjector.injectLoadVideoAdUseCase(instance, loadVideoAdUseCase());
      BuzzCovi_MembersInjector.injectLoadVideoViewUseCase(instance, loadVideoViewUseCase());
      BuzzCovi_MembersInjector.injectApplyPersistentVideoStatusUseCase(instance, applyPersistentVideoStatusUseCase());
      BuzzCovi_MembersInjector.injectUpdatePersistentVideoStatusUseCase(instance, updatePersistentVideoStatusUseCase());
      return instance;
    }
  }
}
