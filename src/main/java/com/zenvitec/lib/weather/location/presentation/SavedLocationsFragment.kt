/*
 * Shows the saved locations and a location search, swapping between two lists as the search box
 * fills or empties. onCreate injects the use case and loads saved locations into `locations`,
 * while onViewCreated builds one LocationAdapter over `locations` and another over
 * `searchResultLocations`, so the screen updates by changing those lists and notifying the
 * adapters. The adapters report clicks as list positions through PublishSubjects. The fragment
 * maps the clicked model to a Location, calls the use case, and edits the list only once that call
 * completes. Every use-case call is wrapped so an error is logged and turned into an empty list or
 * a completion.
 */
package com.zenvitec.lib.weather.location.presentation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.weather.location.data.LocationModule
import com.zenvitec.lib.weather.location.domain.DaggerLocationComponent
import com.zenvitec.lib.weather.location.domain.LocationUseCase
import com.zenvitec.lib.weather.location.domain.model.Location
import com.zenvitec.lib.weather.location.presentation.mapper.LocationMapper
import com.zenvitec.lib.weather.location.presentation.model.LocationModel
import com.zenvitec.weather.R
import com.zenvitec.weather.databinding.BuzzWeatherFragmentZenvitecSavedLocationsBinding
import java.util.Locale

class SavedLocationsFragment : Fragment() {
  private var _binding: BuzzWeatherFragmentZenvitecSavedLocationsBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; reading it outside that window throws
   * because `_binding` is null.
   */
  private val binding get() = _binding!!

  private lateinit var savedLocationAdapter: LocationAdapter
  private lateinit var searchResultAdapter: LocationAdapter

  internal val locationMapper = LocationMapper()
  internal val useCase = LocationUseCase()
  /**
   * Given to the saved-location adapter, and every change here is followed by a notify call on
   * that adapter.
   */
  private var locations = ArrayList<LocationModel>()
  private var searchResultLocations = ArrayList<LocationModel>()
  /**
   * True whenever the search box holds text; the back button reads it to decide between clearing
   * the search and leaving the screen.
   */
  private var isSearching = false
  /**
   * An instance property, so newInstance reads the key from the fragment it has just created.
   */
  val ARG_SELECTED_LOCATION_CODE = "ARG_SELECTED_LOCATION_CODE"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // With no arguments nothing is injected or loaded; newInstance always sets arguments.
    arguments?.also { args ->
      val selectedCode = args.getString(ARG_SELECTED_LOCATION_CODE)
      // Inject the use case's dependencies before loading the saved locations
      context?.also {
        DaggerLocationComponent.builder()
            .locationModule(
                LocationModule(
                    it.applicationContext,
                    Locale.getDefault().language,
                    Locale.getDefault().country
                )
            )
            .build()
            .inject(useCase)
      }
      getSavedLocations()
          .doOnSuccess {
            // Appends to the list rather than replacing it, since onCreate runs once per fragment
            // instance.
            locations.also { list ->
              list.addAll(it.map { model ->
                model.apply {
                  // Marks each loaded model selected when its code equals the passed code; with
                  // "X" passed, only the model whose code is "X" is selected.
                  selected = model.code == selectedCode
                }
              })
              // The load can finish before onViewCreated has built the adapter, in which case the
              // adapter simply starts from the filled list.
              if (::savedLocationAdapter.isInitialized) savedLocationAdapter.notifyDataSetChanged()
            }
          }
          .subscribe({}, { e -> BuzzLog.e("SavedLocationsFragment", e) })
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    _binding =
      BuzzWeatherFragmentZenvitecSavedLocationsBinding
          .inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    binding.savedLocations.layoutManager = LinearLayoutManager(context)
    binding.searchResult.layoutManager = LinearLayoutManager(context)

    context?.also {
      savedLocationAdapter = createSavedLocationAdapter()
      binding.savedLocations.adapter = savedLocationAdapter

      searchResultAdapter = createSearchResultAdapter()
      binding.searchResult.adapter = searchResultAdapter
    }

    // While searching, the first press clears the query and a second press pops the back stack.
    binding.backButton.setOnClickListener {
      if (isSearching) {
        clearSearch()
      } else {
        activity?.supportFragmentManager?.popBackStack()
      }
    }

    binding.search.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // Evaluates to true for null or non-empty text, so "a" gives true and "" gives false.
        isSearching = !(s != null && s.isEmpty())
        if (isSearching) {
          binding.searchResult.visibility = View.VISIBLE
          binding.savedLocations.visibility = View.GONE
        } else {
          binding.searchResult.visibility = View.GONE
          binding.savedLocations.visibility = View.VISIBLE
        }
      }

      override fun beforeTextChanged(
          s: CharSequence?,
          start: Int,
          count: Int,
          after: Int
      ) {
      }

      override fun onTextChanged(
          s: CharSequence?,
          start: Int,
          before: Int,
          count: Int
      ) {
        // Every text change, including the empty text left by a clear, starts its own search, and
        // the results replace the whole result list.
        s?.also {
          searchLocations(it.toString())
              .doOnSuccess {
                searchResultLocations.also { list ->
                  list.clear()
                  list.addAll(it)
                  searchResultAdapter.notifyDataSetChanged()
                }
              }
              .subscribe({}, { e -> BuzzLog.e("SavedLocationsFragment", e) })
        }
      }
    })
  }

  /**
   * Clearing fires the TextWatcher, which resets isSearching and shows the saved list again.
   */
  private fun clearSearch() {
    binding.search.text.clear()
  }

  private fun createSavedLocationAdapter(): LocationAdapter {
    // Out-of-range positions are ignored. After the selection is stored, only the clicked index
    // keeps `selected` set.
    val selectRequest = PublishSubject.create<Int>().apply {
      doOnNext { position ->
        if (position !in locations.indices) return@doOnNext
        locationMapper.transform(locations[position])
            .let(
                ::selectLocation
            )
            .doOnComplete {
              locations.forEachIndexed { index, locationModel ->
                locationModel.selected = index == position
              }
              savedLocationAdapter.notifyDataSetChanged()
            }
            .subscribe(
                { },
                { e -> BuzzLog.e(TAG, e) }
            )
      }
          .subscribe({}, { e -> BuzzLog.e(TAG, e) })
    }
    // After removal completes, the model is dropped at the same position, and the adapter is told
    // about just that one row.
    val deleteRequest = PublishSubject.create<Int>().apply {
      doOnNext { position ->
        if (position < locations.size && position >= 0) {
          locationMapper.transform(locations[position])
              .let(
                  ::removeLocation
              )
              .doOnComplete {
                locations.removeAt(position)
                savedLocationAdapter.notifyItemRemoved(position)
              }
              .subscribe(
                  { },
                  { e -> BuzzLog.e(TAG, e) }
              )
        }
      }
          .subscribe({}, { e -> BuzzLog.e(TAG, e) })
    }
    return LocationAdapter(
        locations,
        requireContext(),
        R.layout.buzz_weather_saved_location_recycler_item,
        selectRequest,
        deleteRequest
    )
  }

  private fun createSearchResultAdapter(): LocationAdapter {
    val selectRequest = PublishSubject.create<Int>().apply {
      doOnNext { position ->
        if (position !in searchResultLocations.indices) return@doOnNext
        // Clearing the query switches the view back to the saved list before the location is
        // added.
        binding.search.text.clear()
        val selectedLocation = searchResultLocations[position]
        val location = locationMapper.transform(selectedLocation)
        addLocation(location)
            .doOnComplete {
              // Skips adding a model that LocationModel equality already finds in the saved list.
              if (!locations.contains(selectedLocation)) {
                locations.add(selectedLocation)
              }
              selectLocation(location)
                  .doOnComplete {
                    locations.forEach {
                      // Matches on code rather than index, so the right row is marked even when an
                      // equal model was already saved elsewhere in the list.
                      it.selected = selectedLocation.code == it.code
                    }
                    savedLocationAdapter.notifyDataSetChanged()
                  }
                  .subscribe(
                      { },
                      { e -> BuzzLog.e(TAG, e) })
            }
            .subscribe(
                { },
                { e -> BuzzLog.e(TAG, e) }
            )
      }
          .subscribe({}, { e -> BuzzLog.e(TAG, e) })
    }
    // The search adapter gets no delete subject, since results can only be picked.
    return LocationAdapter(
        searchResultLocations,
        requireContext(),
        R.layout.buzz_weather_search_location_recycler_item,
        selectRequest
    )
  }

  private fun getSavedLocations() =
    useCase.getSavedLocations()
        .onErrorResumeNext { e ->
          BuzzLog.e(TAG, "error during getting locations", e)

          // The caller's doOnSuccess still runs after an error, but with nothing to add.
          Single.just(ArrayList())
        }

  private fun searchLocations(query: String) =
    useCase.searchLocations(query)
        .onErrorResumeNext { e ->
          BuzzLog.e(TAG, "error during searching locations", e)

          Single.just(ArrayList())
        }

  private fun selectLocation(location: Location) =
    useCase.selectLocation(location)
        .onErrorResumeNext { e ->
          BuzzLog.e(TAG, "error during select location", e)

          // Because failures become completion, the doOnComplete handlers in the adapters still
          // update the lists after a failed use-case call.
          Completable.complete()
        }

  private fun addLocation(location: Location) =
    useCase.addLocation(location)
        .onErrorResumeNext { e ->
          BuzzLog.e(TAG, "error during adding location", e)

          Completable.complete()
        }

  private fun removeLocation(location: Location) =
    useCase.removeLocation(location)
        .onErrorResumeNext { e ->
          BuzzLog.e(TAG, "error during removing location", e)

          Completable.complete()
        }

  companion object {
    const val TAG = "SavedLocationsFragment"

    @JvmStatic
    fun newInstance(selectedLocationCode: String?): SavedLocationsFragment {
      val fragment = SavedLocationsFragment()
      val args = Bundle().apply {
        putString(fragment.ARG_SELECTED_LOCATION_CODE, selectedLocationCode)
      }
      fragment.arguments = args
      return fragment
    }
  }
}
