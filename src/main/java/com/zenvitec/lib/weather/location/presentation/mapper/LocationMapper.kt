package com.zenvitec.lib.weather.location.presentation.mapper

import com.zenvitec.lib.weather.location.domain.model.Location
import com.zenvitec.lib.weather.location.presentation.model.LocationModel
import java.util.regex.Pattern

class LocationMapper {

    // A location's name is stored as "<name>_<region>"
    fun transform(location: Location): LocationModel {
        // The limit of 2 splits only at the first "_", so "A_B_C" gives name "A" and region "B_C".
        val locationNames = location.name.split(Pattern.compile("_"), 2);
        // With no "_" in the name, the region falls back to the model's default empty string.
        if (locationNames.size < 2) {
            return LocationModel(location.code, locationNames[0]);
        }
        return LocationModel(location.code, locationNames[0], locationNames[1]);
    }

    fun transform(locationModel: LocationModel): Location {
        // The "_" is added only with a region, so a name without one round-trips unchanged.
        return Location(
            if (locationModel.region.isEmpty()) locationModel.name else "${locationModel.name}_${locationModel.region}",
            locationModel.code
        )
    }
}
