/*
 * Feeds a RecyclerView with banner cards that loop when there is more than one banner, sizes each
 * card from the screen width, and reports taps to a weakly held listener. setList only swaps the
 * backing list, so the caller must trigger any refresh. Binding and clicks both map an adapter
 * position onto the list as position modulo list size. onCreateViewHolder stores the parent's
 * right margin in shared adapter state, and bind then reads it to compute card and image sizes.
 */
package com.zenvitec.booster.internal.feature.banner.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.databinding.BstBannerItemBinding
import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import java.lang.ref.WeakReference

internal class BannerListAdapter(private val imageLoader: ImageLoader) :
    RecyclerView.Adapter<BannerListAdapter.BannerViewHolder>() {

    /**
     * Receives the tapped banner's campaignId, deeplink and destination.
     */
    interface BannerClickListener {
        fun onClick(campaignId: String, deeplink: String, destination: String)
    }

    /**
     * Replaced wholesale by setList; every lookup reduces the adapter position modulo this list's
     * size.
     */
    private var banners: List<Banner> = listOf()
    /**
     * The RecyclerView's own right margin, captured in onCreateViewHolder and added to the card's
     * margin in bind; stays 0 when the parent has no MarginLayoutParams.
     */
    private var horizontalMargin = 0
    /**
     * Held weakly, so taps are dropped once the registered listener is garbage collected; starts
     * empty, so taps before setBannerClickListener do nothing.
     */
    private var clickListener = WeakReference<BannerClickListener>(null)

    // More than one banner: report an effectively endless list so the banners loop
    override fun getItemCount() = if (banners.size > 1) Int.MAX_VALUE else banners.size

    fun setBannerClickListener(bannerClickListener: BannerClickListener) {
        this.clickListener = WeakReference<BannerClickListener>(bannerClickListener)
    }

    fun getList() = banners

    /**
     * Only replaces the reference; no notify call is made here.
     */
    fun setList(list: List<Banner>) {
        banners = list
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Guards the modulo below, which would divide by zero on an empty list.
        if (banners.isEmpty()) {
            return
        }
        // Example: with 3 banners, position 7 binds banners[1], so the endless count cycles
        // through the list.
        holder.bind(banners[position % banners.size])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // Overwritten on every holder creation, so the value read in bind is the latest parent
        // margin.
        horizontalMargin = (parent.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0

        val binding = BstBannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    inner class BannerViewHolder(private val binding: BstBannerItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener(::onItemClick)
        }

        private fun restoreClickable() {
            binding.root.isClickable = true
        }

        private fun onItemClick(view: View) {
            // NO_POSITION means the holder is detached or its data is pending layout; such taps
            // are ignored.
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            // Disabled before dispatching so a second tap within 500 ms is not handled; the
            // delayed post below turns it back on.
            view.isClickable = false
            banners[position % banners.size].run {
                clickListener.get()?.onClick(campaignId, deeplink, destination)
            }
            // Re-enable clicks after a short delay to avoid repeated taps
            view.postDelayed(
                {
                    restoreClickable()
                },
                500L
            )
        }

        fun bind(item: Banner) {
            // Inset per side is the parent's right margin plus the card's own right margin, and it
            // is subtracted on both sides below.
            val margin = horizontalMargin + ((binding.bannerCardView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
            binding.bannerLabelText.text = item.subText
            binding.bannerTitleFirstText.text = item.titleFirstText
            binding.bannerTitleSecondText.text = item.titleSecondText
            // Color.parseColor throws IllegalArgumentException if backgroundColor is not a
            // parseable colour string.
            binding.bannerCardView.setCardBackgroundColor(Color.parseColor(item.backgroundColor))
            val screenWidth = itemView.resources.displayMetrics.widthPixels
            // Example: on a 1080 px screen with margins of 24 and 16, the inset is 40 per side, so
            // contentWidth is 1000 and the card height is 1000 times
            // BANNER_HEIGHT_RATIO_TO_SCREEN_WIDTH, truncated by toInt.
            val contentWidth = screenWidth - margin * 2
            binding.bannerCardView.layoutParams = binding.bannerCardView.layoutParams.apply {
                this.height = (contentWidth * BANNER_HEIGHT_RATIO_TO_SCREEN_WIDTH).toInt()
            }
            // The image is square: its width copies the height derived from the same content
            // width.
            binding.imageView.layoutParams = binding.imageView.layoutParams.apply {
                this.height = (contentWidth * CAMPAIGN_IMAGE_RATIO_TO_SCREEN_WIDTH).toInt()
                this.width = this.height
            }

            imageLoader.loadImageToFit(binding.imageView, item.imageUrl)
        }
    }

    /**
     * Both ratios are applied to contentWidth, the screen width minus both insets.
     */
    companion object {
        private const val CAMPAIGN_IMAGE_RATIO_TO_SCREEN_WIDTH = 0.38208956f
        private const val BANNER_HEIGHT_RATIO_TO_SCREEN_WIDTH = 0.47761193f
    }
}
