/*
 * Shows current weather and a short hourly or daily forecast for one location, and lets the user
 * switch forecast mode, open a details link or move to the saved locations screen. onCreate
 * injects the two use cases. onResume takes the saved location, or resolves a city from the
 * latitude and longitude arguments. updateLocation stores that location, clears cached forecasts
 * and calls fetchWeather, which binds current conditions and fills the forecast list. The hourly
 * and daily buttons reuse cached items when present and otherwise request them for the selected
 * location.
 */
package com.zenvitec.lib.weather.weather.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.Single
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.weather.location.data.LocationModule
import com.zenvitec.lib.weather.location.domain.DaggerLocationComponent
import com.zenvitec.lib.weather.location.domain.LocationUseCase
import com.zenvitec.lib.weather.location.presentation.SavedLocationsFragment
import com.zenvitec.lib.weather.location.presentation.model.LocationModel
import com.zenvitec.lib.weather.weather.data.WeatherModule
import com.zenvitec.lib.weather.weather.domain.DaggerWeatherComponent
import com.zenvitec.lib.weather.weather.domain.WeatherUseCase
import com.zenvitec.lib.weather.weather.presentation.model.CurrentWeatherModel
import com.zenvitec.lib.weather.weather.presentation.model.WeatherForecastItemModel
import com.zenvitec.lib.weather.weather.presentation.model.WeatherForecastModel
import com.zenvitec.weather.databinding.BuzzWeatherFragmentZenvitecAndroidWeatherBinding
import java.util.Locale

class WeatherFragment : Fragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView, so the non-null binding
     * getter below throws outside that window.
     */
    private var _binding: BuzzWeatherFragmentZenvitecAndroidWeatherBinding? = null

    /**
     * Set in onViewCreated, so updateForecasts must not run before the view exists.
     */
    private lateinit var adapter: WeatherForecastAdapter

    internal val locationUseCase = LocationUseCase()
    internal val weatherUseCase = WeatherUseCase()

    private val binding get() = _binding!!

    val ARG_LATITUDE = "ARG_LATITUDE"

    val ARG_LONGITUDE = "ARG_LONGITUDE"

    private var longitude: String? = null
    private var latitude: String? = null
    /**
     * Null until the first location arrives; while null, the forecast buttons only toggle their
     * selected state and load nothing.
     */
    private var selectedLocation: LocationModel? = null

    /**
     * Per-location caches for each forecast mode; updateLocation resets both to null so a new
     * location is fetched again.
     */
    private var hourlyWeatherItems: List<WeatherForecastItemModel>? = null
    private var dailyWeatherItems: List<WeatherForecastItemModel>? = null
    /**
     * Detail link from the most recently loaded forecast, hourly or daily, so it follows whichever
     * mode was fetched last.
     */
    private var moreLink: String? = null

    /**
     * Passed as the item count to every forecast request.
     */
    private val forecastsMaxCount: Int = 4

    /**
     * The same list instance is handed to the adapter, so updateForecasts changes it in place
     * rather than replacing it.
     */
    private var weatherForecastItemModels: ArrayList<WeatherForecastItemModel> = arrayListOf()

    /**
     * The description goes into one of two text views: with an air quality value of zero or more,
     * the fine dust block and the main description show; otherwise only the alternative
     * description shows.
     */
    private fun bind(model: CurrentWeatherModel) {
        binding.currentTemperature.text = model.currentTemperature
        binding.highLowTemperature.text = "${model.maxTemperature}/${model.minTemperature}"
        model.iconResId?.let {
            context?.let { context ->
                binding.weatherIcon.setImageDrawable(ResourcesCompat.getDrawable(context.resources, it, null))
            }
        }
        binding.weatherDescription.text = model.description
        binding.weatherDescriptionAlternative.text = model.description
        // Overwritten in the branch below when an air quality value exists; otherwise it keeps the
        // plain toString text, for example "null".
        binding.fineDust.text = model.airQuality.toString()
        binding.rainingChance.text = "${model.precipitation}%"

        if (model.airQuality != null && model.airQuality!! >= 0) {
            binding.fineDustContainer.visibility = View.VISIBLE
            binding.weatherDescriptionAlternative.visibility = View.GONE
            binding.weatherDescription.visibility = View.VISIBLE

            binding.fineDust.text = getText(model.airQualityDescriptionResId)
            binding.fineDustIndicator.setBackgroundResource(model.airQualityResId)
        } else {
            binding.fineDustContainer.visibility = View.GONE
            binding.weatherDescriptionAlternative.visibility = View.VISIBLE
            binding.weatherDescription.visibility = View.GONE
        }
    }

    /**
     * Starts two independent requests for the location code. Because doOnSuccess comes before
     * onErrorReturn, a failed request binds nothing and the views keep their previous contents.
     */
    private fun fetchWeather(code: String) {
        weatherUseCase
            .getCurrentWeather(code)
            .doOnSuccess { bind(it) }
            .onErrorReturn { CurrentWeatherModel() }
            .subscribe({}, { error -> BuzzLog.e(TAG, error) })

        weatherUseCase
            .getHourlyWeather(code, forecastsMaxCount)
            .doOnSuccess { model ->
                moreLink = model.url
                hourlyWeatherItems = model.items
                updateForecasts(model.items)
            }
            .onErrorReturn { WeatherForecastModel() }
            .subscribe({}, { error -> BuzzLog.e(TAG, error) })
    }

    /**
     * Both use cases are injected only inside this block, so injection needs arguments and an
     * attached context; newInstance always sets arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            longitude = it.getString(ARG_LONGITUDE)
            latitude = it.getString(ARG_LATITUDE)

            context?.let { context ->
                DaggerWeatherComponent.builder()
                    .weatherModule(
                        WeatherModule(
                            context.applicationContext,
                            Locale.getDefault().language
                        )
                    )
                    .build()
                    .inject(weatherUseCase)

                DaggerLocationComponent.builder()
                    .locationModule(
                        LocationModule(
                            context.applicationContext,
                            Locale.getDefault().language,
                            Locale.getDefault().country
                        )
                    )
                    .build()
                    .inject(locationUseCase)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BuzzWeatherFragmentZenvitecAndroidWeatherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    /**
     * getSelectedLocation is used like a Maybe: a value goes to updateLocation, and completion
     * without a value means nothing is saved.
     */
    override fun onResume() {
        super.onResume()

        locationUseCase.getSelectedLocation()
            .doOnComplete {
                // No saved location: resolve the city from the given coordinates
                if (latitude != null && longitude != null) {
                    // On a lookup failure the empty fallback model comes after doOnSuccess, so
                    // updateLocation is not called with it.
                    locationUseCase
                        .getCity(latitude!!, longitude!!)
                        .doOnSuccess { location -> updateLocation(location) }
                        .onErrorResumeNext { Single.just(LocationModel("", "")) }
                        .subscribe({}, { error -> BuzzLog.e(TAG, error) })
                } else if (selectedLocation == null) {
                    // An exception thrown inside doOnComplete reaches the subscribe error handler
                    // below and is logged, so it does not crash the fragment.
                    throw Exception("To use weather widget, location info must be specified")
                }
            }
            .doOnSuccess { updateLocation(it) }
            .subscribe({}, { error -> BuzzLog.e(TAG, error) })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.weatherForecastList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // requireContext is safe here because onViewCreated runs while the fragment is attached.
        adapter = WeatherForecastAdapter(weatherForecastItemModels, requireContext())
        binding.weatherForecastList.adapter = adapter

        // Hourly is the default mode, matching fetchWeather, which loads hourly items first.
        binding.hourlyWeatherButton.isSelected = true
        binding.hourlyWeatherButton.setOnClickListener {
            binding.hourlyWeatherButton.isSelected = true
            binding.dailyWeatherButton.isSelected = false

            val selectedLocation = selectedLocation ?: return@setOnClickListener

            if (hourlyWeatherItems == null) {
                weatherUseCase
                    .getHourlyWeather(selectedLocation.code, forecastsMaxCount)
                    .doOnSuccess { model ->
                        moreLink = model.url
                        hourlyWeatherItems = model.items
                        updateForecasts(model.items)
                    }
                    .onErrorReturn {
                        // Clears the list on failure so it does not keep items from the other
                        // mode.
                        updateForecasts(arrayListOf())
                        WeatherForecastModel()
                    }
                    .subscribe({}, { error -> BuzzLog.e(TAG, error) })
            } else {
                updateForecasts(hourlyWeatherItems!!)
            }
        }

        binding.dailyWeatherButton.setOnClickListener {
            binding.hourlyWeatherButton.isSelected = false
            binding.dailyWeatherButton.isSelected = true

            val selectedLocation = selectedLocation ?: return@setOnClickListener

            if (dailyWeatherItems == null) {
                weatherUseCase
                    .getDailyWeather(selectedLocation.code, forecastsMaxCount)
                    .doOnSuccess { model ->
                        moreLink = model.url
                        dailyWeatherItems = model.items
                        updateForecasts(model.items)
                    }
                    .onErrorReturn {
                        updateForecasts(arrayListOf())
                        WeatherForecastModel()
                    }
                    .subscribe({}, { error -> BuzzLog.e(TAG, error) })
            } else {
                updateForecasts(dailyWeatherItems!!)
            }
        }

        binding.moreButton.setOnClickListener {
            // Falls back to a fixed link when no forecast has supplied one yet.
            val link = moreLink ?: "https://m.accuweather.com"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }

        binding.locationContainer.setOnClickListener {
            // Replace this fragment's container with the saved locations screen
            val containerId = (view.parent as ViewGroup).id
            val fragment = SavedLocationsFragment
                .newInstance(selectedLocation?.code)
            activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(containerId, fragment)
                ?.addToBackStack(null)
                ?.commit()
        }
    }

    /**
     * Needs both the adapter and the binding, so it must run after onViewCreated and before
     * onDestroyView. Scrolling to 0 resets the horizontal list after a mode or location change.
     */
    private fun updateForecasts(items: List<WeatherForecastItemModel>) {
        weatherForecastItemModels.clear()
        weatherForecastItemModels.addAll(items)
        adapter.notifyDataSetChanged()
        binding.weatherForecastList.scrollToPosition(0)
    }

    /**
     * Resets the buttons to hourly because fetchWeather reloads hourly items for the new code.
     */
    private fun updateLocation(model: LocationModel) {
        selectedLocation = model
        hourlyWeatherItems = null
        dailyWeatherItems = null
        binding.hourlyWeatherButton.isSelected = true
        binding.dailyWeatherButton.isSelected = false
        binding.location.text = model.name
        fetchWeather(model.code)
    }

    companion object {
        const val TAG = "WeatherFragment"

        @JvmStatic
        fun newInstance(latitude: String, longitude: String) =
            WeatherFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_LATITUDE, latitude)
                    putString(ARG_LONGITUDE, longitude)
                }
            }
    }
}
