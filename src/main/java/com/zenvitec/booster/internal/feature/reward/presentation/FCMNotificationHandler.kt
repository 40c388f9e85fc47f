/*
 * Handles push data messages for this SDK, which are recognised by a "BuzzBooster" key. Foreground
 * messages are rendered through MessageRenderer. Notification clicks are resolved by
 * ActivityNavigator from the intent's string extras, and the key is cleared once navigation
 * succeeds. Separately, from construction onward, the latest FCM token is paired with the current
 * user ID and sent whenever a token arrives while a user is logged in, or a login follows a token.
 */
package com.zenvitec.booster.internal.feature.reward.presentation

import android.app.Activity
import android.content.Intent
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.di.BuzzBoosterScope
import com.zenvitec.booster.internal.feature.notification.domain.Message
import com.zenvitec.booster.internal.feature.notification.domain.MessageRenderer
import com.zenvitec.booster.internal.feature.notification.domain.SendFCMToken
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.logger.BuzzLog
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@BuzzBoosterScope
internal class FCMNotificationHandler @Inject constructor(
    private val messageRenderer: MessageRenderer,
    private val sendFCMToken: SendFCMToken,
    private val activityNavigator: ActivityNavigator
) {

    /**
     * Holds only the latest token and replays it to subscribers. It is written only by setToken
     * and read only by the pipeline built in subscribeToken.
     */
    private val tokenSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val disposables = CompositeDisposable()

    init {
        subscribeToken()
    }

    /**
     * Only the presence of the key matters; its value is never read.
     */
    fun isBuzzBoosterNotification(map: Map<String, String>): Boolean {
        val result = map.containsKey("BuzzBooster")
        BuzzLog.d(TAG, "isBuzzBoosterNotification: $result")
        return result
    }

    fun handleForegroundNotification(map: Map<String, String>) {
        BuzzLog.d(TAG, "handleForegroundNotification(map: Map<String, String>), map:$map")
        val idString = map["id"]
        val title = map["title"]
        val body = map["body"]

        // All three fields are required. If any is missing, nothing is rendered and only an error
        // is logged.
        if (idString != null && title != null && body != null) {
            val message = Message(idString.toInt(), title, body)
            // The navigator looks up its keys in the same payload map. A null intent is still
            // passed on to the renderer.
            val targetIntent: Intent? = activityNavigator.getTargetIntent { key ->
                map[key]
            }
            targetIntent?.putExtra("isBuzzBoosterNotificationEntry", true)
            messageRenderer.render(message, targetIntent)
        } else {
            BuzzLog.e(TAG, "handleForegroundNotification: invalid notification map: $map")
        }
    }

    /**
     * Both overloads check the extra that handleBackgroundNotificationClick removes after
     * successful navigation. A click therefore counts as unhandled only until it has been acted
     * on.
     */
    fun hasUnhandledNotificationClick(activity: Activity): Boolean {
        val result = activity.intent.hasExtra("BuzzBooster")
        BuzzLog.d(TAG, "hasUnhandledNotificationClick: $result")
        return result
    }

    fun hasUnhandledNotificationClick(intent: Intent): Boolean {
        val result = intent.hasExtra("BuzzBooster")
        BuzzLog.d(TAG, "hasUnhandledNotificationClick: $result")
        return result
    }

    fun handleBackgroundNotificationClick(activity: Activity) {
        BuzzLog.d(TAG, "handleBackgroundNotificationClick(activity: Activity), activity:$activity")
        val didNavigate = activityNavigator.navigate(
            to = activity,
            valueProvider = { key ->
                activity.intent.getStringExtra(key)
            },
            overrideAnimation = true
        )

        // If navigation fails, the extra stays, so a later check still reports the click as
        // unhandled.
        if (didNavigate) {
            // Mark the notification click as handled
            activity.intent.removeExtra("BuzzBooster")
        }
    }

    /**
     * Reads values from the given intent and clears the extra there, rather than on
     * activity.intent.
     */
    fun handleBackgroundNotificationClick(activity: Activity, intent: Intent) {
        BuzzLog.d(TAG, "handleBackgroundNotificationClick(activity: Activity), activity:$activity")
        val didNavigate = activityNavigator.navigate(
            to = activity,
            valueProvider = { key ->
                intent.getStringExtra(key)
            },
            overrideAnimation = true
        )

        if (didNavigate) {
            // Mark the notification click as handled
            intent.removeExtra("BuzzBooster")
        }
    }

    /**
     * Each call feeds a new token into the pipeline. It is sent only once a logged-in user exists.
     */
    fun setToken(token: String) {
        tokenSubject.onNext(token)
        BuzzLog.d(TAG, "FCM token is set: $token")
    }

    private fun subscribeToken() {
        val tokenObservable: Observable<String> = tokenSubject
            .subscribeOn(Schedulers.io())

        // Only true values pass, so a logged-out state never triggers a send.
        val userExistingObservable: Observable<Boolean> = BuzzBooster.isUserLoggedIn()
            .filter { it }
            .subscribeOn(Schedulers.io())

        // combineLatest waits until both streams have emitted, and the user ID is read at combine
        // time. For example, setToken("a") before login sends nothing. A later true login then
        // sends ("a", userId), and setToken("b") after that sends ("b", userId).
        val combinedObservable: Observable<Pair<String, String>> =
            Observable.combineLatest(tokenObservable, userExistingObservable) { token: String, _: Boolean ->
                token to BuzzBooster.getUser()!!.userId
            }.subscribeOn(Schedulers.io())

        // Inside flatMapMaybe, send errors are logged and turned into completion. One failed send
        // therefore does not end the outer stream, and later tokens or logins still trigger sends.
        val disposable: Disposable = combinedObservable
            .flatMapMaybe { (token, userId) ->
                sendFCMToken(token, userId)
                    .toSingleDefault(token to userId)
                    .subscribeOn(Schedulers.io())
                    .toMaybe()
                    .doOnError { error -> BuzzLog.e(TAG, "FCM token sending failed", error) }
                    .onErrorComplete()
            }
            .subscribe({ (token, userId) ->
                BuzzLog.d(TAG, "FCM token sent. token: $token, userId: $userId")
            }, { error ->
                BuzzLog.e(TAG, "FCM token sending failed", error)
            })

        disposables.add(disposable)
    }

    companion object {
        private const val TAG = "FCMNotificationHandler"
    }
}
