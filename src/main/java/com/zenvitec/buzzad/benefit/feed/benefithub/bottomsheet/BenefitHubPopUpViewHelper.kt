/*
 * Pages are hosted in the binding's popUpContainer, which is shown or hidden as a whole.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.bottomsheet

import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBinding

/** Shows pages over the benefit hub's list, sliding up from the bottom. */
internal object BenefitHubPopUpViewHelper {
    private const val ANIMATION_MILLIS = 250L

    /**
     * A view held by another parent is moved into the container at full size. It then starts below
     * by the container's height and slides to 0 over 250 ms. If the container has not been laid
     * out yet, its height is 0 and the view appears without sliding.
     */
    fun showBottomSheetWithAnimation(fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding, view: View) {
        val container = fragmentBinding.popUpContainer
        if (view.parent !== container) {
            (view.parent as? ViewGroup)?.removeView(view)
            container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        container.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        view.translationY = container.height.toFloat()
        view.animate().translationY(0f).setDuration(ANIMATION_MILLIS).setInterpolator(DecelerateInterpolator()).start()
    }

    /**
     * Only the container is hidden. Its child views stay attached, so the next show reuses them
     * without adding them again.
     */
    fun hide(fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding) {
        fragmentBinding.popUpContainer.visibility = View.GONE
    }
}
