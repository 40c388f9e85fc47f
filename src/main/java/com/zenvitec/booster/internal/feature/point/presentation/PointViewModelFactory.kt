/*
 * Builds PointViewModel from the injected FetchPoint and the logged-in user's id, the same way
 * each time create is called.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.point.domain.FetchPoint
import com.zenvitec.booster.internal.feature.user.di.UserId
import javax.inject.Inject

internal class PointViewModelFactory @Inject constructor(
    private val fetchPoint: FetchPoint,
    @UserId private val userId: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class other than PointViewModel or one of its supertypes throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(PointViewModel::class.java)) {
            return PointViewModel(fetchPoint, userId) as T
        }
        throw IllegalArgumentException()
    }
}
