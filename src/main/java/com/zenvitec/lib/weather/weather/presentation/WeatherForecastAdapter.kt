/*
 * Binds each forecast cell model to one inflated row. The list is read by reference on every bind,
 * so its contents at bind time decide what shows.
 */
package com.zenvitec.lib.weather.weather.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.lib.weather.weather.presentation.model.WeatherForecastItemModel
import com.zenvitec.weather.databinding.BuzzWeatherForecastRecyclerItemBinding

/**
 * Forecast cells over the fragment's own list, which the fragment refills in place before notifying.
 */
class WeatherForecastAdapter(
    private val items: List<WeatherForecastItemModel>,
    private val context: Context
) : RecyclerView.Adapter<WeatherForecastAdapter.ViewHolder>() {

    /**
     * Keeps the view binding, so binding a row needs no view lookups.
     */
    class ViewHolder(val binding: BuzzWeatherForecastRecyclerItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToRoot is false because RecyclerView adds the row itself, while the parent is still
     * passed so the row's layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(BuzzWeatherForecastRecyclerItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.title.text = item.title
        holder.binding.description.text = item.description
        /**
         * A null icon id clears the drawable, so a recycled row never keeps the previous cell's
         * icon; null texts show as empty in the same way.
         */
        holder.binding.icon.setImageDrawable(item.iconResId?.let { ResourcesCompat.getDrawable(context.resources, it, null) })
    }

    /**
     * The size is read live, so it follows the shared list after each refill.
     */
    override fun getItemCount(): Int = items.size
}
