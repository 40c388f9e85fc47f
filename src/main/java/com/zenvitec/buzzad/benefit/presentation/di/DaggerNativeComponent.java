/*
 * Builds a native unit's object graph on top of BenefitBaseComponent. It holds the base component
 * and unit id, and on each inject creates a new priority-content chain (Retrofit API, data source,
 * repository, use case) and sets it on a NativeOverlayService along with the base DataStore.
 */
package com.zenvitec.buzzad.benefit.presentation.di;

import com.zenvitec.buzzad.benefit.core.ad.data.repository.PriorityContentRepositoryImpl;
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.PriorityContentDataSourceRetrofit;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestPriorityContentUseCase;
import com.zenvitec.buzzad.benefit.core.network.PriorityContentApi;
import com.zenvitec.buzzad.benefit.di.BenefitBaseComponent;
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayService;
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayService_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Written by hand in the style of Dagger's generated components: a native unit's graph on top of
 * the base component. Each inject builds the priority-content chain anew.
 */
public final class DaggerNativeComponent {
    private DaggerNativeComponent() {
    }

    public static NativeComponent create(BenefitBaseComponent baseComponent, String unitId) {
        // Both arguments are null-checked here, so a missing base or unit id fails at creation
        // rather than at inject.
        return new NativeComponentImpl(Preconditions.checkNotNull(baseComponent), Preconditions.checkNotNull(unitId));
    }

    private static final class NativeComponentImpl implements NativeComponent {
        private final BenefitBaseComponent baseComponent;
        private final String unitId;

        private NativeComponentImpl(BenefitBaseComponent baseComponent, String unitId) {
            this.baseComponent = baseComponent;
            this.unitId = unitId;
        }

        /**
         * Creates a new Retrofit service and chain on every call, so nothing is shared between two
         * injected services.
         */
        private RequestPriorityContentUseCase requestPriorityContentUseCase() {
            PriorityContentApi api = baseComponent.retrofit().create(PriorityContentApi.class);
            return new RequestPriorityContentUseCase(
                    new PriorityContentRepositoryImpl(new PriorityContentDataSourceRetrofit(api)));
        }

        @Override
        public void inject(NativeOverlayService nativeOverlayService) {
            // Sets the use case and then the DataStore. Both are set before inject returns, so the
            // service can use them straight after.
            NativeOverlayService_MembersInjector.injectRequestPriorityContentUseCase(
                    nativeOverlayService, requestPriorityContentUseCase());
            NativeOverlayService_MembersInjector.injectDataStore(nativeOverlayService, baseComponent.dataStore());
        }
    }
}
