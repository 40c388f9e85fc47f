/*
 * Binds a fixed list of LocationModel items to rows inflated from a layout the caller chooses.
 * Each row's holder receives the optional subjects, so row taps and remove taps are published as
 * adapter positions for the caller to handle.
 */
package com.zenvitec.lib.weather.location.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.subjects.PublishSubject

import com.zenvitec.lib.weather.location.presentation.model.LocationModel

class LocationAdapter(
    private val items: List<LocationModel>,
    private val context: Context,
    private val itemLayoutResId: Int,
    private val selectedPosition: PublishSubject<Int>? = null,
    private val deletedPosition: PublishSubject<Int>? = null
) : RecyclerView.Adapter<SavedLocationViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedLocationViewHolder {
        // Passing false for attachToRoot lets RecyclerView add the view itself, while the parent
        // still supplies the layout params.
        val view = LayoutInflater.from(context).inflate(itemLayoutResId, parent, false)

        return SavedLocationViewHolder(
            view,
            selectedPosition,
            deletedPosition
        )
    }

    override fun onBindViewHolder(holder: SavedLocationViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
