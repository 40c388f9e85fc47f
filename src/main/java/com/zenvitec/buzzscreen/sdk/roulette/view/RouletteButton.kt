/*
 * Shows a count badge on an inflated menu-item layout: the badge is hidden for zero or less, shows
 * the digit from 1 to 9, and switches to a separate nine-plus view above 9.
 */
package com.zenvitec.buzzscreen.sdk.roulette.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenvitec.buzzscreen.sdk.databinding.BzViewFeedToolbarMenuItemBinding

class RouletteButton(context: Context, attrs: AttributeSet): FrameLayout(context, attrs) {
  /**
   * Inflated with attachToParent set to true, so the layout's views become children of this
   * FrameLayout.
   */
  private val binding: BzViewFeedToolbarMenuItemBinding =
      BzViewFeedToolbarMenuItemBinding.inflate(LayoutInflater.from(context), this, true)

  fun updateNotificationBadge(count: Int) {
    if (count > 0) {
      binding.countNotificationBadgeLayout.visibility = View.VISIBLE
      // Example: a count of 12 shows only the nine-plus view, while 9 shows the digit view.
      if (count > 9) {
        binding.countNotificationBadgeNinePlus.visibility = View.VISIBLE
        binding.countNotificationBadge.visibility = View.GONE
      } else {
        binding.countNotificationBadgeNinePlus.visibility = View.GONE
        binding.countNotificationBadge.visibility = View.VISIBLE
        binding.countNotificationBadge.text = count.toString()
      }
    } else {
      binding.countNotificationBadgeLayout.visibility = View.GONE
    }
  }
}
