/*
 * Shows a user's campaign list in a RecyclerView and reports taps and binds as user events. On
 * creation the fragment inflates its binding and then injects dependencies from the user
 * component. If there is no user component, it shows a login-needed error and leaves the view
 * model and adapter unset. Otherwise it gets a ListEntryPointViewModel from the injected factory,
 * wires up the adapter and observes view states, switching between a progress bar, the submitted
 * list and an error view. Each resume asks the view model to load campaigns again. Both item
 * listeners build their events from the item's campaignId, deeplink and destination.
 */
package com.zenvitec.booster.internal.feature.list.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstFragmentCampaignListBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.list.domain.ListEntryPoint
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.util.distinctUntilChanged
import javax.inject.Inject

@UserScope
internal class ListEntryPointFragment : Fragment() {

    /**
     * Both injected fields are set only inside injectDependencies, so they stay uninitialized when
     * no user component exists.
     */
    @Inject
    internal lateinit var imageLoader: ImageLoader

    @Inject
    internal lateinit var viewModelFactory: ListEntryPointViewModelFactory

    private lateinit var binding: BstFragmentCampaignListBinding
    private lateinit var viewModel: ListEntryPointViewModel
    /**
     * Nullable because it is created only after injection succeeds and is dropped in onDestroy, so
     * callers reach it through a safe call.
     */
    private var adapter: ListEntryPointAdapter? = null

    /**
     * The tap handler navigates with the item's values and then records a CAMPAIGN_LIST_ITEM_CLICK
     * event whose target comes from the same navigator and key lookup.
     */
    private val onClickCampaign = object : ListEntryPointAdapter.OnClickItemListener {
        override fun onClickItem(
            campaignId: String,
            deeplink: String,
            destination: String,
        ) {
            val context = requireContext()
            ActivityNavigator(context).let {
                // Resolves navigation values by key; unknown keys yield null
                val extras = { key: String? ->
                    when (key) {
                        "deeplink" -> {
                            deeplink
                        }

                        "campaignId" -> {
                            campaignId
                        }

                        "destination" -> {
                            destination
                        }

                        else -> {
                            null
                        }
                    }
                }
                // Navigation runs before tracking, so the click event is recorded only if navigate
                // returns without throwing.
                it.navigate(
                    context,
                    extras,
                )
                UserEventTracker.track(
                    UserEventType.CAMPAIGN_LIST_ITEM_CLICK,
                    mapOf(
                        UserEventValueKey.TARGET to it.getTarget(extras),
                    ),
                )
            }
        }
    }

    /**
     * The bind handler builds the same key lookup as the tap handler but never navigates. Here the
     * navigator only resolves the target for a CAMPAIGN_LIST_ITEM_SHOW event, which is sent every
     * time the adapter calls onBindItem.
     */
    private val onBindCampaign = object : ListEntryPointAdapter.OnBindItemListener {
        override fun onBindItem(
            campaignId: String,
            deeplink: String,
            destination: String,
        ) {
            val context = requireContext()
            ActivityNavigator(context).let {
                // Resolves navigation values by key; unknown keys yield null
                val extras = { key: String? ->
                    when (key) {
                        "deeplink" -> {
                            deeplink
                        }

                        "campaignId" -> {
                            campaignId
                        }

                        "destination" -> {
                            destination
                        }

                        else -> {
                            null
                        }
                    }
                }
                UserEventTracker.track(
                    UserEventType.CAMPAIGN_LIST_ITEM_SHOW,
                    mapOf(
                        UserEventValueKey.TARGET to it.getTarget(extras),
                    ),
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated before injection so that the error view exists even when
        // injection fails.
        binding = BstFragmentCampaignListBinding.inflate(inflater, container, false)
        // When injection fails, viewModel stays uninitialized and adapter stays null, which is why
        // onResume checks isInitialized and submitCampaigns uses a safe call.
        if (!injectDependencies()) {
            showErrorMessage(R.string.bst_login_needed)
        } else {
            // The view model is scoped to this fragment, so the same instance is returned across
            // configuration changes while the fragment's ViewModelStore lives.
            viewModel = ViewModelProvider(
                this,
                viewModelFactory,
            ).get(ListEntryPointViewModel::class.java)
            setupRecyclerView()
            observeViewState()
        }
        return binding.root
    }

    override fun onDestroy() {
        // Releases the adapter, which holds the image loader and both listeners.
        adapter = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Skips loading when injection failed in onCreateView. Otherwise the list is fetched again
        // each time the fragment resumes.
        if (::viewModel.isInitialized) {
            viewModel.loadCampaigns()
        }
    }

    private fun observeViewState() {
        // Observed with viewLifecycleOwner so that the observer is removed when the view is
        // destroyed, even if the fragment itself lives on.
        viewModel.getViewState().distinctUntilChanged().observe(
            viewLifecycleOwner,
        ) { viewState ->
            hideStatus()
            // Every state first hides both the progress bar and the error view, so Loaded leaves
            // only the list visible, and a Loading that follows an Error clears the old message.
            when (viewState) {
                is ListEntryPointViewModel.CampaignViewState.Loading -> {
                    showProgress()
                }
                is ListEntryPointViewModel.CampaignViewState.Loaded -> {
                    submitCampaigns(viewState.listEntryPoints)
                }
                is ListEntryPointViewModel.CampaignViewState.Error -> {
                    showErrorMessage(viewState.messageResId)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        adapter = ListEntryPointAdapter(
            imageLoader,
            onClickCampaign,
            onBindCampaign,
        )
        binding.campaignRecyclerView.adapter = adapter
        binding.campaignRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    private fun submitCampaigns(listEntryPoints: List<ListEntryPoint>) {
        // Does nothing while adapter is null, that is, when injection failed or after onDestroy.
        adapter?.submitList(listEntryPoints)
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun showErrorMessage(@StringRes messageResId: Int) {
        with(binding.errorView) {
            visibility = View.VISIBLE
            setMessage(messageResId)
        }
    }

    private fun hideStatus() {
        binding.progressBar.visibility = View.GONE
        binding.errorView.visibility = View.GONE
    }

    private fun injectDependencies(): Boolean {
        // Fields are injected only when a user component exists, and the result is true only when
        // that component is present.
        BuzzBooster.userComponent?.inject(this)
        if (BuzzBooster.userComponent == null) {
            return false
        }
        return true
    }

    companion object {
        @JvmStatic
        fun newInstance(): ListEntryPointFragment {
            return ListEntryPointFragment()
        }

        const val TAG = "CampaignListFragment"
    }
}
