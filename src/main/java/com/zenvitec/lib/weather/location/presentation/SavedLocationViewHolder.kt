/*
 * Shows one location row and reports user actions by adapter position. Listeners are set once in
 * init, and bind only updates the text and checkmark, so a recycled holder keeps emitting into the
 * same subjects.
 */
package com.zenvitec.lib.weather.location.presentation

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.subjects.PublishSubject

import com.zenvitec.lib.weather.location.presentation.model.LocationModel
import com.zenvitec.weather.R

class SavedLocationViewHolder(
    view: View,
    private val selectedItem: PublishSubject<Int>?,
    private val deletedPosition: PublishSubject<Int>?
) : RecyclerView.ViewHolder(view) {

    /**
     * The views are nullable, so a layout that lacks any of these ids still works and the missing
     * views are skipped.
     */
    private val title: TextView? = view.findViewById(R.id.title)
    private val subtitle: TextView? = view.findViewById(R.id.description)
    private val checkbox: ImageView? = view.findViewById<ImageView>(R.id.checkbox)
    private val removeButton: ImageView? = view.findViewById<ImageView>(R.id.removeButton)

    init {
        view.setOnClickListener {
            selectedItem?.onNext(adapterPosition)
        }

        removeButton?.setOnClickListener {
            deletedPosition?.onNext(adapterPosition)
        }
    }

    fun bind(item: LocationModel) {
        title?.text = item.name
        subtitle?.text = item.region

        if (item.selected) {
            checkbox?.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the checkmark's space, so rows stay aligned whether or not they are
            // selected.
            checkbox?.visibility = View.INVISIBLE
        }
    }
}
