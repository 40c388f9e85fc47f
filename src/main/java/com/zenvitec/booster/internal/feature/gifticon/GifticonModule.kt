package com.zenvitec.booster.internal.feature.gifticon

import com.zenvitec.booster.internal.feature.gifticon.infrastructure.mapper.GifticonMapper
import dagger.Module
import dagger.Provides

/** The gift-card part's bindings (hand-written graph: DaggerBuzzBoosterComponent). */
@Module
internal abstract class GifticonModule {
    companion object {
        @Provides
        fun providesGifticonMapper(): GifticonMapper = GifticonMapper()
    }
}
