package com.zenvitec.buzzheadlinenews.internal.di

import javax.inject.Qualifier

/**
 * Marks the Io-dispatcher binding of BuzzHeadlineNewsModule.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
