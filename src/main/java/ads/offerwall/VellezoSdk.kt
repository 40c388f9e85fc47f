/*
 * Acts as the single entry point of an offerwall SDK. initialize keeps a weak application context,
 * builds the ad repository and SdkParams from stored preferences and package timestamps, and
 * registers an install receiver and activity lifecycle callbacks. Most other calls read params or
 * repository, so they need initialize to have run first, and several setters return early while
 * params is unset. User actions start activities from the application context with
 * FLAG_ACTIVITY_NEW_TASK, either directly or through a TaskStackBuilder. Network calls go through
 * AdService, and nested Consumer and Action classes turn their results into listener callbacks,
 * delayed click tracking or log lines.
 */
package ads.offerwall

import android.annotation.SuppressLint
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.Participate
import co.vellezo.offerwall.data.source.AdRepository
import co.vellezo.offerwall.data.source.local.InstallPackages
import co.vellezo.offerwall.data.source.local.MemoryCacheAdDataSource
import co.vellezo.offerwall.data.source.remote.CSServerAdDataSource
import co.vellezo.offerwall.receivers.InstallReceiver
import co.vellezo.offerwall.ui.DefaultErrorView
import co.vellezo.offerwall.ui.activity.OfwDetailWebViewActivity
import co.vellezo.offerwall.ui.activity.OfwListActivity
import co.vellezo.offerwall.ui.activity.OfwSupportActivity

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException

import adlist.AdListFragment as OfferBanner
import app.offerwall.tabs.OfferwallTabsFragment as OfferCard
import app.offerwall.detail.OfferDetailFragment as OfferPopup

import java.io.IOException
import java.lang.ref.WeakReference
import java.security.InvalidParameterException
import java.text.SimpleDateFormat
import java.util.Date

import ads.offerwall.util.Logger

import co.vellezo.offerwall.network.AdService

import co.vellezo.offerwall.ui.OfwDialog as DefaultPrompt

import okhttp3.ResponseBody

import retrofit2.HttpException
import retrofit2.Response

import app.offerwall.url.LandingUrlBuilder

/**
 * VelleZo SDK entry point.
 * Always initialize it using the singleton instance.
 */
object VellezoSdk {

    /**
     * Listener for SDK events.
     *
     * @see [EventListener]
     */
    var eventListener: EventListener? = null

    /**
     * Listener for VelleZo User Change.
     *
     * @see [UserChangeListener]
     */
    var userChangedListener: UserChangeListener? = null

    /**
     * The SDK public information.
     * Contains information such as app id and user id.
     *
     * @see [SdkParams]
     */
    lateinit var params: SdkParams
        /**
         * Only setupSdk assigns params. Reading it before initialize throws
         * UninitializedPropertyAccessException, which is why the setters check
         * ::params.isInitialized first.
         */
        private set

    /** Ad data repository, available after SDK is initiated. */
    internal lateinit var repository: AdRepository

    var testModeEnabled: Boolean = false

    val icon: Drawable? = null
    /**
     * Its title is sent as the title query parameter when openInAppBrowser builds its deep link.
     */
    var titleProvider = TitleProvider()

    val cardClass: Class<out OfferCard> = OfferCard::class.java
    val bannerClass: Class<out OfferBanner> = OfferBanner::class.java
    val popupClass: Class<out OfferPopup> = OfferPopup::class.java
    private val detailActivityClass = OfwDetailWebViewActivity::class.java
    val webViewActivityClass = OfwDetailWebViewActivity::class.java
    val supportActivityClass: Class<*> = OfwSupportActivity::class.java
    val promptClass: Class<out DefaultPrompt> = DefaultPrompt::class.java
    val errorViewClass: Class<out DefaultErrorView> = DefaultErrorView::class.java
    val title: String get() = "리워드"
    val placeholder: String get() = ""
    val supportText: String get() = "이용문의"
    val requestCode: Int = 17
    private val themeColor: Int = SdkColors.theme
    /**
     * openOfferList replaces this with a fresh RequestTracker each time it runs, so each list
     * opening starts a new tracker.
     */
    var session: RequestTracker = RequestTracker()
        private set
    /**
     * Starts as Production and changes only through setServerMode, which keeps apiConfig in step
     * with it.
     */
    private var serverMode = ServerEnvironment.Production
    /**
     * Holds the production URLs until setServerMode picks another environment.
     */
    var apiConfig: ApiEndpoints.UrlInfo = ApiEndpoints.prodUrls()
        private set

    /**
     * A weak reference, so the SDK does not keep the context alive. Its lateinit state is what
     * isInitialized and getInitializedInstance report.
     */
    private lateinit var applicationContext: WeakReference<Context>
    /**
     * Kept so that registering again can first unregister the previous receiver instead of
     * stacking duplicates.
     */
    private var installReceiver: InstallReceiver? = null

    val currentActivity: AppCompatActivity? = null

    var debug: Boolean = false

    val options: OfferwallOptions?
        get() = null

    val nativeAdHandler: NativeAdHandler?
        get() = null

    /**
     * Becomes true as soon as initialize stores the context, before the rest of the setup runs.
     */
    val isInitialized: Boolean
        get() = ::applicationContext.isInitialized

    /** This SDK, for callers that reach it as an instance. */
    val instance: VellezoSdk
        get() = this

    /** Drops the cached list and has the open offer list load it again. */
    fun reload() {
        // Needs repository, which is lateinit, so calling this before initialize throws.
        repository.refresh()
    }

    /**
     * Initializes VelleZo SDK singleton instance.
     *
     * If the SDK was already initialized, nothing is done and `false` is returned.
     *
     * @param context A [Context] whose application context is kept by the SDK.
     * @param appId The unique identifier for your application.
     * @param userId (Optional) The unique identifier that represents your application users.
     *   The package name is used when it is null or blank.
     * @throws InvalidParameterException When the [context] is null or the [appId] is missing.
     */
    @Synchronized
    @SuppressLint("LogNotTimber")
    fun initialize(context: Context?, appId: String? = null, userId: String? = null): Boolean {
        // A second call leaves the existing params, repository and receivers untouched and only
        // reports false.
        if (getInitializedInstance() != null) {
            Logger.log("VelleZo is already initialized")
            return false
        }

        // A null context ends here with InvalidParameterException. Nothing has been stored yet, so
        // the SDK stays uninitialized.
        requireNotNull(context) {
            throw InvalidParameterException("VelleZo must be initialized with a valid context")
        }

        Logger.log("Initializing VelleZo version ${SdkInfo.version}")
        // Only the application context is kept, so an activity passed in is not held by the SDK.
        applicationContext = WeakReference(context.applicationContext)
        setupSdk(appId, userId)
        // Runs after setupSdk so that packages already on the device are replayed through
        // InstallReceiver once the SDK state exists.
        notifyInstalledPackages()
        return true
    }

    private fun setupSdk(appId: String?, userId: String?) {
        // If the weak reference was already cleared, setup stops silently and params stays unset.
        val context = appContext ?: return

        // The stores are initialized before anything reads them below. The repository pairs an
        // in-memory cache with the server source.
        UserStore.init(context)
        PrefsStore.init(context)
        repository = AdRepository(
            MemoryCacheAdDataSource(),
            CSServerAdDataSource()
        )

        // The app id is checked only after the stores and repository are set up, so a missing id
        // throws after those steps have run.
        val id = if (appId != null) appId else {
            throw InvalidParameterException("VelleZo must be initialized with a valid app id")
        }

        // This fallback only feeds the SdkParams constructor. The uid it ends up with is
        // overwritten a few lines below.
        val uid = if (userId == null || userId.isBlank()) context.packageName else userId

        val firstLaunchTime = PrefsStore.getString(PrefsStore.Companion.PrefField.FIRST_LAUNCH_TIME)
        // The first launch time is written only when none is stored, so it keeps the earliest
        // initialize. The install and update times below are rewritten on every initialize.
        if (firstLaunchTime == null) {
            // The pattern gives local time with a numeric zone offset such as +0900 and no
            // milliseconds.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            val nowDate = dateFormat.format(Date())
            Logger.log("firstLaunchTime= $nowDate")
            PrefsStore.putString(PrefsStore.Companion.PrefField.FIRST_LAUNCH_TIME, nowDate)
        }

        // Any failure while reading package info is only logged. Stored timestamps from earlier
        // runs are then left as they were.
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            val firstInstallTime = dateFormat.format(Date(packageInfo.firstInstallTime))
            Logger.log("firstInstallTime = $firstInstallTime")
            PrefsStore.putString(PrefsStore.Companion.PrefField.FIRST_INSTALL_TIME, firstInstallTime)
            val lastUpdateTime = dateFormat.format(Date(packageInfo.lastUpdateTime))
            Logger.log("lastUpdateTime= $lastUpdateTime")
            PrefsStore.putString(PrefsStore.Companion.PrefField.LAST_UPDATE_TIME, lastUpdateTime)
        } catch (e: Exception) {
            Logger.log("timestamp e = $e")
        }

        params = SdkParams(context, id, uid)

        val prefs = UserStore
        // The user id kept in UserStore is passed to setUid after SdkParams is built, so a stored
        // one is applied over the userId given here; with neither, uid stays null (no user yet).
        params.uid = prefs.getString(UserStore.Companion.Key.USER_ID) ?: userId?.takeIf { it.isNotBlank() }
        // Int.MIN_VALUE marks "no birth year stored", so a stored value is copied into
        // params.timeoutSeconds only when one was saved.
        val birthYear = prefs.getInt(UserStore.Companion.Key.BIRTH_YEAR, Int.MIN_VALUE)
        if (birthYear != Int.MIN_VALUE) {
            params.timeoutSeconds = birthYear
        }
        // A stored gender string is mapped through Gender.fromValue. A missing value, or one that
        // maps to null, falls back to Gender.UNKNOWN.
        val genderVal = prefs.getString(UserStore.Companion.Key.GENDER)?.let {
            Gender.fromValue(it)
        }
        params.gender = genderVal ?: Gender.UNKNOWN

        setAppId(id)

        // The package-added receiver is registered at runtime only on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerInstallReceiver(context)
        }

        // Lifecycle callbacks can only be registered on an Application. Since context here is the
        // application context, this normally holds.
        if (context is Application) {
            context.registerActivityLifecycleCallbacks(AppBaseActivity)
        }
    }

    // INSTALL RECEIVER
    private fun registerInstallReceiver(context: Context) {
        // Unregistering a receiver that is no longer registered throws, so any exception here is
        // ignored and the reference is dropped anyway.
        installReceiver?.let {
            try {
                context.unregisterReceiver(it)
            } catch (e: Exception) {
                // 부작용 없이 무시
            }
            installReceiver = null
        }

        // 설치 Receiver 등록
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addDataScheme("package")
        }

        val receiver = InstallReceiver()
        context.registerReceiver(receiver, filter)
        installReceiver = receiver
    }

    private val appContext: Context?
        get() = applicationContext.get()

    @JvmStatic
    fun getInitializedInstance(): VellezoSdk? {
        return when {
            // Returns null until initialize has stored the context, which lets callers test
            // readiness without touching lateinit fields.
            this.isInitialized.not() -> null
            else -> VellezoSdk
        }
    }

    /**
     * Returns false when the SDK has no context or when PackageManager throws
     * NameNotFoundException. Otherwise it returns true only if the returned package name matches
     * the one asked for.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        try {
            val context = appContext ?: return false
            val info = context.packageManager.getPackageInfo(packageName, 0)
            return info.packageName == packageName
        } catch (e: PackageManager.NameNotFoundException) {
            // 부작용 없이 무시
        }
        return false
    }

    fun isGooglePlayInstalled(): Boolean {
        val context = appContext ?: return false
        val uri = Uri.parse("market://details?id=com.google.android.youtube")
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = uri
        }
        val matches = context.packageManager.queryIntentActivities(intent, 0)
        matches.forEach { resInfo ->
            if (resInfo.activityInfo.packageName == "com.android.vending") {
                return true
            }
        }
        return false
    }

    // PARTICIPATE
    fun participate(offerId: Int, listener: ParticipateListener?): Unit =
        kotlin.run {
            Logger.log("participate")
            AdService.participate(offerId)
                .subscribe(
                    ParticipateSuccessHandler(listener),
                    ParticipateErrorHandler(listener),
                    EmptyCompleteAction()
                )
        }

    /**
     * The response is ignored. A 4xx error body only has its message logged, and other errors are
     * dropped.
     */
    fun trackClick(clickKey: String): Unit =
        kotlin.run {
            AdService.sendClick(clickKey)
                .subscribe(
                    IgnoreResultConsumer(),
                    ParticipateErrorLogger(),
                    EmptyCompleteAction2()
                )
        }

    @SuppressLint("LogNotTimber")
    fun logCurrentInfo() {
        val debugMessage = "Display current info\n" +
            "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n" +
            "user:\n" +
            "  user_id: ${params.uid}\n" +
            "  gender: ${params.gender}\n" +
            "  birth_year: ${params.timeoutSeconds}\n" +
            "device:\n" +
            "  google_ad_id: ${params.googleAdId}\n" +
            "  is_lat: ${params.latFlag}\n" +
            "app:\n" +
            "  package_name: ${params.packageName}\n" +
            "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n"
        Logger.log(debugMessage)
    }

    /**
     * Assumes params exists. setupSdk calls it only after params is built.
     */
    fun setAppId(appId: String): Unit =
        kotlin.run {
            params.appId = appId
        }

    @SuppressLint("LogNotTimber")
    fun setBirthYear(birthYear: Int) {
        // Does nothing before initialize. An unchanged value is not written again, so UserStore is
        // touched only on a real change.
        if (::params.isInitialized.not()) return
        Logger.log("set birth year: from='" + params.timeoutSeconds + "' to='" + birthYear + '\'')
        if (params.timeoutSeconds == birthYear) return
        params.timeoutSeconds = birthYear
        UserStore.putInt(UserStore.Companion.Key.BIRTH_YEAR, birthYear)
    }

    @SuppressLint("LogNotTimber")
    fun setGender(gender: Gender): Unit =
        kotlin.run {
            // Same guards as setBirthYear. The stored form is gender.value, which setupSdk maps
            // back with Gender.fromValue.
            if (::params.isInitialized.not()) return
            Logger.log("set gender: from='" + params.gender + "' to='" + gender + '\'')
            if (params.gender == gender) {
                return
            }
            params.gender = gender
            UserStore.putString(UserStore.Companion.Key.GENDER, gender.value)
        }

    fun setServerMode(value: ServerEnvironment) {
        // Selecting the current mode again does nothing, so the cached ads are kept.
        if (this.serverMode == value) return
        this.serverMode = value
        Logger.log("Server Change -> ${this.serverMode.name}")
        this.repository.clearAll() // 서버가 변경되는 순간 Ad 값들을 다 날린다.
        // Development and Staging have their own URL sets, and every other mode falls back to
        // production. AdService.reset runs after apiConfig changes.
        this.apiConfig = when (this.serverMode) {
            ServerEnvironment.Development -> ApiEndpoints.devUrls()
            ServerEnvironment.Staging -> ApiEndpoints.stagingUrls()
            else -> ApiEndpoints.prodUrls()
        }
        AdService.reset()
    }

    @SuppressLint("LogNotTimber")
    fun setUserId(userId: String?) {
        // Does nothing before initialize or when the id is the same, so listeners and caches are
        // not disturbed by repeated calls.
        if (::params.isInitialized.not()) return
        Logger.log("set uid: from='" + params.uid + "' to='" + userId + '\'')
        if (params.uid == userId) {
            return
        }
        params.uid = userId
        // Marking the cache dirty makes the repository reload ads for the new user instead of
        // serving the previous user's list.
        repository.setCacheIsDirty(true)
        // UserStore is cleared before the new id is stored, so the id written below survives the
        // clear.
        UserStore.clear()

        // Listeners hear only about a switch to a real user. Clearing the id to null changes state
        // silently.
        if (userId != null) {
            userChangedListener?.onUserChanged()
        }
        UserStore.putString(UserStore.Companion.Key.USER_ID, userId)
    }

    fun openDetailPage(
        viewUrl: String,
        title: String?,
        items: Map<String, Any>? = null
    ): Unit =
        kotlin.run {
            val context = appContext ?: return
            val viewUri = Uri.parse(viewUrl)

            // Map values are turned into strings before routing. If DeepLinkRouter gives no
            // intent, the raw URL is opened with ACTION_VIEW instead.
            var intent = DeepLinkRouter.buildIntent(context, viewUri, title, items?.mapValues { it.value.toString() })
            if (intent == null) {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(viewUrl))
            }
            try {
                // FLAG_ACTIVITY_NEW_TASK is required because the start uses the application
                // context, not an activity. A missing handler is only logged.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Logger.log("Failed to open detail page")
                e.printStackTrace()
            }
        }

    fun openInAppBrowser(
        clearPreviousUrl: Boolean = false
    ): Unit =
        kotlin.run {
            val context = appContext ?: return
            val mainUri = Uri.parse("vellezo://inappbrowser")
            val builder = mainUri.buildUpon()

            builder.appendQueryParameter("url", SdkInfo.inAppBrowserUrl())
            builder.appendQueryParameter("title", titleProvider.title)
            val resultUri = builder.build()
            var intent = DeepLinkRouter.intentFor(context, resultUri)
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    @JvmOverloads
    fun openOfferList(
        adId: Int? = null,
        keepParent: Boolean = true,
        tabSlug: String? = null,
        tagSlug: String? = null,
        items: Map<String, Any>? = null,
        completeAction: TaskStackBuilder? = null
    ): Unit =
        kotlin.run {
            // The cache clear, the info log and the new session all happen before the context
            // check, so they take effect even if nothing opens.
            repository.clearAll()
            this.logCurrentInfo()

            this.session = RequestTracker()
            val context = appContext ?: return
            // With an ad id, the ad is fetched first and DeeplinkAdHandler opens the list after
            // the response arrives. Fetch errors are swallowed, so a failed fetch opens nothing.
            adId?.let {
                AdService.getAd(
                    it,
                    "deeplink"
                )
                    .subscribe(
                        DeeplinkAdHandler(
                            context,
                            adId,
                            keepParent,
                            tabSlug,
                            tagSlug,
                            completeAction
                        ),
                        IgnoreErrorConsumer()
                    )
                return
            }

            // SINGLE_TOP together with CLEAR_TOP reuses a list activity already in the task and
            // removes activities above it, instead of stacking a new copy.
            var intent = Intent(context, OfwListActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                tabSlug?.let { putExtra("EXTRA_TAB_SLUG", it) }
                tagSlug?.let { putExtra("EXTRA_TAG_SLUG", it) }
            }
            // With a TaskStackBuilder, the list intent is added as the top of the supplied back
            // stack and the whole stack is started together.
            if (completeAction != null) {
                completeAction.addNextIntent(intent)
                completeAction.startActivities()
            } else {
                context.startActivity(intent)
            }
        }

    fun notifyInstalledPackages(): Unit =
        kotlin.run {
            // Each listed package that is already installed is passed to InstallReceiver as if it
            // had just been added. A null package list does nothing.
            val context = this.appContext ?: return

            InstallPackages.getPackages(context)?.forEach {
                if (isPackageInstalled(it)) {
                    InstallReceiver.handlePackageAdded(context, it)
                }
            }
        }

    /**
     * Resolves SdkColors.theme as a color resource through the stored context. It returns 0 when
     * the context is gone.
     */
    fun getThemeColor(): Int = appContext?.let { ContextCompat.getColor(it, SdkColors.theme) } ?: 0

    private class ParticipateSuccessHandler(
        val listener: ParticipateListener?
    ) : io.reactivex.functions.Consumer<Participate> {

        override fun accept(t: Participate) = handleResult(t)

        @SuppressLint("LogNotTimber")
        fun handleResult(participate: Participate) {
            // A non-null completeDelayTime is read in seconds, so a value of 3 calls trackClick
            // with the click key after 3000 ms. Handler() uses the current thread's Looper, so
            // this must run on a thread that has one.
            if (participate.completeDelayTime != null) {
                Handler().postDelayed(
                    DelayedLandingRunnable(participate),
                    participate.completeDelayTime!!.toInt() * 1000L
                )
            }

            val landingUrl = LandingUrlBuilder.build(participate.landingUrl)

            Logger.log("landing_url=%s", landingUrl)
            // The landing URL is opened only when the listener returns true. With a null listener,
            // null == true is false and nothing opens.
            if (listener?.onLandingUrl(landingUrl) == true) {
                val context = appContext ?: return
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }

        private class DelayedLandingRunnable(
            private val participate: Participate
        ) : Runnable {
            override fun run() {
                trackClick(participate.clickKey)
            }
        }
    }

    private class ParticipateErrorHandler(
        private val listener: ParticipateListener?
    ) : io.reactivex.functions.Consumer<Throwable> {

        override fun accept(t: Throwable) = handleError(t)

        /**
         * Error bodies are read with a fresh Gson. If parsing fails with JsonParseException, or
         * fromJson returns null for an empty body, the default VellezoError is used.
         */
        fun handleError(e1: Throwable) {
            var error = VellezoError()
            // Only 4xx responses are read as an VellezoError body, since code() / 100 == 4 covers
            // 400..499; every other error goes to onFailure.
            if (e1 is HttpException && e1.code() / 100 == 4) {
                val response: Response<*> = e1.response()!!
                val gson: Gson = GsonBuilder().create()
                try {
                    val errorBody: ResponseBody? = response.errorBody()
                    // If reading the body throws IOException, error stays a default VellezoError
                    // and is still passed to onApiError.
                    error = gson.fromJson<VellezoError>(
                        errorBody?.string(),
                        VellezoError::class.java
                    ) ?: error
                } catch (ignore: IOException) {
                } catch (ignore: JsonParseException) {
                }
                if (listener != null) {
                    VellezoError(
                        error.code,
                        error.message
                    )
                    listener.onApiError(error)
                }
                return
            }
            // Non-4xx errors, including network failures, reach onFailure unchanged. With no
            // listener they are dropped.
            if (listener != null) {
                listener.onFailure(e1)
            }
        }
    }

    private class ParticipateErrorLogger : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logError(t)
        }

        @SuppressLint("LogNotTimber")
        fun logError(e1: Throwable) {
            // Uses the same 4xx parsing as ParticipateErrorHandler but only logs the parsed
            // message. Any other error, or a body that fails to parse, is silently ignored.
            if (e1 is HttpException && e1.code() / 100 == 4) {
                val response: Response<*> = e1.response()!!
                val gson: Gson = GsonBuilder().create()
                try {
                    val errorBody: ResponseBody? = response.errorBody()
                    val error = gson.fromJson<VellezoError>(errorBody?.string(), VellezoError::class.java)
                    if (error != null) Logger.log(error.message)
                } catch (ignore: IOException) {
                } catch (ignore: JsonParseException) {
                }
            }
        }
    }

    private class DeeplinkAdHandler(
        private val context: Context,
        private val adId: Int?,
        private val keepParent: Boolean,
        private val tabSlug: String?,
        private val tagSlug: String?,
        private val completeAction: TaskStackBuilder?
    ) : io.reactivex.functions.Consumer<Ad> {

        override fun accept(t: Ad) = openAdDetail(t)

        private fun openAdDetail(ad: Ad) {
            // The same list activity and flags as openOfferList, with extras added so that the
            // screen can show the fetched ad's detail page.
            val intent = Intent(context, OfwListActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            VellezoSdk.nativeAdHandler
            ad.isNativeView
            // Only one message is set. Failing the target-package check takes precedence over
            // failing the visibility check for the device's country and language.
            if (ad.isPassedTargetPackages.not()) {
                intent.putExtra("ERROR_MESSAGE", "이미 앱이 설치되어 있으며 신규 설치자만 참여 가능합니다.")
            } else if (ad.isVisible(params.country, params.language).not()) {
                intent.putExtra("ERROR_MESSAGE", "광고 참여 대상이 아닙니다.")
            }

            // These extras are added even when an error message is set, so the list screen gets
            // the ad's view URL and title in both cases.
            intent.putExtra("EXTRA_VIEW_URL", ad.viewUrl)
            intent.putExtra("EXTRA_DETAIL_TITLE", ad.viewItemsInfo?.titleBar)
            intent.putExtra("EXTRA_KEEP_PARENT", keepParent)
            tabSlug?.let { intent.putExtra("EXTRA_TAB_SLUG", it) }
            tagSlug?.let { intent.putExtra("EXTRA_TAG_SLUG", it) }
            val action = completeAction
            if (action != null) {
                action.addNextIntent(intent)
                action.startActivities()
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * An empty completion callback, needed only to fill the Action slot of subscribe.
     */
    private class EmptyCompleteAction : io.reactivex.functions.Action {
        override fun run() {
        }
    }

    /**
     * Discards the sendClick result, since trackClick needs only the request to be sent.
     */
    private class IgnoreResultConsumer : io.reactivex.functions.Consumer<Unit> {
        override fun accept(t: Unit) {
            ignoreResult(t)
        }

        fun ignoreResult(result: Unit) {

        }
    }

    /**
     * A second empty completion callback, used by trackClick's subscription.
     */
    private class EmptyCompleteAction2 : io.reactivex.functions.Action {
        override fun run() {
        }
    }

    /**
     * Swallows the error from the deep-link ad fetch, so a failure leaves no screen opened and
     * nothing logged.
     */
    private class IgnoreErrorConsumer: io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) = ignoreError(t)

        fun ignoreError(e1: Throwable) {}
    }
}
