/*
 * Shows ListEntryPoint items in a RecyclerView, one inflated campaign row per item, and reports
 * row binds and clicks to caller-supplied listeners. ListAdapter diffs each submitted list with
 * the diffUtil callback, and onBindViewHolder hands each item to its holder. The holder keeps that
 * item's campaign ID, deeplink and destination, so a later click reports the item it last bound.
 * Both listeners are held only through weak references, so the adapter does not keep them alive.
 */
package com.zenvitec.booster.internal.feature.list.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.databinding.BstItemCampaignBinding
import com.zenvitec.booster.internal.feature.list.domain.ListEntryPoint
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import java.lang.ref.WeakReference

class ListEntryPointAdapter(
    private val imageLoader: ImageLoader,
    onClickItem: OnClickItemListener,
    onBindItem: OnBindItemListener,
) : ListAdapter<ListEntryPoint, ListEntryPointAdapter.CampaignViewHolder>(diffUtil) {
    /**
     * If the caller keeps no other reference to a listener, it can be garbage collected, and
     * clicks or binds are then dropped silently.
     */
    private val clickListenerRef = WeakReference(onClickItem)
    private val bindListenerRef = WeakReference(onBindItem)

    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
        return CampaignViewHolder(
            BstItemCampaignBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class CampaignViewHolder(private val binding: BstItemCampaignBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Cached per holder because the click listener is set once in init, while the bound item
         * changes each time the holder is recycled.
         */
        private var campaignId: String? = null
        private var deeplink: String? = null
        private var destination: String? = null

        init {
            binding.root.setOnClickListener(this::onItemClicked)
        }

        /**
         * Null fields are passed as empty strings because the listener's parameters are non-null.
         */
        private fun onItemClicked(view: View) {
            clickListenerRef.get()
                ?.onClickItem(
                    campaignId.orEmpty(),
                    deeplink.orEmpty(),
                    destination.orEmpty(),
                )
        }

        fun bind(listEntryPoint: ListEntryPoint) {
            campaignId = listEntryPoint.campaignId
            deeplink = listEntryPoint.deeplink
            destination = listEntryPoint.destination
            with(binding) {
                campaignLabelTextView.text = listEntryPoint.label
                campaignNameTextView.text = listEntryPoint.name
                imageLoader.loadImage(iconImageView, listEntryPoint.iconUrl)
                // Fires on every bind, including rebinds of a recycled holder or of a changed
                // item, not only the first time a row is shown.
                bindListenerRef.get()?.onBindItem(
                    campaignId.orEmpty(),
                    deeplink.orEmpty(),
                    destination.orEmpty(),
                )
            }
        }
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<ListEntryPoint>() {
            override fun areItemsTheSame(
                oldItem: ListEntryPoint,
                newItem: ListEntryPoint
            ): Boolean {
                // An item's identity is its campaign ID, deeplink and destination together, so a
                // change of label, name or icon counts as an update to the same row. Two entries
                // with all three fields null match each other.
                return oldItem.campaignId == newItem.campaignId && oldItem.deeplink == newItem.deeplink && oldItem.destination == newItem.destination
            }

            override fun areContentsTheSame(
                oldItem: ListEntryPoint,
                newItem: ListEntryPoint
            ): Boolean {
                // Uses ListEntryPoint's equals; when it returns true, the row is not rebound for
                // the new item.
                return oldItem == newItem
            }
        }
    }

    /**
     * {@link} OnClickItemListener 을 등록하면, LIST 형태의 CampaignView 내의 개별 아이템들에 클릭 이벤트 리스너가 설정된다.
     *
     */
    interface OnClickItemListener {
        /**
         * @param campaignId 캠페인 ID
         * @param deeplink deeplink 스키마
         * @param destination 이벤트 발생한 URL 주소
         */
        fun onClickItem(campaignId: String, deeplink: String, destination: String)
    }

    /**
     * {@link}OnBindItemListener 을 등록하면, LIST 형태의 CampaignView 내의 개별 아이템들에 화면 표시 시 이벤트 리스너가 설정된다.
     *
     */
    interface OnBindItemListener {
        /**
         * @param campaignId 캠페인 ID
         * @param deeplink deeplink 스키마
         * @param destination 이벤트 발생한 URL 주소
         */
        fun onBindItem(campaignId: String, deeplink: String, destination: String)
    }
}
