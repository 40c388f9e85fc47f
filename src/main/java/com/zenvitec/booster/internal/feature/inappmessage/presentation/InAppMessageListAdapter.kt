/*
 * Adapts a list of InAppMessage items to image rows and leaves image loading to the onBind lambda
 * its creator supplies. DiffUtil treats messages with equal campaignId as the same item and
 * compares contents by full equality. Each view holder keeps the campaign id, deep link and
 * destination of its last bound message and sends them to the click listener on tap. The listener
 * is held through a WeakReference, so the adapter does not keep it alive.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.databinding.BstInAppMessageItemBinding
import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import java.lang.ref.WeakReference

internal class InAppMessageListAdapter(
    private val onBind: (imageView: ImageView, imageUrl: String) -> Unit
) : ListAdapter<InAppMessage, InAppMessageListAdapter.InAppMessageViewHolder>(diffUtil) {

    /**
     * Starts empty, so taps before setInAppMessageClickListener, or after the listener is
     * collected, are ignored.
     */
    private var listenerRef: WeakReference<InAppMessageClickListener?> = WeakReference(null)

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<InAppMessage>() {
            override fun areItemsTheSame(oldItem: InAppMessage, newItem: InAppMessage): Boolean {
                return oldItem.campaignId == newItem.campaignId
            }

            override fun areContentsTheSame(oldItem: InAppMessage, newItem: InAppMessage): Boolean {
                return oldItem == newItem
            }

        }
    }

    fun setInAppMessageClickListener(inAppMessageClickListener: InAppMessageClickListener) {
        listenerRef = WeakReference(inAppMessageClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InAppMessageViewHolder {
        val itemBinding = BstInAppMessageItemBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false
        )
        return InAppMessageViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: InAppMessageViewHolder, position: Int) {
        val inAppMessage = getItem(position)
        holder.bind(inAppMessage)
    }

    inner class InAppMessageViewHolder(
        private val binding: BstInAppMessageItemBinding
    ) : RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * These stay null until bind runs, and a tap before then reports empty strings for all
         * three.
         */
        private var campaignId: String? = null
        private var deepLink: String? = null
        private var destination: String? = null

        init {
            // The listener is set once per holder but reads the fields at tap time, so a recycled
            // holder reports the message it was most recently bound to.
            binding.root.setOnClickListener { onItemClicked(this@InAppMessageListAdapter, this, it) }
        }

        private fun onItemClicked(
            recyclerViewAdapter: InAppMessageListAdapter,
            viewHolder: InAppMessageViewHolder,
            view: View
        ) {
            val listener = recyclerViewAdapter.listenerRef.get()
            listener?.onClick(campaignId ?: "", deepLink ?: "", destination ?: "")
        }

        fun bind(inAppMessage: InAppMessage) {
            campaignId = inAppMessage.campaignId
            deepLink = inAppMessage.deepLink
            destination = inAppMessage.destination
            this@InAppMessageListAdapter.onBind(
                binding.imageView,
                inAppMessage.imageUrl
            )
        }
    }
}
