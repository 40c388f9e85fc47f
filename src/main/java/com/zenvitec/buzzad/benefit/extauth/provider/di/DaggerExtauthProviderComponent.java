/*
 * Fills an ExternalAuthProviderManager through its two setters. factory().create(context) returns
 * a component that holds only the context. Each inject call then builds two chains: the account id
 * chain (PreferenceStore, then local datasource, then repository, then use case) and the provider
 * chain, which puts an in-memory datasource in front of its preference-backed one.
 */
package com.zenvitec.buzzad.benefit.extauth.provider.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountIdRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthProviderRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthAccountIdLocalDatasource_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthProviderLocalDatasource_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.source.memory.ExternalAuthProviderMemoryDatasource;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase;
import com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderManager;

import dagger.internal.Preconditions;

/**
 * Builds what ExternalAuthProviderManager is injected with from the given context: the external
 * auth values are kept in the "extauth" store of that context. Nothing is cached between calls.
 */
public final class DaggerExtauthProviderComponent {
  /**
   * Both chains open the same named preference store, so they rely on the local datasources' keys
   * being distinct within it.
   */
  private static final String DATA_STORE_NAME = "extauth";

  private DaggerExtauthProviderComponent() {
  }

  public static ExtauthProviderComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements ExtauthProviderComponent.Factory {
    @Override
    public ExtauthProviderComponent create(Context context) {
      // A null context fails here, at creation, and not later at injection.
      Preconditions.checkNotNull(context);
      return new ExtauthProviderComponentImpl(context);
    }
  }

  private static final class ExtauthProviderComponentImpl implements ExtauthProviderComponent {
    private final Context context;

    private ExtauthProviderComponentImpl(Context contextParam) {
      this.context = contextParam;
    }

    /**
     * Each call creates a new PreferenceStore, so the two use cases get separate objects over the
     * same named store.
     */
    private DataStore dataStore() {
      return new PreferenceStore(context, DATA_STORE_NAME);
    }

    private LoadExternalAuthAccountIdUseCase loadExternalAuthAccountIdUseCase() {
      return new LoadExternalAuthAccountIdUseCase(ExternalAuthAccountIdRepositoryImpl_Factory.newInstance(
          ExternalAuthAccountIdLocalDatasource_Factory.newInstance(dataStore())));
    }

    /**
     * The memory datasource must be the first argument: the repository reads the first store first
     * and fills it from the second. A new memory instance still shares the value held in its
     * companion field.
     */
    private LoadExternalAuthCurrentProviderUseCase loadExternalAuthCurrentProviderUseCase() {
      return new LoadExternalAuthCurrentProviderUseCase(ExternalAuthProviderRepositoryImpl_Factory.newInstance(
          new ExternalAuthProviderMemoryDatasource(),
          ExternalAuthProviderLocalDatasource_Factory.newInstance(dataStore())));
    }

    @Override
    public void inject(ExternalAuthProviderManager provider) {
      injectExternalAuthProviderManager(provider);
    }

    private ExternalAuthProviderManager injectExternalAuthProviderManager(ExternalAuthProviderManager instance) {
      // Each injection creates new use cases, so separately injected managers share only the
      // stored preferences and the process-wide provider value.
      instance.setLoadExternalAuthAccountIdUseCase(loadExternalAuthAccountIdUseCase());
      instance.setLoadExternalAuthCurrentProviderUseCase(loadExternalAuthCurrentProviderUseCase());
      return instance;
    }
  }
}
