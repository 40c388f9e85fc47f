/*
 * Dagger module that binds the data-source and repository interfaces to their concrete classes and
 * provides coroutine dispatchers under qualifier annotations.
 */
package com.zenvitec.buzzheadlinenews.internal.di

import com.zenvitec.buzzheadlinenews.internal.data.HeadlineNewsRepositoryImpl
import com.zenvitec.buzzheadlinenews.internal.data.source.HeadlineNewsDataSource
import com.zenvitec.buzzheadlinenews.internal.data.source.HeadlineNewsRemoteDataSource
import com.zenvitec.buzzheadlinenews.internal.domain.HeadlineNewsRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
internal abstract class BuzzHeadlineNewsModule {

    @Binds
    abstract fun bindHeadlineDataSource(headlineNewsRemoteDataSource: HeadlineNewsRemoteDataSource): HeadlineNewsDataSource

    @Binds
    abstract fun bindHeadlineNewsRepository(headlineNewsRepositoryImpl: HeadlineNewsRepositoryImpl): HeadlineNewsRepository

    companion object {

        @Provides
        @IoDispatcher
        fun providesIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

        @Provides
        @MainDispatcher
        fun providesMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

        @Provides
        @DefaultDispatcher
        fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
    }
}
