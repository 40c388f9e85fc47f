/*
 * Declares the Retrofit GET request for a unit's custom preview message config, with the unit id
 * in the path.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.source.remote

import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The benefit server's custom preview message of a pop unit.
 */
interface CustomPreviewMessageHttpClient {
    /**
     * Retrofit puts unitId into the path segment, URL-encoding it.
     */
    @GET("pop/{unitId}/custom-preview-message")
    fun getCustomPreviewMessageConfig(@Path("unitId") unitId: String): Single<CustomPreviewMessageConfig>
}
