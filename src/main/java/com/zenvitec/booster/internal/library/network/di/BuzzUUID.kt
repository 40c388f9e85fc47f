package com.zenvitec.booster.internal.library.network.di

import javax.inject.Qualifier

/** An id made once per install and kept in the SDK's preferences; it marks this device's events. */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class BuzzUUID
