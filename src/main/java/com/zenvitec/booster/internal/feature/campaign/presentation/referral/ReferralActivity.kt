/*
 * Runs the referral-code screen: it binds the layout, gets a ReferralViewModel from the injected
 * factory and draws each view state that the model emits. The user types a code and taps verify,
 * which calls verify. A Verified state locks the field and arms the complete button, which calls
 * authorize. An Authorized state opens the reward dialog, and when that dialog leaves the window
 * the activity finishes. Loading shows the progress bar, an Error shows a toast and re-enables the
 * complete button, and page visits and button taps are sent to UserEventTracker.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityReferralBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.feature.campaign.di.ReferralScope
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignRewardMessageDialog
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.booster.internal.library.ui.CustomToast
import com.zenvitec.booster.internal.library.util.distinctUntilChanged
import javax.inject.Inject

@ReferralScope
internal class ReferralActivity :
    DestroyableAppCompatActivity(),
    CampaignRewardMessageDialog.CampaignRewardMessageDialogListener {
    /**
     * Set in onCreate only after injection succeeds, so it stays uninitialized when the activity
     * finishes early.
     */
    private lateinit var binding: BstActivityReferralBinding
    private lateinit var viewModel: ReferralViewModel

    /**
     * Filled by the referral component's inject call and needed before the ViewModelProvider
     * lookup in onCreate.
     */
    @Inject
    internal lateinit var viewModelFactory: ReferralViewModelFactory

    /**
     * Created once in setupViews and reused by every Authorized render.
     */
    private lateinit var rewardMessageDialog: CampaignRewardMessageDialog

    companion object {
        @JvmStatic
        fun makeStartActivityIntent(context: Context): Intent {
            return Intent(context, ReferralActivity::class.java)
        }

        @JvmStatic
        fun startActivity(context: Context) {
            val intent = makeStartActivityIntent(context)
            context.startActivity(intent)
        }
    }

    override fun getBuzzBoosterActivityTag(): BuzzBoosterActivityTag = BuzzBoosterActivityTag.REFERRAL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When no referral component exists, the activity finishes before inflating, and the
        // return skips the setup, so no view or model work runs.
        if (!injectDependencies()) {
            finish()
            return
        }

        binding = BstActivityReferralBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The provider is keyed to this activity, so the same model instance is returned across
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ReferralViewModel::class.java)

        // Order matters: setupViews creates the dialog that an Authorized render uses, and
        // observing starts before loadInitialState so the first state reaches render.
        setupViews()
        observeViewState()
        viewModel.loadInitialState()

        UserEventTracker.track(
            UserEventType.PAGE_VISIT,
            mapOf(
                UserEventValueKey.PAGE_NAME to "referral",
            ),
        )
    }

    private fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun setupViews() {
        binding.toolbar.setTitle(R.string.bst_referral_title)
        binding.toolbar.setIconOnClickListener { finish() }

        binding.guideMessageTextView.setText(R.string.bst_referral_code_guide_message)

        binding.referralCodeEditText.setHint(R.string.bst_referral_input_code_text)

        rewardMessageDialog = CampaignRewardMessageDialog(this)
        rewardMessageDialog.setListener(this)
    }

    /**
     * The result depends on a second lookup of the component, so it reports whether a component
     * exists after the inject attempt.
     */
    private fun injectDependencies(): Boolean {
        BuzzBooster.getReferralComponent()?.inject(this)

        return BuzzBooster.getReferralComponent() != null
    }

    private fun observeViewState() {
        // Every emitted state first hides the progress bar, and only a Loading state shows it
        // again.
        viewModel.viewState.distinctUntilChanged().observe(this) { viewState ->
            hideLoading()
            render(viewState)
        }
    }

    private fun render(viewState: ReferralViewModel.ViewState) {
        // Routes each state to one show function, which reconfigures both buttons and the field
        // for that step.
        when (viewState) {
            is ReferralViewModel.ViewState.Idle -> showIdle(viewState)

            is ReferralViewModel.ViewState.Verified -> showVerified(viewState)

            is ReferralViewModel.ViewState.Authorized -> showAuthorized(viewState)

            is ReferralViewModel.ViewState.Loading -> showLoading()

            is ReferralViewModel.ViewState.Error -> showError(viewState)
        }
    }

    /**
     * Idle state: the verify button is active in the brand's primary colour, and the complete
     * button is greyed with no listener.
     */
    private fun showIdle(viewState: ReferralViewModel.ViewState.Idle) {
        val primaryColor = viewState.brandColorTheme.getPrimaryColor(this)
        val textColor = ContextCompat.getColor(this, R.color.bst_text_overlay)
        val backgroundColor = ContextCompat.getColor(this, R.color.bst_background_moderate)
        val textColor2 = ContextCompat.getColor(this, R.color.bst_text_supportive)
        binding.verificationButton.apply {
            setTextColor(textColor)
            setBackgroundColor(primaryColor)
            setText(R.string.bst_referral_verify)
            setOnClickListener {
                // The code is read at tap time, so edits after the Idle render are included.
                val referralCode = binding.referralCodeEditText.text.toString()
                viewModel.verify(referralCode)

                hideSoftInput(this@ReferralActivity)
                UserEventTracker.track(UserEventType.REFERRAL_CODE_CONFIRM_BUTTON_CLICK)
            }
        }

        binding.completeButton.apply {
            setTextColor(textColor2)
            setBackgroundColor(backgroundColor)
            // Clearing the listener means tapping complete does nothing until a code is verified.
            setOnClickListener(null)
        }

        binding.referralCodeEditText.apply {
            // Restores typing, which undoes the TYPE_NULL lock set by a Verified render.
            inputType = InputType.TYPE_CLASS_TEXT
        }
    }

    private fun showVerified(viewState: ReferralViewModel.ViewState.Verified) {
        val primaryColor = viewState.brandColorTheme.getPrimaryColor(this)
        // The verify button turns into a status label, with primary-coloured text on the secondary
        // variant colour.
        val primaryVariantColor = viewState.brandColorTheme.getSecondaryVariantColor(this)
        val textColor = ContextCompat.getColor(this, R.color.bst_text_overlay)

        binding.verificationButton.apply {
            setTextColor(primaryColor)
            setBackgroundColor(primaryVariantColor)
            setText(R.string.bst_referral_verify_success)
            // Without a listener, the verified code cannot be sent to verify again.
            setOnClickListener(null)
        }

        binding.completeButton.apply {
            setTextColor(textColor)
            setBackgroundColor(primaryColor)
            // Re-enables the button, since an earlier authorize tap may have left it unclickable.
            isClickable = true
            setOnClickListener {
                val referralCode = binding.referralCodeEditText.text.toString()
                // Disabled before authorize to block repeated taps; an Error render turns it back
                // on.
                binding.completeButton.isClickable = false
                viewModel.authorize(referralCode)

                UserEventTracker.track(UserEventType.REFERRAL_CODE_AUTHORIZE_BUTTON_CLICK)
            }
        }

        // Lock the code field once it has been verified
        binding.referralCodeEditText.apply {
            inputType = InputType.TYPE_NULL
        }

        // Tracked on every Verified render, not once per code.
        UserEventTracker.track(UserEventType.REFERRAL_CODE_CONFIRMED)
    }

    private fun showAuthorized(viewState: ReferralViewModel.ViewState.Authorized) {
        val primaryColor = viewState.brandColorTheme.getPrimaryColor(this)

        // Closing this dialog finishes the activity through the detach callback below.
        rewardMessageDialog.showWithContent(campaignRewardMessage = viewState.campaignRewardMessage, primaryColor)
        UserEventTracker.track(UserEventType.REFERRAL_CODE_AUTHORIZED)
    }

    private fun showError(viewState: ReferralViewModel.ViewState.Error) {
        val toaster = CustomToast(binding.root)
        // Both messages are shown when both are non-null, and a null one is skipped.
        viewState.message?.let { toaster.show(it) }
        viewState.messageStringRes?.let { toaster.show(it) }
        // Lets the user retry authorize after a failure.
        binding.completeButton.isClickable = true
    }

    /**
     * Returns the user to the previous screen once the reward message is gone.
     */
    override fun onCampaignRewardMessageDialogDetachedFromWindow() {
        finish()
    }

    private fun hideSoftInput(context: Context) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root view's window token with no flags.
        manager.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }
}
