/*
 * Routes ad requests between the local cache and the server, and broadcasts refresh requests.
 * getAdList answers from the cache only when it is not marked dirty, not empty, and the remote
 * side reports it unexpired. Otherwise it fetches, stores the ads and tabs, clears the dirty flag
 * and answers with the stored copy. refresh marks the cache dirty before emitting, so screens
 * reloading on the signal reach the server.
 */
package co.vellezo.offerwall.data.source

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tab
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The ads the screens show: the list comes from the cache while it is fresh, otherwise from the
 * server, whose answer then refills the cache. Single ads always come from the server.
 */
class AdRepository(
    private val localDataSource: LocalAdDataSource,
    private val remoteDataSource: RemoteAdDataSource
) : AdDataSource {

    private var cacheIsDirty = false
    /**
     * PublishSubject: only subscribers present at emission hear a refresh.
     */
    private val refreshSubject = PublishSubject.create<Unit>()

    /** Emits whenever the screens should load the list again (see [refresh]). */
    val refreshes: Observable<Unit> get() = refreshSubject

    fun setCacheIsDirty(dirty: Boolean) {
        cacheIsDirty = dirty
    }

    fun clearAll() {
        localDataSource.clear()
        // Marked dirty as well, so the next list request goes to the server.
        cacheIsDirty = true
    }

    /** Marks the cache stale and asks the open screens to load again. */
    fun refresh() {
        cacheIsDirty = true
        refreshSubject.onNext(Unit)
    }

    override fun getAd(id: Int, from: String, callback: AdDataSource.GetAdCallback) {
        remoteDataSource.getAd(id, from, object : AdDataSource.GetAdCallback {
            override fun onAdLoaded(ad: Ad?) {
                // A null ad is passed on without touching the cache.
                ad?.let { localDataSource.saveAd(it) }
                callback.onAdLoaded(ad)
            }

            override fun onDataNotAvailable(error: Throwable) {
                callback.onDataNotAvailable(error)
            }
        })
    }

    override fun getAdList(from: String, callback: AdDataSource.LoadAdListCallback) {
        if (!cacheIsDirty && !localDataSource.isEmpty() && !remoteDataSource.isExpired()) {
            localDataSource.getAdList(from, callback)
            return
        }
        remoteDataSource.getAdList(from, object : AdDataSource.LoadAdListCallback {
            override fun onAdListLoaded(adList: List<Ad>, tabList: List<Tab>) {
                localDataSource.saveAdList(adList)
                localDataSource.saveTabList(tabList)
                cacheIsDirty = false
                // Answers with the cache's copy after saving, while the tabs go on as received.
                callback.onAdListLoaded(localDataSource.getAdListWithSync(), tabList)
            }

            override fun onDataNotAvailable(throwable: Throwable) {
                callback.onDataNotAvailable(throwable)
            }
        })
    }

    override fun getCachedAdList(tabSlug: String, callback: AdDataSource.LoadAdListCallback2) {
        // Cache only; the server is never asked here.
        localDataSource.getCachedAdList(tabSlug, callback)
    }
}
