package com.zenvitec.booster.internal.feature.gifticon.presentation

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.ui.ErrorView
import com.zenvitec.booster.internal.library.ui.ViewUtil
import com.zenvitec.booster.internal.library.ui.toPxInt

/** The gift card list: each card with its brand and expiry, and a button to use it, which shows its code. */
internal class GifticonListFragment : Fragment() {
    lateinit var viewModelFactory: GifticonViewModelFactory

    private lateinit var adapter: GifticonAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val imageLoader = (activity as? GifticonActivity)?.imageLoaderOrNull() ?: ImageLoader()
        val errorView = ErrorView(context).apply { visibility = View.GONE }
        val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val root = FrameLayout(context).apply {
            addView(recyclerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(errorView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        BuzzBooster.userComponent?.inject(this)
        if (!::viewModelFactory.isInitialized) {
            errorView.visibility = View.VISIBLE
            errorView.setMessage(R.string.bst_login_needed)
            return root
        }
        val viewModel = ViewModelProvider(this, viewModelFactory).get(GifticonViewModel::class.java)
        adapter = GifticonAdapter(imageLoader) { viewModel.publish(it) }
        recyclerView.adapter = adapter
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            adapter.submit(state.gifticons, state.brandColorTheme)
            val message = state.messageResId
            errorView.visibility = if (message != null) View.VISIBLE else View.GONE
            message?.let { errorView.setMessage(it) }
        }
        viewModel.loadGifticons()
        return root
    }

    private class GifticonAdapter(
        private val imageLoader: ImageLoader,
        private val onUse: (String) -> Unit,
    ) : RecyclerView.Adapter<GifticonAdapter.ViewHolder>() {
        private var items: List<Gifticon> = emptyList()
        private var theme: BrandColorTheme = BrandColorTheme.default

        fun submit(gifticons: List<Gifticon>, brandColorTheme: BrandColorTheme) {
            items = gifticons
            theme = brandColorTheme
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val context = parent.context
            val image = ImageView(context)
            val name = TextView(context).apply { setTextColor(ContextCompat.getColor(context, R.color.bst_text_primary)) }
            val detail = TextView(context).apply { setTextColor(ContextCompat.getColor(context, R.color.bst_text_supportive)) }
            val use = Button(context).apply { isAllCaps = false }
            val texts = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(name)
                addView(detail)
            }
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                val padding = 16.toPxInt(context)
                setPadding(padding, padding / 2, padding, padding / 2)
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                addView(image, LinearLayout.LayoutParams(48.toPxInt(context), 48.toPxInt(context)))
                addView(texts, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = 12.toPxInt(context) })
                addView(use)
            }
            return ViewHolder(row, image, name, detail, use)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            val context = holder.itemView.context
            holder.name.text = item.name
            holder.detail.text = if (item.isPublished) {
                context.getString(R.string.bst_gifticon_code_format, item.code)
            } else {
                context.getString(R.string.bst_gifticon_expiry_format, item.brand, item.expiresAt)
            }
            imageLoader.loadImageToFit(holder.image, item.imageUrl)
            holder.use.visibility = if (item.isPublished) View.GONE else View.VISIBLE
            holder.use.setText(R.string.bst_gifticon_use)
            ViewUtil.changeBackgroundTint(holder.use, theme.getPrimaryColor(context))
            holder.use.setTextColor(ContextCompat.getColor(context, R.color.bst_text_overlay))
            holder.use.setOnClickListener { onUse(item.id) }
        }

        class ViewHolder(view: View, val image: ImageView, val name: TextView, val detail: TextView, val use: Button) : RecyclerView.ViewHolder(view)
    }
}
