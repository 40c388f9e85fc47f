/*
 * Retrofit interface that AdService turns into one client per base URL. Paths have no leading
 * slash, so they resolve under the base URL's own path, which AdService always ends with a slash.
 * GET calls send the shared params as query parameters, and POST calls send them as form fields.
 */
package co.vellezo.offerwall.network

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.AdList
import co.vellezo.offerwall.data.Participate
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The offerwall server's calls (list and detail on the list / logic hosts, postbacks on the postback host). */
interface OfwApi {
    /** The whole list; the answer's X-Expired-At header says until when it may be cached. */
    @GET("ofw/ads")
    fun getAdList(@Query("from") from: String, @QueryMap params: Map<String, String>): Observable<Response<AdList>>

    /**
     * One ad's detail, with the ad id in the path and the same query parameters as the list.
     */
    @GET("ofw/ads/{id}")
    fun getAd(@Path("id") id: Int, @Query("from") from: String, @QueryMap params: Map<String, String>): Observable<Ad>

    /**
     * Form-encoded, so the params travel as body fields instead of in the query.
     */
    @FormUrlEncoded
    @POST("ofw/ads/{id}/participate")
    fun participate(@Path("id") id: Int, @FieldMap params: Map<String, String>): Observable<Participate>

    /**
     * click_key goes as its own form field next to the shared params.
     */
    @FormUrlEncoded
    @POST("ofw/clicks")
    fun click(@Field("click_key") clickKey: String, @FieldMap params: Map<String, String>): Observable<Unit>

    @FormUrlEncoded
    @POST("ofw/postbacks/install")
    fun install(@Field("click_key") clickKey: String, @FieldMap params: Map<String, String>): Observable<Unit>
}
