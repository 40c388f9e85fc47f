/*
 * Singleton entry point that initializes the ad-benefit SDK and, unless disabled, BuzzBooster,
 * then keeps the logged-in user in sync between them. initialize must succeed before
 * setUserProfile does anything. It records application and unitId, which together make
 * isInitialized true. disableBuzzBooster fully applies only if called before initialize, because
 * initialize reads the flag to decide whether to set BuzzBooster up. delegateRxErrorHandler
 * installs ErrorHandler as RxJava's global error handler.
 */
package com.zenvitec.sdk

import android.app.Application
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterConfig
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.external.UserEvent
import com.zenvitec.booster.external.UserEventListener
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListener
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.lib.BuzzLog
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.net.SocketException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ZenvitecSdk {
    private var application: Application? = null
    private var unitId: String? = null
    private var userId: String = ""
    private var buzzBoosterEnabled: Boolean = true

    /**
     * Null whenever BuzzBooster is disabled, so any call made through it does nothing.
     */
    private val buzzBooster: BuzzBooster?
        get() = if (buzzBoosterEnabled) BuzzBooster.getInstance() else null

    /**
     * Indicates whether the SDK initialized completely
     */
    @JvmStatic
    val isInitialized: Boolean
        get() = application != null && unitId != null

    /**
     * Disables BuzzBooster.
     * Call this method BEFORE the SDK is initialized.
     */
    @JvmStatic
    fun disableBuzzBooster() {
        buzzBoosterEnabled = false
        try {
            // Also passes the flag to the BuzzAdBenefitBase instance. If that call throws, only
            // the local flag changes.
            BuzzAdBenefitBase.getInstance().setBuzzBoosterEnabled(false)
        } catch (e: Exception) {
            // ignored when BuzzAdBenefitBase is not available yet
        }
    }

    /**
     * Indicates whether user id is set by the client
     */
    @JvmStatic
    val isUserProfileSet: Boolean
        get() = userId.isNotEmpty()

    /**
     * Set up the user profile
     * @param userId user id on client side
     * @param gender user's gender
     * @param birthYear user's birth year
     * @param setOptInMarketing marketing consent status
     * @param addProperty additional BuzzBooster user property as a key-value pair
     * @param listener callback for the result
     */
    @JvmStatic
    fun setUserProfile(
        userId: String?,
        gender: UserProfile.Gender? = null,
        birthYear: Int? = null,
        setOptInMarketing: Boolean? = null,
        addProperty: Pair<String, String>? = null,
        listener: ZenvitecSetUserProfileListener? = null,
    ) {
        if (!isInitialized) {
            BuzzLog.e(
                "ZenvitecSdk",
                "ZenvitecSdk is not initialized. Please call init() first.",
            )
            listener?.onFailure(ZenvitecSetUserProfileListener.ErrorType.NOT_INITIALIZED)
            return
        }
        // Null and empty both clear the profile in both SDKs, but the callbacks differ. Null is a
        // logout and calls loggedOut, while an empty string is an error and calls onFailure with
        // INVALID_USER_ID.
        if (userId.isNullOrEmpty()) {
            BuzzAdBenefit.setUserProfile(null)
            if (buzzBoosterEnabled) {
                BuzzBooster.setUser(null)
            }
            this.userId = ""
            if (userId == null) {
                BuzzLog.e("ZenvitecSdk", "Logged Out.")
                listener?.loggedOut()
            } else if (userId.isEmpty()) {
                BuzzLog.e("ZenvitecSdk", "User ID must not be empty.")
                listener?.onFailure(ZenvitecSetUserProfileListener.ErrorType.INVALID_USER_ID)
            }
            return
        }

        this.userId = userId
        // loggedIn fires before the session exists. onSessionReady or onFailure(SESSION_FAILED)
        // follows once the session call completes.
        listener?.loggedIn()
        BuzzAdBenefit.setUserProfile(
            UserProfile.Builder(BuzzAdBenefit.getUserProfile())
                .userId(userId)
                .gender(gender)
                .birthYear(birthYear ?: 0)
                .build(),
            object : SessionReadyListener {
                override fun onSuccess() {
                    // Forwards the new auth token to BuzzBooster when one exists; a null token
                    // skips this step.
                    BuzzAdBenefitBase.getInstance().core.authManager.authToken?.apply {
                        if (buzzBoosterEnabled) {
                            BuzzBooster.setAuthorizationToken(this)
                        }
                    }
                    // onSessionReady runs in a coroutine on the IO dispatcher, not on the caller's
                    // thread, so UI work inside it has to switch threads.
                    CoroutineScope(Dispatchers.IO).launch {
                        listener?.onSessionReady()
                    }
                }

                override fun onFailure(e: Throwable) {
                    listener?.onFailure(ZenvitecSetUserProfileListener.ErrorType.SESSION_FAILED)
                }
            },
        )

        // BuzzBooster
        if (buzzBoosterEnabled) {
            // The optional opt-in and property are only applied when given; null values leave them
            // unset on the builder.
            val buzzBoosterUserBuilder = BuzzBoosterUser.Builder()
                .setUserId(userId)
            if (setOptInMarketing != null) {
                buzzBoosterUserBuilder.setOptInMarketing(setOptInMarketing)
            }

            if (addProperty != null) {
                val (key, value) = addProperty
                buzzBoosterUserBuilder.addProperty(key, value)
            }
            val buzzBoosterUser = buzzBoosterUserBuilder.build()
            BuzzBooster.setUser(buzzBoosterUser)
        }
    }

    internal object ErrorHandler : (Throwable) -> Unit {
        override fun invoke(err: Throwable) {
            val throwable = if (err is UndeliverableException) {
                // Unwraps UndeliverableException so the decision below is based on the error
                // RxJava could not deliver.
                err.cause!!
            } else {
                err
            }
            // Network and interruption errors are dropped without logging, since these are
            // expected once a stream has been disposed.
            if (throwable is IOException || throwable is SocketException) {
                return
            }
            if (throwable is InterruptedException) {
                return
            }
            // Likely programming errors go to the current thread's uncaught-exception handler. A
            // thread without a handler drops them.
            if (throwable is NullPointerException || throwable is IllegalArgumentException) {
                Thread.currentThread()
                    .uncaughtExceptionHandler
                    ?.uncaughtException(Thread.currentThread(), throwable)
                return
            }
            if (throwable is IllegalStateException) {
                Thread.currentThread()
                    .uncaughtExceptionHandler
                    ?.uncaughtException(Thread.currentThread(), throwable)
                return
            }
            // Any other error, such as a custom exception raised after disposal, is only logged as
            // a warning.
            BuzzLog.w("ZenvitecSdk", "Undeliverable exception received: ", throwable)
        }

        val instance: (Throwable) -> Unit
            get() = ErrorHandler
    }

    @JvmStatic
    fun delegateRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(ErrorHandler.instance)
    }

    @JvmStatic
    fun initialize(
        application: Application,
        buzzAdBenefitConfig: BuzzAdBenefitConfig,
    ) {
        // A config with no feed unit id stops here, which leaves the SDK uninitialized and nothing
        // set up.
        val unitId = buzzAdBenefitConfig.feedConfig?.unitId
        if (unitId == null) {
            BuzzLog.e("ZenvitecSdk", "initialize: defaultFeedUnitId is null")
            return
        }

        BuzzAdBenefit.init(application, buzzAdBenefitConfig)
        if (buzzBoosterEnabled) {
            initBuzzBooster(buzzAdBenefitConfig.appId, unitId, application)
        } else {
            // When BuzzBooster is disabled, this repeats disableBuzzBooster so the flag also
            // reaches BuzzAdBenefitBase after init has run.
            disableBuzzBooster()
        }

        // These are set last, so isInitialized only becomes true after the SDK setup above has
        // run.
        this.application = application
        this.unitId = unitId
    }

    private fun initBuzzBooster(appId: String, unitId: String, application: Application) {
        val config = BuzzBoosterConfig(appId, unitId)
        BuzzBooster.init(application, config)
        buzzBooster?.addUserEventListener(
            object : UserEventListener {
                override fun onUserEvent(userEvent: UserEvent) {
                    BuzzLog.d("ZenvitecSdk", "BuzzBooster.UserEventListener onUserEvent: $userEvent")
                }
            },
        )
        // If the ad-benefit SDK already holds a profile with a user id, BuzzBooster gets that user
        // at once instead of waiting for setUserProfile.
        BuzzAdBenefit.getUserProfile()?.userId?.let { userId ->
            val buzzBoosterUser = BuzzBoosterUser(userId)
            BuzzBooster.setUser(buzzBoosterUser)
        }
    }

    fun getVersionName(): String = "5.13.11"
}
