/*
 * Hosts a caller-supplied content fragment inside a landing screen whose optional toolbar holds a
 * title and a back button. newInstance puts the title resource and toolbar flag into the
 * arguments, which onCreate reads back. The content fragment is held in a plain field set before
 * attachment, and onAttach adds it to the child fragment manager. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.zenvitec.buzzad.benefit.pop.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.databinding.BuzzPopFragmentCustomInappLandingBinding

class CustomInAppLandingFragment : Fragment() {

    /**
     * Not stored in the arguments, so it is shown only when it is set on this instance before
     * onAttach.
     */
    private var contentFragment: Fragment? = null
    /**
     * Zero means no title, and onViewCreated then leaves the layout's title text unchanged.
     */
    private var titleResId: Int = 0
    private var showToolbar: Boolean = true

    /**
     * Cleared in onDestroyView; binding throws a NullPointerException if it is read outside the
     * view's lifetime.
     */
    private var _binding: BuzzPopFragmentCustomInappLandingBinding? = null
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The content goes into the custom content container as a child back-stack entry. Nothing
        // happens when no content fragment was set.
        contentFragment?.also {
            childFragmentManager.beginTransaction()
                .add(R.id.customContentContainer, it)
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults stay, which gives no title and a visible toolbar.
        arguments?.let {
            titleResId = it.getInt(BUNDLE_KEY_TITLE_RES_ID)
            showToolbar = it.getBoolean(BUNDLE_KEY_SHOW_TOOLBAR)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = BuzzPopFragmentCustomInappLandingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pops the activity-level back stack, which removes its latest entry, such as the one that
        // added this screen, not just the child content.
        binding.backButton.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }

        if (titleResId != 0) {
            binding.title.text = context?.getString(titleResId)
        }
        binding.layoutToolbar.visibility = if (showToolbar) View.VISIBLE else View.GONE
    }

    fun setContentFragment(fragment: Fragment) {
        contentFragment = fragment
    }

    companion object {
        val TAG = "CustomInAppLandingFragment"
        private const val BUNDLE_KEY_TITLE_RES_ID = "TITLE_RES_ID"
        private const val BUNDLE_KEY_SHOW_TOOLBAR = "SHOW_TOOLBAR"

        /**
         * The info's title and toolbar flag go into the arguments, and its fragment is handed over
         * directly. For example, titleResId 0 with showToolbar false gives an untitled screen with
         * the toolbar hidden.
         */
        @JvmStatic
        fun newInstance(customInAppLandingInfo: CustomInAppLandingInfo): CustomInAppLandingFragment {
            val fragment = CustomInAppLandingFragment()
            val bundle = Bundle()
            bundle.putInt(BUNDLE_KEY_TITLE_RES_ID, customInAppLandingInfo.titleResId)
            bundle.putBoolean(BUNDLE_KEY_SHOW_TOOLBAR, customInAppLandingInfo.showToolbar)
            fragment.arguments = bundle

            fragment.setContentFragment(customInAppLandingInfo.fragment)

            return fragment
        }
    }
}
