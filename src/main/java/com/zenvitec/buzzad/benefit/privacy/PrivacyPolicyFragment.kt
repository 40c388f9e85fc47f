/*
 * Shows a privacy-policy consent screen and turns every user action into an intent for an
 * activity-scoped view model, then reacts to the states that model publishes. Clicks, the back
 * button and the screen turning off all go through setIntent; the state observer then plays a
 * warning animation, recolours the checkbox, opens the policy page in the in-app browser or
 * finishes the host activity. The screen-off receiver and the state observer follow the view
 * lifecycle, while the back callback follows attach and detach.
 */
package com.zenvitec.buzzad.benefit.privacy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.base.databinding.BuzzBaseViewPrivacyPolicyFragmentBinding
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyFragmentViewModel.ViewState
import com.zenvitec.buzzad.browser.BuzzAdBrowser

class PrivacyPolicyFragment : Fragment() {
    private val privacyPolicyManager = BuzzAdBenefitBase.getInstance().getBenefitBaseComponent().privacyPolicyManager()
    /**
     * Scoped to the host activity, so the same model instance outlives this fragment's view and is
     * shared with anything else in that activity. Lazy because requireActivity only works once
     * attached; the first access is in onCreate.
     */
    private val viewModel by lazy {
        // The factory ignores modelClass and always builds PrivacyPolicyFragmentViewModel, which
        // is why the cast is unchecked.
        ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PrivacyPolicyFragmentViewModel(privacyPolicyManager) as T
            }
        })[PrivacyPolicyFragmentViewModel::class.java]
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: BuzzBaseViewPrivacyPolicyFragmentBinding? = null
    private val binding: BuzzBaseViewPrivacyPolicyFragmentBinding
        get() = _binding!!
    /**
     * When the screen turns off, consent is revoked and the activity is closed directly, without
     * waiting for a DestroyView state.
     */
    private val screenOffReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.RevokePolicyConsent)
            finishActivity()
        }
    }
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Enabled from the start, so it swallows every back press; the default back behaviour
        // never runs and consent is revoked instead.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.RevokePolicyConsent)
            }
        }
        // Passing this as the lifecycle owner ties the callback to the fragment, and onDetach also
        // removes it explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onCreated()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BuzzBaseViewPrivacyPolicyFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here pairs with the registration in onViewCreated, so each view instance
        // registers the receiver once and removes it once.
        unregisterScreenOffReceiver()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        onBackPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
        bindClickListeners()
        registerScreenOffReceiver()
    }

    private fun observeState() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not get duplicate observers.
        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is ViewState.NoticeNeedToCheckBoxChecked -> {
                    playNoticeAnimation()
                }

                is ViewState.ToggleCheckbox -> {
                    val isChecked = viewState.checked
                    updateCheckboxColor(isChecked)
                }

                is ViewState.OpenPrivacyPolicyWebView -> {
                    openPrivacyPolicyPage()
                }

                is ViewState.DestroyView -> {
                    finishActivity()
                }
            }
        }
    }

    private fun playNoticeAnimation() {
        // check box 체크하도록 유도하는 애니메이션 재생
        val linkColor = getLinkTextColor()
        val errorColor = getErrorColor()
        addTextColorChangeAnimation(
            binding.privacyPolicyLinkTextView,
            linkColor,
            errorColor,
            100
        ) {
            Handler(requireActivity().mainLooper).postDelayed({
                addTextColorChangeAnimation(
                    binding.privacyPolicyLinkTextView,
                    errorColor,
                    linkColor,
                    100
                )
            }, 280)
        }
        addTextColorChangeAnimation(
            binding.privacyPolicyRequiredTextView,
            linkColor,
            errorColor,
            100
        ) {
            Handler(requireActivity().mainLooper).postDelayed({
                addTextColorChangeAnimation(
                    binding.privacyPolicyRequiredTextView,
                    errorColor,
                    linkColor,
                    100
                )
            }, 280)
        }
        addColorChangeAnimation(
            binding.privacyPolicyCheckImageView,
            linkColor,
            errorColor,
            100
        ) {
            // The delayed runnables run on the main looper and touch binding when they fire.
            Handler(requireActivity().mainLooper).postDelayed({
                addColorChangeAnimation(
                    binding.privacyPolicyCheckImageView,
                    errorColor,
                    linkColor,
                    100
                ) {
                    // ImageView.setColorFilter(int) used during the animation applies SRC_ATOP, so
                    // the final colour is set again with SRC_IN to match applyCheckboxColor.
                    binding.privacyPolicyCheckImageView.setColorFilter(
                        linkColor,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }, 280)
        }
    }

    private fun finishActivity() {
        // Uses the nullable activity, so a call after detach does nothing instead of throwing.
        activity?.finish()
    }

    private fun openPrivacyPolicyPage() {
        // The URL comes from a string resource and opens in the shared BuzzAdBrowser instance, not
        // an external browser.
        val link = requireContext().getString(R.string.buzz_base_privacy_policy_bottom_sheet_url)
        BuzzAdBrowser.getInstance(requireContext()).open(link)
    }

    private fun registerScreenOffReceiver() {
        activity?.registerReceiver(screenOffReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
    }

    private fun bindClickListeners() {
        binding.privacyPolicyRequiredTextView.setOnClickListener {
            viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.ToggleCheckBox)
        }
        binding.privacyPolicyCheckImageView.setOnClickListener {
            viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.ToggleCheckBox)
        }
        binding.privacyPolicyGrantButton.setOnClickListener {
            viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.GrantPolicyConsent)
            // Checked after the grant intent is sent; a null value counts as neither checked nor
            // unchecked, so no animation plays.
            if (viewModel.isCheckedPrivacyPolicyGrant.value == false) {
                playNoticeAnimation()
            }
        }
        binding.privacyPolicyExitButton.setOnClickListener {
            viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.RevokePolicyConsent)
        }
        binding.privacyPolicyLinkTextView.setOnClickListener {
            viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.OpenPrivacyPolicyWebView)
        }
        underlineText(binding.privacyPolicyLinkTextView)
    }

    private fun underlineText(view: TextView) {
        // Using OR keeps whatever paint flags the view already has and only adds the underline.
        view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun addTextColorChangeAnimation(
        view: TextView,
        startColor: Int,
        endColor: Int,
        duration: Long,
        onEnd: () -> Unit = { }
    ) {
        // The "textColor" property makes the animator call setTextColor(int) on each frame.
        ObjectAnimator.ofInt(view, "textColor", startColor, endColor).apply {
            setInterpolator(LinearInterpolator())
            this.duration = duration
            // ArgbEvaluator blends alpha, red, green and blue separately; plain integer
            // interpolation between two packed colours would pass through unrelated hues.
            setEvaluator(ArgbEvaluator())
            // onEnd runs only when the animation finishes, which is how playNoticeAnimation chains
            // the return fade after the delay.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    onEnd()
                }
            })
        }.start()
    }

    private fun addColorChangeAnimation(
        view: ImageView,
        startColor: Int,
        endColor: Int,
        duration: Long,
        onEnd: () -> Unit
    ) {
        // This animator has no target, so the update listener applies each blended colour to the
        // image. No interpolator is set, so the ValueAnimator default (accelerate-decelerate)
        // applies, unlike the linear text animation.
        ValueAnimator().apply {
            setIntValues(startColor, endColor)
            setEvaluator(ArgbEvaluator())
            addUpdateListener { valueAnimator ->
                view.setColorFilter(valueAnimator.animatedValue as Int)
            }
            this.duration = duration
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    onEnd()
                }
            })
        }.start()
    }

    private fun getErrorColor(): Int {
        return ContextCompat.getColor(requireContext(), R.color.buzz_base_privacy_policy_checkbox_error_color)
    }

    private fun updateCheckboxColor(isChecked: Boolean) {
        // Picks the enable colour when checked and the disable colour otherwise, and applies it to
        // the image and both texts.
        applyCheckboxColor(if (isChecked) R.color.buzz_base_privacy_policy_checkbox_enable_color else R.color.buzz_base_privacy_policy_checkbox_disable_color)
    }

    private fun applyCheckboxColor(colorRes: Int) {
        val color = ContextCompat.getColor(requireContext(), colorRes)
        binding.privacyPolicyCheckImageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        binding.privacyPolicyRequiredTextView.setTextColor(color)
        // This also replaces the link text colour, so after a toggle the link no longer shows the
        // colour that getLinkTextColor returns.
        binding.privacyPolicyLinkTextView.setTextColor(color)
    }

    private fun unregisterScreenOffReceiver() {
        activity?.unregisterReceiver(screenOffReceiver)
    }

    private fun getLinkTextColor(): Int {
        return ContextCompat.getColor(requireContext(), R.color.buzz_base_privacy_policy_link_text_color)
    }

    companion object
}
