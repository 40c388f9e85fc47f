/*
 * Binds the Covi service and repository classes to the interfaces that the use cases ask for, and
 * provides the two repository objects. The @Binds entries only map a type to an interface. The
 * companion @Provides return Kotlin objects, so every request receives the same instance and all
 * services and use cases share one store.
 */
package com.zenvitec.lib.covi.internal.di

import android.content.Context

import com.zenvitec.lib.covi.internal.covi.repository.PersistentVideoStatusInMemoryRepository
import com.zenvitec.lib.covi.internal.covi.repository.VastAdInMemoryRepository
import com.zenvitec.lib.covi.internal.covi.repository.VastAdRepository
import com.zenvitec.lib.covi.internal.covi.service.CoviVideoAdService
import com.zenvitec.lib.covi.internal.covi.service.CoviVideoViewService
import com.zenvitec.lib.covi.internal.domain.repository.PersistentVideoStatusRepository
import com.zenvitec.lib.covi.internal.domain.service.VideoAdService
import com.zenvitec.lib.covi.internal.domain.service.VideoViewService

import dagger.Binds
import dagger.Module
import dagger.Provides

import kr.co.covi.coviad.view.CoviAdPlayerView

@Module
internal abstract class BuzzCoviModule {

    /**
     * Code that asks for VideoAdService receives the Covi implementation.
     */
    @Binds
    abstract fun bindVideoAdService(coviVideoAdService: CoviVideoAdService): VideoAdService

    /**
     * The type arguments have to match those that BuzzCovi asks for, Context and CoviAdPlayerView.
     */
    @Binds
    abstract fun bindVideoViewService(coviVideoViewService: CoviVideoViewService): VideoViewService<Context, CoviAdPlayerView>

    @Binds
    abstract fun bindVastAdRepository(vastAdInMemoryRepository: VastAdInMemoryRepository): VastAdRepository

    /**
     * Use cases that read or mark ended keys receive the one shared in-memory set.
     */
    @Binds
    abstract fun bindPersistentVideoStatusRepository(
        persistentVideoStatusInMemoryRepository: PersistentVideoStatusInMemoryRepository,
    ): PersistentVideoStatusRepository

    /**
     * A Kotlin object has no constructor Dagger can call, so these provider methods hand the
     * objects over.
     */
    companion object {
        /**
         * The process-wide stores, so the ad and view services, and every BuzzCovi, share them.
         */
        @Provides
        fun providesVastAdInMemoryRepository(): VastAdInMemoryRepository = VastAdInMemoryRepository

        /**
         * Returns the single object, so a status set through one use case is seen through every
         * other.
         */
        @Provides
        fun providesVideoStatusInMemoryRepository(): PersistentVideoStatusInMemoryRepository =
            PersistentVideoStatusInMemoryRepository
    }
}
