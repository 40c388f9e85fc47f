package com.zenvitec.buzzscreen.sdk.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.zenvitec.buzzscreen.sdk.R
import com.zenvitec.buzzscreen.sdk.databinding.FragmentWeatherWidgetContainerBinding

class WeatherWidgetContainerFragment(
) : Fragment() {
    private var binding: FragmentWeatherWidgetContainerBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, because binding is null there.
     */
    private val requireBinding get() = binding!!

    /**
     * insertNestedFragment and onDestroyView must use this same tag to find the nested fragment.
     */
    private val fragmentTag = "WeatherFragmentTag"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWeatherWidgetContainerBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    /**
     * Runs with onDestroyView: the container sits on the back stack, so a close (tap or back())
     * destroys only its view, and the nested fragment must go with the frame it was put in.
     */
    private fun removeNestedFragment() {
        // The nested fragment sits in the activity's manager, not in this fragment's child
        // manager. It is therefore looked up by tag here.
        activity?.let { activity ->
            if (activity.supportFragmentManager.findFragmentByTag(fragmentTag) != null)
                activity.supportFragmentManager
                    .findFragmentByTag(fragmentTag)?.let {
                        activity.supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                    }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeNestedFragment()
        // Drops the binding so the destroyed view hierarchy is not kept alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the background closes this container.
        requireBinding.background.setOnClickListener {
            closeFragment(it)
        }
    }

    private fun closeFragment(view: View) {
        // Does nothing when the fragment has no activity.
        activity?.let { activity ->
            activity.supportFragmentManager.beginTransaction()
                .remove(this)
                .commit()
        }
    }

    fun insertNestedFragment(childFragment: Fragment) {
        activity?.let { activity ->
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.widgetContainer, childFragment, fragmentTag)
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = WeatherWidgetContainerFragment()
    }
}
