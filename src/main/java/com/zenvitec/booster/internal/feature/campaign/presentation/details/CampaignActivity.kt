/*
 * Hosts one campaign screen that loads a campaign, chosen by id or by external type from the
 * launch intent, and renders it with a view that matches its kind. The user component must inject
 * the view-model factory first; when it is absent at start, a login check runs off the main thread
 * and injection is retried. Once the view model exists, every resume reloads the campaign, and
 * each view state shows loading, then error, then the loaded campaign. Each render broadcasts a
 * finish request, updates the toolbar and swaps the container's content, while the modular view is
 * kept across renders and updated in place.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityCampaignBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToolbarComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralCampaignView
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.feature.component.TransparentButton
import com.zenvitec.booster.internal.feature.component.TransparentButtonComponent
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.booster.internal.library.logger.BuzzLog
import com.zenvitec.booster.internal.library.ui.ErrorView
import com.zenvitec.booster.internal.library.ui.toPxInt
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import com.zenvitec.booster.external.campaign.CampaignType as ExternalCampaignType

class CampaignActivity : DestroyableAppCompatActivity() {

    @Inject
    internal lateinit var viewModelFactory: CampaignViewModelFactory

    override fun getBuzzBoosterActivityTag(): BuzzBoosterActivityTag {
        return BuzzBoosterActivityTag.CAMPAIGN
    }

    /**
     * Holds the login-check subscription started in onCreate.
     */
    private val disposables = CompositeDisposable()
    private lateinit var viewModel: CampaignViewModel
    private lateinit var binding: BstActivityCampaignBinding
    private lateinit var attendanceCampaignView: AttendanceCampaignView
    private lateinit var attendanceV2CampaignView: AttendanceV2CampaignView
    private lateinit var referralCampaignView: ReferralCampaignView
    private lateinit var stampCampaignView: StampCampaignView
    private lateinit var optInMarketingCampaignView: OptInMarketingCampaignView
    private lateinit var campaignResultView: CampaignResultView
    /**
     * Nullable because it is created on the first modular render and then kept, so later renders
     * update it instead of rebuilding it.
     */
    private var modularPageComponentView: ModularPageComponentView? = null
    private lateinit var unknownCampaignView: LinearLayout

    /**
     * Returns null until initViewModel has run, so the finish broadcast and outside callers can
     * read it safely at any point in the lifecycle.
     */
    val buzzBoosterCampaignId: String?
        get() {
            return if (::viewModel.isInitialized) viewModel.campaignId else null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BstActivityCampaignBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When the user component already exists, the view model is created here and the first
        // load comes from onResume, which runs after onCreate.
        val isInitViewModelCompleted = injectUserComponent()
        if (!isInitViewModelCompleted) {
            // Without a user component, the login state is checked on the io scheduler and the
            // result is handled on the main thread.
            disposables.add(
                BuzzBooster.isUserLoggedIn()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Injection is retried, since the component may exist once the login
                            // check finishes.
                            injectUserComponent()
                            if (it) {
                                initViewModel()
                                // Loads explicitly, because onResume has already run and skipped
                                // loading while the view model was uninitialized.
                                loadCampaignFromIntent()
                            } else {
                                // A logged-out user gets only the error view, and no view model is
                                // created.
                                showError(true)
                            }
                        },
                        { error ->
                            BuzzLog.e(TAG, "isUserLoggedIn error", error)
                            showError(true)
                        }
                    )
            )
        } else {
            initViewModel()
        }
    }

    override fun onPause() {
        super.onPause()
        if (::viewModel.isInitialized) {
            // Called on every pause once the view model exists.
            viewModel.userEnteredPage()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::viewModel.isInitialized) {
            // Reloads on every resume, so returning to this screen refreshes the campaign.
            loadCampaignFromIntent()
        }
    }

    /**
     * Injects only when the component is non-null, then looks the component up again and reports
     * whether it exists.
     */
    private fun injectUserComponent(): Boolean {
        val userComponent = BuzzBooster.getUserComponent()
        userComponent?.inject(this)

        return BuzzBooster.getUserComponent() != null
    }

    private fun initViewModel() {
        // The view model is scoped to this activity and built by the injected factory, so
        // viewModelFactory must be set before this line.
        viewModel = ViewModelProvider(this, viewModelFactory)[CampaignViewModel::class.java]

        // Views are created before observing, because the first view state may already render into
        // them.
        initViews()
        observeViewState()
    }

    private fun loadCampaignFromIntent() {
        // The id extra takes precedence; the type extra is read only when no id was given, and
        // with neither present nothing is loaded.
        campaignIdExtra?.let {
            viewModel.loadCampaign(it)
        } ?: run {
            buzzBoosterCampaignType?.let {
                viewModel.loadCampaign(it)
            }
        }
    }

    private val campaignIdExtra: String?
        get() = intent.getStringExtra(BUZZ_BOOSTER_CAMPAIGN_ID_EXTRA)

    private val buzzBoosterCampaignType: ExternalCampaignType?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(BUZZ_BOOSTER_CAMPAIGN_TYPE_EXTRA, ExternalCampaignType::class.java)
        } else {
            intent.getSerializableExtra(BUZZ_BOOSTER_CAMPAIGN_TYPE_EXTRA) as? ExternalCampaignType
        }

    private fun observeViewState() {
        // The order matters: showError runs before rendering, so an error state empties the
        // container first, and the loaded campaign, when present, then fills it again.
        viewModel.viewState.observe(this) { viewState ->
            setLoading(viewState.loading)
            showError(viewState.error)
            onCampaignConfigLoaded(
                viewState.campaignConfigPair,
                viewState.wasEnteredPage
            )
        }
    }

    private fun initViews() {
        // Each campaign view is built once and reused across renders; renderCampaign attaches
        // whichever one matches the campaign type.
        attendanceCampaignView = AttendanceCampaignView(this)
        attendanceV2CampaignView = AttendanceV2CampaignView(this)
        referralCampaignView = ReferralCampaignView(this)
        stampCampaignView = StampCampaignView(this)
        optInMarketingCampaignView = OptInMarketingCampaignView(this)
        campaignResultView = CampaignResultView(this)
        unknownCampaignView = LinearLayout(this)
        unknownCampaignView.orientation = LinearLayout.VERTICAL

        // The toolbar icon closes the screen.
        binding.campaignToolbar.setIconOnClickListener {
            finish()
        }
    }

    private fun setLoading(isLoading: Boolean) {
        // The container and the progress bar are never visible at the same time.
        if (isLoading) {
            binding.containerView.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.containerView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun showError(isError: Boolean) {
        if (isError) {
            // Clearing the container detaches whatever campaign view was shown; the modular branch
            // re-adds its kept view for this reason.
            binding.containerView.removeAllViews()
            binding.errorView.setMessage(R.string.bst_load_campaign_error)
            binding.errorView.visibility = View.VISIBLE
        } else {
            binding.errorView.visibility = View.GONE
        }
    }

    private fun onCampaignConfigLoaded(
        campaignConfigWithBoosterConfig: Pair<Campaign, BuzzBoosterConfig>?,
        wasEnteredPage: Boolean,
    ) {
        // A state with no loaded campaign leaves the current content in place and sends no
        // broadcast.
        if (campaignConfigWithBoosterConfig == null) {
            return
        }
        // Sent on each render, before the campaign is drawn, with the id from the view model.
        sendFinishBroadcast()

        val campaign = campaignConfigWithBoosterConfig.first
        val campaignDetails = campaign.details
        val buzzBoosterConfig = campaignConfigWithBoosterConfig.second

        renderCampaign(
            campaign = campaign,
            campaignDetails = campaignDetails,
            brandColorTheme = buzzBoosterConfig.brandColorTheme,
            wasEnteredPage = wasEnteredPage,
        )
    }

    // Broadcasts a finish request carrying this campaign id and this activity's hash
    private fun sendFinishBroadcast() {
        val intent = Intent("BUZZ_BOOSTER_FINISH_ACTIVITY").apply {
            putExtra("BUZZ_BOOSTER_CAMPAIGN_ID", buzzBoosterCampaignId)
            putExtra("BUZZ_BOOSTER_BROADCASTING_ACTIVITY_HASH", this@CampaignActivity.hashCode())
        }
        sendBroadcast(intent)
    }

    private fun renderCampaign(
        campaign: Campaign,
        campaignDetails: CampaignDetails,
        brandColorTheme: BrandColorTheme,
        wasEnteredPage: Boolean,
    ) {
        // A visit event is tracked on every render, including reloads from onResume and from the
        // reward dialog closing.
        viewModel.trackVisitEvent(campaign)

        // The toolbar is updated for every campaign type, including Unknown and Deprecated.
        renderToolbar(campaignDetails.toolbar)

        when (val campaignType = campaignDetails.type) {
            is CampaignType.Attendance -> {
                // The callback sends the component's own action URL to the view model.
                attendanceCampaignView.renderView(
                    component = campaignType.component,
                    brandColorTheme = brandColorTheme,
                ) {
                    viewModel.actionCampaign(campaignType.component.action.actionUrl)
                }
                // Each non-modular branch renders into its reused view first, then makes that view
                // the container's only child.
                binding.containerView.removeAllViews()
                binding.containerView.addView(attendanceCampaignView)
            }
            is CampaignType.AttendanceV2 -> {
                // Only FetchUrl actions reach the view model; all other action kinds are dropped.
                attendanceV2CampaignView.renderView(
                    component = campaignType.component,
                    actionListener = object : ComponentView.ActionListener {
                        override fun onAction(action: ComponentView.Action) {
                            when (action) {
                                is ComponentView.Action.FetchUrl -> {
                                    viewModel.actionCampaign(action.url)
                                }
                                else -> {
                                    // Do nothing
                                }
                            }
                        }
                    },
                    brandColorTheme = brandColorTheme,
                )
                binding.containerView.removeAllViews()
                binding.containerView.addView(attendanceV2CampaignView)
            }
            is CampaignType.Referral -> {
                referralCampaignView.renderView(
                    component = campaignType.component,
                    brandColorTheme = brandColorTheme,
                )
                binding.containerView.removeAllViews()
                binding.containerView.addView(referralCampaignView)
            }
            is CampaignType.Stamp -> {
                stampCampaignView.renderView(
                    component = campaignType.component,
                    actionListener = object : ComponentView.ActionListener {
                        override fun onAction(action: ComponentView.Action) {
                            when (action) {
                                is ComponentView.Action.FetchUrl -> {
                                    viewModel.actionCampaign(action.url)
                                }
                                else -> {
                                    // Do nothing
                                }
                            }
                        }
                    },
                    brandColorTheme = brandColorTheme,
                )
                binding.containerView.removeAllViews()
                binding.containerView.addView(stampCampaignView)
            }
            is CampaignType.OptInMarketing -> {
                optInMarketingCampaignView.renderView(
                    component = campaignType.component,
                    brandColorTheme = brandColorTheme,
                )
                binding.containerView.removeAllViews()
                binding.containerView.addView(optInMarketingCampaignView)
            }
            is CampaignType.Result -> {
                // The entered-page flag from the view state is passed on only to the result view.
                campaignResultView.renderView(
                    component = campaignType.component,
                    wasEnteredPage = wasEnteredPage,
                )
                binding.containerView.removeAllViews()
                binding.containerView.addView(campaignResultView)
            }
            is CampaignType.Modular -> {
                val actionListener = object : ComponentView.ActionListener {
                    override fun onAction(action: ComponentView.Action) {
                        when (action) {
                            is ComponentView.Action.FetchUrl -> {
                                viewModel.actionCampaign(action.url)
                            }
                            else -> {
                                // Do nothing
                            }
                        }
                    }
                }
                // A closing reward message dialog triggers a reload from the intent, which renders
                // the campaign again.
                val rewardMessageDialogListener = object : CampaignRewardMessageDialog.CampaignRewardMessageDialogListener {
                    override fun onCampaignRewardMessageDialogDetachedFromWindow() {
                        loadCampaignFromIntent()
                    }
                }
                // This branch does not clear the container; it updates the kept instance or
                // creates it on first use.
                if (modularPageComponentView != null) {
                    // showError empties the container, so the kept view is put back when it was removed.
                    modularPageComponentView?.takeIf { it.parent == null }?.let { binding.containerView.addView(it) }
                    // Later renders pass a new action listener and theme but do not replace the
                    // dialog listener, so the one set at creation stays.
                    modularPageComponentView?.updateView(
                        component = campaignType.component,
                        actionListener = actionListener,
                        brandColorTheme = brandColorTheme,
                    )
                } else {
                    modularPageComponentView = ModularPageComponentView(this).apply {
                        // The dialog listener is attached only here, when the view is first built.
                        setRewardMessageDialogListener(rewardMessageDialogListener)
                        createView(
                            component = campaignType.component,
                            actionListener = actionListener,
                            brandColorTheme = brandColorTheme,
                        )
                        binding.containerView.addView(this)
                    }
                }
            }
            is CampaignType.Unknown -> {
                // The fallback view is rebuilt on every render, so its old children are removed
                // first to avoid duplicate message and button rows.
                unknownCampaignView.removeAllViews()
                val errorView = ErrorView(this).apply {
                    setMessage(R.string.bst_suggest_update_message)
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                }
                unknownCampaignView.addView(errorView)

                // The button's label asks the user to update, and any action it reports opens the
                // store page for this app.
                val transparentButton = TransparentButton(this).apply {
                    val transparentButtonComponent = TransparentButtonComponent(
                        deeplink = "",
                        title = getString(R.string.bst_go_update_message),
                    )
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        // A 16 dp top margin, converted to pixels for the current screen density,
                        // separates the button from the message above it.
                        topMargin = 16.toPxInt(context)
                        gravity = Gravity.CENTER
                    }
                    this.renderView(
                        component = transparentButtonComponent,
                        layoutParams = layoutParams,
                        brandColorTheme = brandColorTheme,
                        actionListener = object : ComponentView.ActionListener {
                            override fun onAction(action: ComponentView.Action) {
                                openPlayStore()
                            }
                        }
                    )
                }
                unknownCampaignView.addView(transparentButton)
                // The fallback layout wraps its content and is centered in the container.
                binding.containerView.removeAllViews()
                binding.containerView.addView(
                    unknownCampaignView,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    )
                )
            }
            is CampaignType.Deprecated -> {
                // The container is emptied and the error view shown, and a short toast is added on
                // top.
                showError(true)
                Toast.makeText(this, "현재 지원되지 않는 캠페인입니다.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun renderToolbar(toolbarComponent: ToolbarComponent) {
        binding.campaignToolbar.setToolbarComponent(toolbarComponent)
    }

    private fun openPlayStore() {
        // The store app's market URI is tried first.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            // With no activity for the market scheme, the same details page is opened as a web
            // URL; a failure here is not caught.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    companion object {
        /**
         * Intent extra keys read back by campaignIdExtra and buzzBoosterCampaignType.
         */
        private const val BUZZ_BOOSTER_CAMPAIGN_ID_EXTRA: String = "BuzzBoosterCampaignId"
        private const val BUZZ_BOOSTER_CAMPAIGN_TYPE_EXTRA: String = "BuzzBoosterCampaignType"
        private const val TAG = "CampaignActivity"

        /**
         * Starts the screen for a campaign id; the context must be able to start activities.
         */
        @JvmStatic
        fun startActivity(context: Context, campaignId: String) {
            context.startActivity(makeStartActivityIntent(context, campaignId))
        }

        @JvmStatic
        fun startActivity(context: Context, campaignType: ExternalCampaignType) {
            context.startActivity(makeStartActivityIntent(context, campaignType))
        }

        @JvmStatic
        fun makeStartActivityIntent(context: Context, campaignId: String): Intent {
            return Intent(context, CampaignActivity::class.java).apply {
                putExtra(BUZZ_BOOSTER_CAMPAIGN_ID_EXTRA, campaignId)
            }
        }

        @JvmStatic
        fun makeStartActivityIntent(context: Context, campaignType: ExternalCampaignType): Intent {
            return Intent(context, CampaignActivity::class.java).apply {
                putExtra(BUZZ_BOOSTER_CAMPAIGN_TYPE_EXTRA, campaignType)
            }
        }
    }
}
