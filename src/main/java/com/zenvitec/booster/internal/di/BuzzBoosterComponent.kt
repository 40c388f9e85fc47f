/*
 * Lists what the app-wide graph hands out: the saved-user store, the profile repository, event
 * sending, the push handler and the factory that builds a graph per logged-in user.
 * `Factory.create` binds the context and config as instances. BuzzBooster.init calls it once per
 * init and logs users in through `userComponentFactory`.
 */
package com.zenvitec.booster.internal.di

import android.content.Context
import com.zenvitec.booster.external.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.event.domain.SendEvent
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity
import com.zenvitec.booster.internal.feature.reward.presentation.FCMNotificationHandler
import com.zenvitec.booster.internal.feature.user.di.UserComponent
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource
import com.zenvitec.booster.internal.feature.user.infrastructure.UserRepository
import dagger.BindsInstance
import dagger.Component

/** The SDK's graph for one BuzzBooster.init (hand-written as DaggerBuzzBoosterComponent). */
@BuzzBoosterScope
@Component(modules = [BuzzBoosterModule::class])
internal interface BuzzBoosterComponent {
    fun localUserDataSource(): LocalUserDataSource
    fun userRepository(): UserRepository
    fun sendEvent(): SendEvent
    fun fcmNotificationHandler(): FCMNotificationHandler
    fun userComponentFactory(): UserComponent.Factory
    /**
     * Filled from this graph rather than a user graph, so no login is needed to inject it.
     */
    fun inject(notificationEntryActivity: NotificationEntryActivity)

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance context: Context, @BindsInstance config: BuzzBoosterConfig): BuzzBoosterComponent
    }
}
