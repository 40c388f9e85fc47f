/*
 * Three callable wrappers over the one DataStore entry named by UserContextModule.KEY_POINT_INFO.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule

/** The user's point info as the app last set it, or null. */
class GetUserContextUsecase(private val dataStore: DataStore) {
    operator fun invoke(): String? = dataStore.get(UserContextModule.KEY_POINT_INFO, String::class.java)
}

/**
 * Replaces the stored point info, so GetUserContextUsecase returns this value next.
 */
class SetPointInfoUsecase(private val dataStore: DataStore) {
    operator fun invoke(pointInfo: String) = dataStore.set(UserContextModule.KEY_POINT_INFO, pointInfo)
}

/**
 * Removes the entry, after which GetUserContextUsecase has no value to return.
 */
class ClearUserContextUsecase(private val dataStore: DataStore) {
    operator fun invoke() = dataStore.remove(UserContextModule.KEY_POINT_INFO)
}
