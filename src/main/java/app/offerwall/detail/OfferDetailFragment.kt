/*
 * Shows one offer's detail screen and turns participation and refresh requests into presenter or
 * SDK calls. showAd fills the views from the ad's view items. When the call-to-action text holds a
 * countdown placeholder, showAd also starts a one-second timer that rewrites the button text
 * through updateCallToAction. Both kinds of request pass through subjects throttled to one per
 * second. When no user id is set, a one-shot login listener is installed and the action runs after
 * login. onResume subscribes the presenter and both subjects, and onPause unsubscribes the
 * presenter and clears every Rx subscription, including the countdown timers.
 */
package app.offerwall.detail

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.CustomDialog
import co.vellezo.offerwall.ui.ErrorView
import co.vellezo.offerwall.ui.OfwDialog
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import java.util.concurrent.TimeUnit
import ads.offerwall.TimeUtils
import ads.offerwall.UserChangeListener as LoginResultListener
import ads.offerwall.VellezoSdk as Offerwall
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import offerwall.R
import co.vellezo.offerwall.utils.ImageLoader
import ads.offerwall.util.RewardConfig as RewardTypeManager
import co.vellezo.offerwall.ui.DefaultErrorView as NetworkErrorView

/**
 * Detail screen for a single offer.
 */
open class OfferDetailFragment : BaseDetailFragment() {

    /**
     * Layout inflated by onCreateView; the view accessors at the end of the file look up ids
     * inside it.
     */
    private var layoutRes = R.layout.fragment_offer_detail
    /**
     * The error overlay currently added to the root view, or null when none is shown;
     * showNetworkError replaces it and hideNetworkError hides and forgets it.
     */
    private var errorView: ErrorView? = null
    override lateinit var presenter: DetailPresenter
    /**
     * Root of the inflated layout, set in onCreateView; every view accessor below searches it, so
     * none may be used before onCreateView runs.
     */
    lateinit var mainView: ViewGroup
    /**
     * Last ad passed to showAd; read by the countdown, the post-login participate check and
     * showAlert, and null until the first showAd.
     */
    var ad: Ad? = null
        private set
    /**
     * As PublishSubjects these deliver only to current subscribers, so requests emitted outside
     * the onResume to onPause window are dropped.
     */
    protected val participateRequests = PublishSubject.create<String>()
    protected val refreshRequests = PublishSubject.create<Long>()
    /**
     * Holds the throttled request subscriptions and every countdown timer; cleared in onPause.
     */
    private val disposables = CompositeDisposable()

    // Reloads the ads, asking the user to log in first when needed.
    private fun subscribeRefresh() {
        // throttleFirst passes the first request and drops others within the next second on the
        // main-thread clock, e.g. requests at 0 ms and 400 ms reload once.
        val disposable = refreshRequests.throttleFirst(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe {
            if (Offerwall.params.uid != null) {
                Offerwall.reload()
            } else {
                // Without a login handler nothing happens; otherwise a one-shot listener clears
                // itself before reloading, so a later user change does not reload again.
                Offerwall.eventListener?.let {
                    Offerwall.userChangedListener = object : LoginResultListener {
                        override fun onUserChanged() {
                            Offerwall.userChangedListener = null
                            Offerwall.reload()
                        }
                    }
                    it.requestLogin(requireActivity())
                }
            }
        }
        disposables.add(disposable)
    }

    /**
     * Subscribes participate requests with the same one-second throttle; with a user id the
     * presenter participates at once, otherwise the user is asked to log in first.
     */
    open fun subscribeParticipate() {
        val disposable = participateRequests.throttleFirst(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe {
            if (Offerwall.params.uid == null) {
                Offerwall.eventListener?.let {
                    Offerwall.userChangedListener = object : LoginResultListener {
                        override fun onUserChanged() {
                            Offerwall.userChangedListener = null
                            // After login the ad is checked again: a completed ad shows the
                            // already-done alert instead of participating.
                            val ad = this@OfferDetailFragment.ad
                            if (ad != null && ad.isCompleted) {
                                showAlert(OfwDetailContract.AlertType.ALREADY_DONE)
                            } else {
                                presenter.participate()
                            }
                        }
                    }
                    it.requestLogin(requireActivity())
                }
            } else {
                presenter.participate()
            }
        }
        disposables.add(disposable)
    }

    // Refreshes the call-to-action countdown every second.
    open fun startCountdown() {
        // Copied to a local so the timer keeps updating the ad captured here even if showAd later
        // stores another; with no ad, no timer starts.
        val ad = this.ad
        if (ad != null) {
            // Ticks once per second starting one second after subscribing, observed on the main
            // thread where the button is changed; showAd's direct call covers the first second.
            val disposable = Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe { updateCallToAction(ad) }
            disposables.add(disposable)
        }
    }

    /**
     * Replaces a countdown placeholder in the button text with the remaining time. Expects
     * viewItemsInfo and its callToAction to be non-null, since both are unwrapped with !!.
     */
    open fun updateCallToAction(ad: Ad) {
        val button = btn_call_to_action
        if (button != null) {
            var callToAction = ad.viewItemsInfo!!.callToAction!!
            var fontSize: Float
            var remainingText: String?
            if (ad.nextParticipateAt != 0L && callToAction.contains("{NEXT_PARTICIPATE_TIME}")) {
                // Seconds until the next participation, clamped at zero so a past time shows
                // zeros.
                var seconds = (ad.nextParticipateAt - TimeUtils.currentTimeMillis()) / 1000
                if (seconds < 0L) {
                    seconds = 0L
                }
                val secondsPerDay: Long = 86400
                // Example: 90061 seconds is at least a day, so it formats 1 day and 90061 % 86400
                // / 3600 = 1 hour; 3725 seconds gives 01:02:05.
                remainingText = if (seconds >= secondsPerDay) {
                    String.format(
                        "%d\uc77c %02d\uc2dc\uac04 \ub0a8\uc74c",
                        seconds / secondsPerDay,
                        seconds % secondsPerDay / 3600
                    )
                } else {
                    val secondsPerHour: Long = 3600
                    val secondsPerMinute: Long = 60
                    String.format(
                        "%02d:%02d:%02d",
                        seconds / secondsPerHour,
                        seconds % secondsPerHour / secondsPerMinute,
                        seconds % secondsPerMinute
                    )
                }
                callToAction = callToAction.replace("{NEXT_PARTICIPATE_TIME}", remainingText)
                fontSize = 18.0f
            } else {
                // fontSize 0 and a null remainingText mark that no time text has been inserted
                // yet.
                fontSize = 0.0f
                remainingText = null
            }
            // Same computation for the delay-complete time; if both placeholders are present, this
            // text replaces remainingText, so only the delay time gets the spans below.
            if (ad.delayCompleteAt != 0L && callToAction.contains("{DELAY_COMPLETE_TIME}")) {
                var seconds = 0L
                val untilComplete = (ad.delayCompleteAt - TimeUtils.currentTimeMillis()) / 1000
                if (untilComplete >= 0L) {
                    seconds = untilComplete
                }
                val secondsPerDay: Long = 86400
                remainingText = if (seconds >= secondsPerDay) {
                    String.format(
                        "%d\uc77c %02d\uc2dc\uac04 \ub0a8\uc74c",
                        seconds / secondsPerDay,
                        seconds % secondsPerDay / 3600
                    )
                } else {
                    val secondsPerHour: Long = 3600
                    val secondsPerMinute: Long = 60
                    String.format(
                        "%02d:%02d:%02d",
                        seconds / secondsPerHour,
                        seconds % secondsPerHour / secondsPerMinute,
                        seconds % secondsPerMinute
                    )
                }
                callToAction = callToAction.replace("{DELAY_COMPLETE_TIME}", remainingText)
                fontSize = 18.0f
            }
            // The text before the first occurrence of the inserted time becomes 18sp bold, and the
            // time itself gets fontSize in normal weight. Text after it keeps the button's own
            // style. With no inserted time the button text is left as it was.
            if (remainingText != null) {
                val text = SpannableString(callToAction)
                val boldSpan = StyleSpan(Typeface.BOLD)
                val normalSpan = StyleSpan(Typeface.NORMAL)
                text.setSpan(
                    AbsoluteSizeSpan(18, true), 0, text.indexOf(remainingText),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                text.setSpan(boldSpan, 0, text.indexOf(remainingText), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                text.setSpan(
                    AbsoluteSizeSpan(fontSize.toInt(), true), text.indexOf(remainingText),
                    text.indexOf(remainingText) + remainingText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                text.setSpan(
                    normalSpan, text.indexOf(remainingText),
                    text.indexOf(remainingText) + remainingText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                button.text = text
            }
        }
    }

    override fun isActive(): Boolean {
        return isAdded
    }

    override fun showNetworkError() {
        // Removes any previous overlay first so only one is shown; without a context no overlay is
        // added.
        hideNetworkError()
        context?.let {
            val networkErrorView = NetworkErrorView(it)
            networkErrorView.setOnRetryListener(object : ErrorView.OnRetryListener {
                override fun onRetry() {
                    presenter.reload("reload")
                }
            })
            errorView = networkErrorView
            (view as ViewGroup).addView(errorView)
        }
    }

    override fun hideNetworkError() {
        // Only hides the overlay; it is not removed from the view hierarchy here.
        errorView?.hide()
        errorView = null
    }

    override fun setLoading(loading: Boolean) {
        // Posts to the UI thread so callers on other threads can use it; requireActivity throws
        // when the fragment is detached, and that exception is caught and printed.
        try {
            requireActivity().runOnUiThread {
                val progress = contentView().findViewById<ImageView>(R.id.img_loading)
                if (progress != null) {
                    progress.visibility = if (loading) View.VISIBLE else View.GONE
                    (progress.drawable as? AnimationDrawable)?.let {
                        if (loading) {
                            it.start()
                        } else {
                            it.stop()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showAd(ad: Ad) {
        // Makes the content visible and stores the ad before filling views; with null
        // viewItemsInfo nothing else changes, not even the click listener.
        view_offerwall.visibility = View.VISIBLE
        var callToAction = ""
        this.ad = ad
        ad.viewItemsInfo?.let { viewItemsInfo ->
            if (!viewItemsInfo.image.isNullOrBlank() && context != null) {
                ImageLoader.load(context!!, viewItemsInfo.image, thumbnail)
            }
            // Newlines become <br/> because HTML rendering would otherwise collapse them; null or
            // empty text clears the view.
            title.text = if (viewItemsInfo.title.isNullOrEmpty()) {
                ""
            } else {
                Html.fromHtml(viewItemsInfo.title?.replace("\n", "<br/>"))
            }
            subtitle.text = if (viewItemsInfo.subtitle.isNullOrEmpty()) {
                ""
            } else {
                Html.fromHtml(viewItemsInfo.subtitle?.replace("\n", "<br/>"))
            }
            info.text = if (viewItemsInfo.eventNotice.isNullOrEmpty()) {
                ""
            } else {
                Html.fromHtml(viewItemsInfo.eventNotice?.replace("\n", "<br/>"))
            }
            callToAction = viewItemsInfo.callToAction ?: ""
            // The detail notice is shown only when it has non-blank text.
            if (!viewItemsInfo.noticeDetail.isNullOrBlank()) {
                description.visibility = View.VISIBLE
                description.text = viewItemsInfo.noticeDetail
            } else {
                description.visibility = View.GONE
                description.text = ""
            }
            if (!viewItemsInfo.eventNoticeImage.isNullOrBlank() && context != null) {
                ImageLoader.load(context!!, viewItemsInfo.eventNoticeImage, view_event_image)
            }
            viewItemsInfo.titleBar?.let { updateTitle(it) }
            btn_call_to_action.text = viewItemsInfo.callToAction
            btn_call_to_action.isAllCaps = false
            val button = btn_call_to_action
            // Only the look changes here; the click listener below is set either way.
            if (!viewItemsInfo.callToActionEnabled) {
                button.setBackgroundResource(R.drawable.bg_button_disabled)
                button.setTextColor(button.resources.getColor(R.color.button_text_disabled))
            } else {
                button.setBackgroundResource(R.drawable.bg_button_enabled)
                button.setTextColor(button.resources.getColor(R.color.button_text_enabled))
            }
            // Bold by default; a countdown placeholder switches to normal weight and the spans in
            // updateCallToAction style the parts. The next-participate placeholder is checked
            // first, and either one starts a timer.
            btn_call_to_action.typeface = Typeface.DEFAULT_BOLD
            if (ad.nextParticipateAt != 0L &&
                callToAction.contains("{NEXT_PARTICIPATE_TIME}")
            ) {
                btn_call_to_action.typeface = Typeface.DEFAULT
                updateCallToAction(ad)
                startCountdown()
            } else if (ad.delayCompleteAt != 0L &&
                callToAction.contains("{DELAY_COMPLETE_TIME}")
            ) {
                btn_call_to_action.typeface = Typeface.DEFAULT
                updateCallToAction(ad)
                startCountdown()
            }
            // A tap only emits a request; the throttled subscriber from onResume decides whether
            // to log in or participate.
            btn_call_to_action.setOnClickListener {
                participateRequests.onNext("participate")
            }
        }
    }

    override fun showError(errorResponse: VellezoError) {
        // The positive button has no listener, so it only closes the dialog.
        OfwDialog.Builder(context).setMessage(errorResponse.message).setPositiveButton("\ud655\uc778", null).create()
            .show()
    }

    override fun landing(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showAlert(type: OfwDetailContract.AlertType) {
        val ad = this.ad
        // Reward name from the ad's reward type, with a fixed default when there is no ad or no
        // matching type; only the time-cap message uses it.
        val rewardName = if (ad != null) {
            RewardTypeManager.find(ad.rewardTypeId)?.name ?: "\ub9ac\uc6cc\ub4dc"
        } else {
            "\ub9ac\uc6cc\ub4dc"
        }
        val message = when (type) {
            OfwDetailContract.AlertType.ALREADY_DONE ->
                "\uc774\ubbf8 \ucc38\uc5ec\ud55c \uc774\ubca4\ud2b8\uc785\ub2c8\ub2e4."
            OfwDetailContract.AlertType.ALREADY_INSTALLED ->
                "\uc571\uc774 \uc774\ubbf8 \uc124\uce58\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4."
            OfwDetailContract.AlertType.NOT_FOUND_PLAYSTORE ->
                "\ucd5c\uc2e0\ubc84\uc804\uc758 google play\uac00 \uc124\uce58\ub418\uc5b4 \uc788\uc5b4\uc57c \ucc38\uc5ec\uac00 \uac00\ub2a5\ud569\ub2c8\ub2e4."
            OfwDetailContract.AlertType.EXCEED_TIME_CAP ->
                "\uc900\ube44\ub41c \uc218\ub7c9\uc774 \ubaa8\ub450 \uc18c\uc9c4\ub418\uc5c8\uc2b5\ub2c8\ub2e4.\n" +
                    rewardName +
                    " \uc900\ube44\uac00 \uc644\ub8cc\ub418\uba74\n\ub2e4\uc2dc \ucc38\uc5ec \ud558\uc2e4 \uc218 \uc788\uc2b5\ub2c8\ub2e4."
            else -> ""
        }
        // Alert types without a message show no dialog.
        if (message.isEmpty()) {
            return
        }
        OfwDialog.Builder(context).setMessage(message).setPositiveButton("\ud655\uc778", null).create().show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(layoutRes, container, false)
        setHasOptionsMenu(true)
        // Keeps the thumbnail at a 12:13 aspect ratio of the view width; set only when it differs,
        // since setting layout params lays the view out again and calls this listener again.
        root.viewTreeObserver.addOnGlobalLayoutListener {
            try {
                val layoutParams = thumbnail.layoutParams
                // Example: a 360 px wide view gives 360 / 12 * 13 = 390 px; the division comes
                // first, so 100 px gives 8 * 13 = 104.
                if (layoutParams.height != view!!.width / 12 * 13) {
                layoutParams.height = view!!.width / 12 * 13
                thumbnail.layoutParams = layoutParams
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Saved for the view accessors at the end of the file.
        mainView = root as ViewGroup
        return root
    }

    override fun onPause() {
        super.onPause()
        // Stops presenter work and disposes the request subscriptions and countdown timers; clear,
        // unlike dispose, lets onResume add new ones.
        presenter.unsubscribe()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Resubscribes the presenter and both request subjects on every resume, pairing with the
        // teardown in onPause.
        presenter.subscribe()
        subscribeParticipate()
        subscribeRefresh()
    }

    override fun showCustomDialog(custom: CustomDialog) {
        val message = custom.message
        val positiveButton = custom.positiveButton
        OfwDialog.Builder(context).setMessage(message)
            .setPositiveButton(positiveButton, DialogInterface.OnClickListener { dialogInterface, _ ->
                if (custom.positiveCallbackUrl != null) {
                    val intent = Intent()
                    intent.component = ComponentName(
                        "com.google.android.gms",
                        "com.google.android.gms.ads.settings.AdsSettingsActivity"
                    )
                    startActivity(intent)
                } else {
                    dialogInterface.dismiss()
                }
            }).create().show()
    }

    override fun updateTitle(title: String) {
        // A host that is not OfwDetailActivity, or a detached fragment, makes this throw; the
        // exception is caught and printed.
        try {
            (activity as OfwDetailActivity).setActionBarTitle(title)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val AD_ID = "AD_ID"
    }
}

// The views of fragment_offer_detail, looked up in the fragment's view by id.
private val OfferDetailFragment.view_offerwall: View get() = mainView.findViewById(R.id.view_offerwall)
private val OfferDetailFragment.thumbnail: ImageView get() = mainView.findViewById(R.id.thumbnail)
private val OfferDetailFragment.title: android.widget.TextView get() = mainView.findViewById(R.id.title)
private val OfferDetailFragment.subtitle: android.widget.TextView get() = mainView.findViewById(R.id.subtitle)
private val OfferDetailFragment.info: android.widget.TextView get() = mainView.findViewById(R.id.info)
private val OfferDetailFragment.description: android.widget.TextView get() = mainView.findViewById(R.id.description)
private val OfferDetailFragment.view_event_image: ImageView get() = mainView.findViewById(R.id.view_event_image)
/**
 * Each accessor calls findViewById on every access, so repeated uses in showAd search the tree
 * again each time.
 */
private val OfferDetailFragment.btn_call_to_action: android.widget.Button get() = mainView.findViewById(R.id.btn_call_to_action)
