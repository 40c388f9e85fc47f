package com.zenvitec.buzzscreen.sdk.di

import javax.inject.Scope

/**
 * One instance per BuzzScreenComponent: see DaggerBuzzScreenComponent for what is scoped.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class BuzzScreenScope
