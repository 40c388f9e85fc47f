/*
 * Builds the object graph behind ConfigComponent and injects it into RemoteConfig. A Builder takes
 * a required ConfigModule, and build() creates ConfigComponentImpl. Its inject() assembles a
 * ConfigUseCase over a ConfigRepositoryImpl fed by remote, local and in-memory metadata sources,
 * then sets that use case on the RemoteConfig. Nothing is cached, so every inject call rebuilds
 * the whole chain and calls each module provide method again.
 */
package com.zenvitec.lib.config.domain;

import com.zenvitec.lib.config.RemoteConfig;
import com.zenvitec.lib.config.RemoteConfig_MembersInjector;
import com.zenvitec.lib.config.data.ConfigLocalDataSource;
import com.zenvitec.lib.config.data.ConfigMetadataMemorySource;
import com.zenvitec.lib.config.data.ConfigRemoteDataSource;
import com.zenvitec.lib.config.data.ConfigRepositoryImpl;

import dagger.internal.Preconditions;

public final class DaggerConfigComponent {
    private DaggerConfigComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    private static final class ConfigComponentImpl implements ConfigComponent {
        private final ConfigComponentImpl configComponentImpl = this;
        private final ConfigModule configModule;

        private ConfigLocalDataSource getConfigLocalDataSource() {
            return new ConfigLocalDataSource(ConfigModule_ProvideSharedPrefsFactory.provideSharedPrefs(this.configModule));
        }

        private ConfigRemoteDataSource getConfigRemoteDataSource() {
            // Calls four module methods, each null-checked; a null from any of them aborts
            // injection with NullPointerException.
            return new ConfigRemoteDataSource(ConfigModule_ProvideConfigServiceApiFactory.provideConfigServiceApi(this.configModule), ConfigModule_ProvideMainSchedulerFactory.provideMainScheduler(this.configModule), ConfigModule_ProvideConfigRequestFactory.provideConfigRequest(this.configModule), ConfigModule_ProvideMapperFactory.provideMapper(this.configModule));
        }

        private ConfigRepositoryImpl getConfigRepositoryImpl() {
            // Arguments follow the constructor order of remote, local, then metadata. Because a
            // new ConfigMetadataMemorySource is created here, separate repositories never share a
            // metadata source.
            return new ConfigRepositoryImpl(getConfigRemoteDataSource(), getConfigLocalDataSource(), new ConfigMetadataMemorySource());
        }

        private ConfigUseCase getConfigUseCase() {
            return new ConfigUseCase(getConfigRepositoryImpl());
        }

        private RemoteConfig injectRemoteConfig(RemoteConfig instance) {
            // Uses the static setter directly, because the use case is built inline rather than
            // obtained from a provider.
            RemoteConfig_MembersInjector.injectUseCase(instance, getConfigUseCase());
            return instance;
        }

        private ConfigComponentImpl(ConfigModule configModuleParam) {
            this.configModule = configModuleParam;
        }

        @Override
        public void inject(RemoteConfig remoteConfig) {
            injectRemoteConfig(remoteConfig);
        }
    }

    public static final class Builder {
        private ConfigModule configModule;

        private Builder() {
        }

        public Builder configModule(ConfigModule module) {
            // Rejects a null module at once with NullPointerException, rather than waiting for
            // build().
            this.configModule = (ConfigModule) Preconditions.checkNotNull(module);
            return this;
        }

        public ConfigComponent build() {
            // Throws IllegalStateException if configModule() was never called before build().
            Preconditions.checkBuilderRequirement(this.configModule, ConfigModule.class);
            return new ConfigComponentImpl(this.configModule);
        }
    }
}
