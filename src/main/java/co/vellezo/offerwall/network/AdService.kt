/*
 * Turns each offerwall call into a Retrofit request. api() picks or builds the client for the
 * call's host, params() builds the shared request parameters, and onMain() sets the threads. The
 * clients map is the only shared state; api() and reset() are synchronized on the object, so
 * neither sees it half-changed. api() and params() run when a method is called, on the caller's
 * thread, not when the Observable is subscribed, so the parameters are those of that moment.
 */
package co.vellezo.offerwall.network

import ads.offerwall.VellezoSdk
import ads.offerwall.util.RewardConfig
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.AdList
import co.vellezo.offerwall.data.Participate
import com.google.gson.GsonBuilder
import com.zenvitec.lib.endpoint.ServerUrlSettings
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The offerwall server calls, each run on the io scheduler and answered on the main thread. The
 * hosts are those of [VellezoSdk.apiConfig] (moved by the server-address setting); [reset] drops
 * the clients after the server mode changes.
 */
object AdService {
    /** The server's date form, e.g. 2024-05-01T10:00:00+0900. */
    private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
    /**
     * Keyed by the localized base URL, so a changed server-address setting gets a fresh client
     * while old ones stay until reset.
     */
    private val clients = HashMap<String, OfwApi>()

    @Synchronized
    private fun api(baseUrl: String): OfwApi {
        // Retrofit needs a base URL ending in one slash; trimming first makes bases ending in
        // "v1", "v1/" and "v1//" all end in "v1/", so they share one client.
        val url = ServerUrlSettings.localize(baseUrl).trimEnd('/') + "/"
        return clients.getOrPut(url) {
            // The Gson converter parses dates in DATE_FORMAT, and the RxJava2 adapter lets OfwApi
            // return Observables.
            Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat(DATE_FORMAT).create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(OfwApi::class.java)
        }
    }

    /** The SDK's request parameters (app, device, user) and the session's tracking ids. */
    private fun params(): Map<String, String> {
        val result = HashMap<String, String>()
        // Before the SDK is initialized, only the session's ids are sent.
        if (VellezoSdk.isInitialized) {
            result.putAll(VellezoSdk.params.requestParams)
        }
        // Session values go in after the SDK's, so they win on a shared key; null values are left
        // out instead of being sent empty.
        VellezoSdk.session.toParams().forEach { (key, value) -> if (value != null) result[key] = value }
        return result
    }

    /**
     * subscribeOn puts the request on an io thread, and observeOn delivers every result and error
     * on the main thread.
     */
    private fun <T> Observable<T>.onMain(): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @Synchronized
    fun reset() {
        // Drops every cached client, so the next call builds one for the current base URL.
        clients.clear()
    }

    /**
     * Returns the whole Response, so callers can read the status and the expiry header; a non-2xx
     * answer arrives as a Response, not an error. doOnNext runs on the io thread before delivery,
     * so reward types are updated before the caller sees the list. An answer without a body or
     * without rewardTypes leaves them as they were.
     */
    fun getAdList(from: String): Observable<Response<AdList>> =
        api(VellezoSdk.apiConfig.logicListUrl).getAdList(from, params())
            .doOnNext { response -> response.body()?.rewardTypes?.let { RewardConfig.update(it) } }
            .onMain()

    /**
     * This and the calls below return the body alone, so a non-2xx answer reaches the subscriber
     * as an HttpException error.
     */
    fun getAd(id: Int, from: String): Observable<Ad> =
        api(VellezoSdk.apiConfig.logicUrl).getAd(id, from, params()).onMain()

    fun participate(id: Int): Observable<Participate> =
        api(VellezoSdk.apiConfig.logicUrl).participate(id, params()).onMain()

    fun sendClick(clickKey: String): Observable<Unit> =
        api(VellezoSdk.apiConfig.logicUrl).click(clickKey, params()).onMain()

    /**
     * Install postbacks go to the postback host; the other single-ad calls use the logic host.
     */
    fun sendInstall(clickKey: String): Observable<Unit> =
        api(VellezoSdk.apiConfig.postbackUrl).install(clickKey, params()).onMain()
}
