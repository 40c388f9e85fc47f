package com.zenvitec.booster.internal.feature.user.di

import javax.inject.Qualifier

/** The logged-in user's id in the host app. */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class UserId
