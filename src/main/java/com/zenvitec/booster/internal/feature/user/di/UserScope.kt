package com.zenvitec.booster.internal.feature.user.di

import javax.inject.Scope

/** One instance per logged-in user (per UserComponent). */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class UserScope
