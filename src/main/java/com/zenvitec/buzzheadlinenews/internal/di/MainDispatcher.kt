package com.zenvitec.buzzheadlinenews.internal.di

import javax.inject.Qualifier

/**
 * Marks the Main-dispatcher binding of BuzzHeadlineNewsModule.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher
