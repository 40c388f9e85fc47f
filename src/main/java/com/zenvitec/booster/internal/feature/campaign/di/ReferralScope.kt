package com.zenvitec.booster.internal.feature.campaign.di

import javax.inject.Scope

/** One instance per referral flow (per ReferralComponent). */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ReferralScope
