/*
 * Hands out use cases that share one DataStore and one key, so a value set through one is what the
 * others read or remove; each call builds a new use case.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.di

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase

/**
 * The user context (what the app tells the SDK about the user's points) kept in the DataStore,
 * with the use cases that read, set and clear it.
 */
class UserContextModule(private val dataStore: DataStore) {
    fun getUserContextUsecase() = GetUserContextUsecase(dataStore)

    fun setPointInfoUsecase() = SetPointInfoUsecase(dataStore)

    fun clearUserContextUsecase() = ClearUserContextUsecase(dataStore)

    companion object {
        // The single DataStore key that the three use cases share.
        internal const val KEY_POINT_INFO = "user-context-point-info"
    }
}
