/*
 * Hosts the pop's feed screen. onCreate injects its dependencies, refuses to run for restricted
 * users, wires the close button, adds the feed fragment and an optional utility view, then listens
 * on RxBus for finish and close-button events. It also hides the floating icon, records a
 * feed-show event, and finally opens any link carried in the intent data. onDestroy drops the
 * subscriptions and, when the activity is truly finishing, tells the control service to collapse
 * the icon.
 */
package com.zenvitec.buzzad.benefit.pop

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.eventbus.PopContentActivityCloseButton
import com.zenvitec.buzzad.benefit.pop.eventbus.PopContentActivityFinish
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServicePopIconState
import com.zenvitec.buzzad.benefit.pop.eventbus.PopIconState
import com.zenvitec.buzzad.benefit.pop.feedutility.PopUtilityLayoutHandler
import com.zenvitec.buzzad.benefit.pop.navigation.PopNavigator
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The pop content: the pop unit's feed, with the host's utility view on top. While it is open
 * the pop icon hides (and moves to the close button's place); it collapses again when this
 * closes. A link in the intent's data opens inside (settings, inquiry) or in the browser.
 */
class PopContentActivity : AppCompatActivity() {
    /**
     * These lateinit fields are filled by the component's inject in onCreate; reading them before
     * that throws.
     */
    lateinit var popConfig: PopConfig
    internal lateinit var popEventTracker: PopEventTracker
    lateinit var popUnitId: String
    internal lateinit var overlayPermissionUseCase: OverlayPermissionUseCase
    lateinit var buzzRoulette: SdkFeedGame
    lateinit var isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase

    /**
     * Holds the RxBus subscriptions so onDestroy can end them all at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Read from the intent bundle. It stays null when there is no session, and the tracker then
     * builds attributes from null.
     */
    private var popEventSession: PopEventSession? = null
    /**
     * Assigned only after the policy check, so it is uninitialised when onCreate returns early.
     */
    private lateinit var closeButton: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first, because the policy use case and every lateinit field come from this
        // injection. If the pop was never initialised, getComponent throws IllegalStateException.
        BuzzAdPopInternal.getComponent().inject(this)
        // Checked before any view exists. The early return skips the layout, subscriptions, icon
        // hiding and tracking, so a restricted user sees nothing.
        if (isRestrictedByFamiliesPolicyUseCase()) {
            BuzzLog.e(TAG, "[GOOGLE_AGE_POLICY] Pop content is unavailable because families policy mode is enabled and the user is a child.")
            finish()
            return
        }
        setContentView(R.layout.buzz_pop_activity_content)
        closeButton = findViewById(R.id.popCloseButton)
        closeButton.setOnClickListener {
            popEventTracker.trackEvent(PopEventTracker.EventType.FEED_CLICK, PopEventTracker.EventName.CLOSE_BUTTON, sessionAttributes())
            finish()
        }

        val bundle = intent.getBundleExtra(EXTRA_BUNDLE)
        // The bundle holds the SDK's own Parcelable classes, so its class loader is set before
        // reading them; the default loader may not find those classes.
        bundle?.classLoader = javaClass.classLoader
        popEventSession = bundle?.parcelable(EXTRA_POP_EVENT_SESSION)
        // Falls back to a POP entry point when the bundle or its entry is missing.
        val entryPoint = bundle?.parcelable(EXTRA_POP_ENTRY_POINT) ?: EntryPoint(EntryPoint.Type.POP)

        // Only on first creation. After recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second feed.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.feedContainer, BenefitHubFragment.getInstance(popConfig.feedConfig, entryPoint, null))
                .commitNow()
        }
        // Runs on every creation, recreation included, because the utility view is built in code
        // and not restored the way the fragment is.
        addUtilityView()
        subscribeEvents()
        // Published on every onCreate, so a recreated screen hides the icon again.
        RxBus.publish(PopControlServicePopIconState(PopIconState.HIDE))
        popEventTracker.trackEvent(PopEventTracker.EventType.FEED_SHOW, PopEventTracker.EventName.POP, sessionAttributes())
        // Handled last, once the feed is in place, because opening a link may start another screen
        // over this one.
        intent.data?.let { openLink(it) }
    }

    override fun onDestroy() {
        disposables.clear()
        // COLLAPSE is sent only when the activity finishes for good rather than being recreated,
        // and only when injection filled popConfig.
        if (isFinishing && ::popConfig.isInitialized) {
            RxBus.publish(PopControlServicePopIconState(PopIconState.COLLAPSE))
        }
        super.onDestroy()
    }

    private fun sessionAttributes(): Map<String, Any> = popEventTracker.buildSessionAttributeMap(popEventSession)

    private fun subscribeEvents() {
        // Both subscriptions deliver on the main thread because they finish the activity or change
        // a view; errors are only logged.
        disposables.add(
            RxBus.register(PopContentActivityFinish::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ finish() }, { BuzzLog.e(TAG, it) }),
        )
        // Shows the close button whenever another part of the pop publishes
        // PopContentActivityCloseButton.
        disposables.add(
            RxBus.register(PopContentActivityCloseButton::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ closeButton.visibility = View.VISIBLE }, { BuzzLog.e(TAG, it) }),
        )
    }

    /**
     * The intent's handler class wins over the config's; with neither, no utility view is added.
     */
    private fun addUtilityView() {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val handlerClass = intent.getSerializableExtra(EXTRA_UTILITY_HANDLER_CLASS) as Class<out PopUtilityLayoutHandler>?
            ?: popConfig.popUtilityLayoutHandlerClass
            ?: return
        val container = findViewById<ViewGroup>(R.id.utilityContainer)
        try {
            // The handler needs a constructor taking a Context. Reflection failures, such as a
            // missing constructor or one that throws, are logged instead of crashing the screen,
            // but an exception from onCreateView itself is not caught.
            val handler = handlerClass.getConstructor(android.content.Context::class.java).newInstance(this)
            container.addView(handler.onCreateView(container))
        } catch (e: ReflectiveOperationException) {
            BuzzLog.e(TAG, "Cannot create ${handlerClass.name}", e)
        }
    }

    private fun openLink(uri: Uri) {
        val navigator = PopNavigator()
        if (navigator.isDeepLink(this, uri)) {
            // Surrounding slashes are trimmed before matching, so "/settings/" and "settings" both
            // open settings. Unknown deep-link paths are only logged.
            when (uri.path?.trim('/')) {
                PATH_SETTINGS -> navigator.launchSettings(this, popUnitId, popConfig.feedConfig)
                PATH_INQUIRY -> navigator.launchInquiry(this, popUnitId)
                else -> BuzzLog.d(TAG, "Unknown pop link: $uri")
            }
        } else {
            // Any link that is not a deep link goes to launchUri together with the current
            // session.
            navigator.launchUri(this, uri, popUnitId, popEventSession)
        }
    }

    /**
     * Uses the typed getParcelable on API 33 and later, and the older untyped call below that.
     */
    private inline fun <reified T : android.os.Parcelable> Bundle.parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelable(key)
        }

    companion object {
        private const val TAG = "PopContentActivity"
        const val EXTRA_UNIT_ID = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_UNIT_ID"
        const val EXTRA_UTILITY_HANDLER_CLASS = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_UTILITY_HANDLER_CLASS"
        const val EXTRA_SHOW_LANDING = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_SHOW_LANDING"
        /**
         * The session and the entry point travel inside this bundle under the next two keys, not
         * as top-level extras.
         */
        const val EXTRA_BUNDLE = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_BUNDLE"
        const val EXTRA_POP_EVENT_SESSION = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_POP_EVENT_SESSION"
        const val EXTRA_POP_ENTRY_POINT = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_POP_ENTRY_POINT"
        const val PATH_SETTINGS = "settings"
        const val PATH_INQUIRY = "inquiry"
    }
}
