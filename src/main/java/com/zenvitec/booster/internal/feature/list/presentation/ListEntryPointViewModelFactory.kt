/*
 * Builds ListEntryPointViewModel instances for ViewModelProvider from the user-scoped
 * FetchListEntryPoints and the @UserId-qualified user id.
 */
package com.zenvitec.booster.internal.feature.list.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.list.domain.FetchListEntryPoints
import com.zenvitec.booster.internal.feature.user.di.UserId
import com.zenvitec.booster.internal.feature.user.di.UserScope
import javax.inject.Inject

@UserScope
internal class ListEntryPointViewModelFactory @Inject constructor(
    private val fetchListEntryPoints: FetchListEntryPoints,
    @UserId private val userId: String,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts any requested class that ListEntryPointViewModel can be assigned to, such as
        // ViewModel itself. Any other class raises IllegalArgumentException with no message.
        if (modelClass.isAssignableFrom(ListEntryPointViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ListEntryPointViewModel(
                fetchListEntryPoints,
                userId,
            ) as T
        }
        throw IllegalArgumentException()
    }
}
