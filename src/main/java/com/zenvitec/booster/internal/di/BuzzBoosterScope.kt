package com.zenvitec.booster.internal.di

import javax.inject.Scope

/** One instance per BuzzBooster.init (per BuzzBoosterComponent). */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class BuzzBoosterScope
