package com.zenvitec.booster.internal.library.network.di

import javax.inject.Qualifier

/** The host app's key (the BuzzBoosterConfig app id), sent with every booster API request. */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class AppKey
