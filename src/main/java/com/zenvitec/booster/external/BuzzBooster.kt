/*
 * Holds the SDK's process-wide state in the companion: the app graph built by `init`, the
 * logged-in user's graph, a cached referral graph, a logged-in flag subject and a subject of
 * screen-close requests. `init` and `setUser` change this state under the companion's lock.
 * `logIn` and `logOut` swap the user graph and then publish the new login state. Instance methods
 * route host-app calls to the campaign pages, the user graph's navigators or the push handler.
 * `trackUserEvent` feeds both the event queue and the registered listeners.
 */
package com.zenvitec.booster.external

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.di.BuzzBoosterComponent
import com.zenvitec.booster.internal.feature.banner.presentation.BannerFragment
import com.zenvitec.booster.internal.di.DaggerBuzzBoosterComponent
import com.zenvitec.booster.internal.feature.campaign.di.ReferralComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign
import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import com.zenvitec.booster.internal.feature.user.di.UserComponent
import com.zenvitec.booster.internal.library.logger.BuzzLog
import com.zenvitec.booster.internal.library.network.BuzzBoosterApiFactory
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The campaign SDK's entry point. Call [init] once with the app's key, then [setUser] when the
 * host app's user logs in (null when they log out). The campaign pages, the in-app pop-up and the
 * push handling work only while a user is set; before that the pages ask for a login.
 */
class BuzzBooster private constructor(
    internal val component: BuzzBoosterComponent,
) {
    /**
     * Copy-on-write, so `trackUserEvent` can iterate while listeners are added or removed on other
     * threads; each pass sees a snapshot.
     */
    private val userEventListeners = CopyOnWriteArrayList<UserEventListener>()

    fun addUserEventListener(listener: UserEventListener) {
        // Adding an equal listener twice keeps one entry, so it is called once per event and a
        // single remove drops it.
        userEventListeners.addIfAbsent(listener)
    }

    fun removeUserEventListener(listener: UserEventListener) {
        userEventListeners.remove(listener)
    }

    /** Opens the home page: points, my rewards and the campaign list. */
    fun showHome(activity: Activity) {
        BuzzBoosterCampaign.showHome(activity)
    }

    fun showCampaign(activity: Activity, campaignId: String) {
        BuzzBoosterCampaign.showCampaign(activity, campaignId)
    }

    fun showCampaign(activity: Activity, campaignType: CampaignType) {
        BuzzBoosterCampaign.showCampaign(activity, campaignType)
    }

    /** Opens the page the app's config names [pageId]: a campaign or a deep link. */
    fun showPage(activity: Activity, pageId: String) {
        // With no user graph the chain yields null, and only an error is logged.
        userComponentOrNull?.pageNavigator()?.navigate(activity, pageId)
            ?: BuzzLog.e(TAG, "showPage: no user is set")
    }

    /**
     * A pager of the campaign banners to place in the host app's screen; [listener] hears which
     * banner is shown.
     */
    fun createBannerFragment(listener: BannerFragmentListener? = null): Fragment =
        BannerFragment().apply { this.listener = listener }

    /** Opens the external point exchange page. */
    fun showExternalPointExchange(context: Context) {
        ExternalPointExchangeActivity.startActivity(context)
    }

    /** Shows today's in-app messages as a pop-up, unless the user chose to skip them today. */
    fun showInAppMessage(context: Context) {
        val userComponent = userComponentOrNull ?: run {
            BuzzLog.e(TAG, "showInAppMessage: no user is set")
            return
        }
        // The id comes from the user graph, meaning the user that graph was built for, not from
        // storage.
        userComponent.inAppMessageNavigator().navigate(context, userComponent.userId())
    }

    /** Whether a push message's data is one of BuzzBooster's. */
    fun isBuzzBoosterNotification(data: Map<String, String>): Boolean =
        component.fcmNotificationHandler().isBuzzBoosterNotification(data)

    /** Shows a BuzzBooster push message that arrived while the app is in the foreground. */
    fun handleForegroundNotification(data: Map<String, String>) {
        component.fcmNotificationHandler().handleForegroundNotification(data)
    }

    /** Whether [intent] was opened by a tap on a BuzzBooster notification that is not handled yet. */
    fun hasUnhandledNotificationClick(intent: Intent): Boolean =
        component.fcmNotificationHandler().hasUnhandledNotificationClick(intent)

    /** Opens the target of the notification tap that opened [activity]. */
    fun handleNotificationClick(activity: Activity, intent: Intent) {
        component.fcmNotificationHandler().handleBackgroundNotificationClick(activity, intent)
    }

    /** The device's push token; it is sent to the server once a user is logged in. */
    fun setPushToken(token: String) {
        component.fcmNotificationHandler().setToken(token)
    }

    companion object {
        private const val TAG = "BuzzBooster"

        /**
         * Written under the companion's lock in `init` and `setUser`, but read without the lock
         * elsewhere. Volatile makes every reader see the latest graph.
         */
        @Volatile
        private var instanceOrNull: BuzzBooster? = null

        @Volatile
        private var userComponentOrNull: UserComponent? = null

        @Volatile
        private var referralComponentOrNull: ReferralComponent? = null

        /**
         * A BehaviorSubject replays its latest value, so a new `isUserLoggedIn` subscriber gets
         * the state at once; the value is false until the first `logIn`. Because of
         * `distinctUntilChanged` there, emissions true, true, false reach a subscriber as true,
         * false.
         */
        private val userLoggedIn = BehaviorSubject.createDefault(false)
        /**
         * A PublishSubject reaches only current subscribers, so a screen that subscribes after a
         * request never sees it.
         */
        private val destroyRequests = PublishSubject.create<Set<BuzzBoosterActivityTag>>()

        /**
         * Starts the SDK. A user kept from an earlier run is logged in again. A second call starts
         * over with the new config.
         */
        @JvmStatic
        fun init(context: Context, config: BuzzBoosterConfig) {
            // Uses the same lock as `setUser`, so a login can't interleave with the graph being
            // replaced.
            synchronized(this) {
                // The application context is passed, so the graph never holds the caller's
                // Activity.
                val component = DaggerBuzzBoosterComponent.factory().create(context.applicationContext, config)
                instanceOrNull = BuzzBooster(component)
                // The previous user graph was built on the old app graph, so it is dropped first.
                // The flag goes to false, and back to true if a saved user is restored on the next
                // line.
                logOut()
                component.localUserDataSource().getUser()?.let { logIn(component, it) }
            }
        }

        /** Throws IllegalStateException before [init]. */
        @JvmStatic
        fun getInstance(): BuzzBooster =
            instanceOrNull ?: throw IllegalStateException("BuzzBooster.init must be called first")

        /**
         * Renamed on the JVM because this getter would otherwise be named getInstance and clash
         * with the function above.
         */
        @get:JvmName("instanceValue")
        val instance: BuzzBooster
            get() = getInstance()

        /**
         * Logs the user in (or switches to another user), or logs out with null. Screens opened
         * for a previous user close. Ignored before [init].
         */
        @JvmStatic
        fun setUser(user: BuzzBoosterUser?) {
            synchronized(this) {
                val booster = instanceOrNull ?: run {
                    BuzzLog.e(TAG, "setUser: BuzzBooster.init must be called first")
                    return
                }
                val localUserDataSource = booster.component.localUserDataSource()
                // Read before any write, so the old and new ids can be compared.
                val current = localUserDataSource.getUser()
                if (user == null) {
                    localUserDataSource.setUser(null)
                    logOut()
                    // Logging out closes every SDK screen, because the set is empty.
                    destroyRequests.onNext(emptySet())
                    return
                }
                // Only a switch between two different ids closes open screens. A first login, or a
                // repeat of the same id, leaves them open.
                if (current != null && current.userId != user.userId) {
                    destroyRequests.onNext(emptySet())
                }
                localUserDataSource.setUser(user)
                // Worked case: `setUser(A)` followed by `setUser(A with new properties)` keeps A's
                // graph and its cached objects, stores the new user and resends the profile. A
                // later `setUser(B)` then closes screens and builds B's graph.
                if (userComponentOrNull == null || current?.userId != user.userId) {
                    logIn(booster.component, user)
                }
                // The profile is sent on every call, on an io thread. A failure is only logged and
                // changes no local state.
                booster.component.userRepository().updateUser(user)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ }, { BuzzLog.e(TAG, "Failed to send the user profile", it) })
            }
        }

        @JvmStatic
        fun getUser(): BuzzBoosterUser? = instanceOrNull?.component?.localUserDataSource()?.getUser()

        /** The token the booster server's requests are authorized with. */
        @JvmStatic
        fun setAuthorizationToken(token: String) {
            // Needs no `init`: the token goes straight to BuzzBoosterApiFactory, not to the graph.
            BuzzBoosterApiFactory.authorizationToken = token
        }

        /** Emits whether a user is logged in: the current state first, then every change. */
        @JvmStatic
        fun isUserLoggedIn(): Observable<Boolean> = userLoggedIn.distinctUntilChanged()

        /** Closes the SDK's screens of these kinds (all of them when none is named). */
        @JvmStatic
        fun finishActivities(vararg tags: BuzzBoosterActivityTag) {
            destroyRequests.onNext(tags.toSet())
        }

        internal fun getUserComponent(): UserComponent? = userComponentOrNull

        /**
         * Renamed on the JVM to avoid clashing with `getUserComponent` above.
         */
        @get:JvmName("userComponentValue")
        internal val userComponent: UserComponent?
            get() = userComponentOrNull

        /**
         * Built lazily from the current user graph and cached until the next `logIn` or `logOut`
         * clears it, so one referral graph serves one login. Returns null when no user is set.
         */
        internal fun getReferralComponent(): ReferralComponent? {
            val userComponent = userComponentOrNull ?: return null
            return referralComponentOrNull ?: userComponent.referralComponent().also { referralComponentOrNull = it }
        }

        /**
         * Typed as Observable, so callers can listen but cannot emit.
         */
        internal val activityDestroyRequests: Observable<Set<BuzzBoosterActivityTag>>
            get() = destroyRequests

        /** Queues a user event for the server and hands it to the listeners; needs a logged-in user. */
        internal fun trackUserEvent(name: String, values: Map<String, String>) {
            // Events are dropped without a log when `init` hasn't run or no user is set.
            val booster = instanceOrNull ?: return
            val userComponent = userComponentOrNull ?: return
            // Each event gets a random UUID and the wall-clock time in milliseconds.
            val event = Event(
                id = UUID.randomUUID().toString(),
                userId = userComponent.userId(),
                name = name,
                values = values,
                createdAt = System.currentTimeMillis(),
            )
            // `sendEvent()` builds a new SendEvent on each call, over this graph's single event
            // repository.
            booster.component.sendEvent().invoke(event)
            val userEvent = UserEvent(name, values)
            // Listeners run after the event is queued, synchronously on the caller's thread. A
            // listener that throws stops the remaining listeners, and the exception reaches the
            // caller.
            booster.userEventListeners.forEach { it.onUserEvent(userEvent) }
        }

        private fun logIn(component: BuzzBoosterComponent, user: BuzzBoosterUser) {
            val userComponent = component.userComponentFactory().create(user.userId)
            userComponentOrNull = userComponent
            // The cached referral graph belonged to the previous user graph, so it is cleared.
            referralComponentOrNull = null
            BuzzBoosterCampaign.init(userComponent)
            // The user graph is stored and handed to the campaign pages before true is emitted, so
            // subscribers reacting to true already find it.
            userLoggedIn.onNext(true)
        }

        private fun logOut() {
            userComponentOrNull = null
            referralComponentOrNull = null
            BuzzBoosterCampaign.destroy()
            // Fields are cleared before false is emitted, in the same order as `logIn`.
            userLoggedIn.onNext(false)
        }
    }
}
