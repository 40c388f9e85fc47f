/*
 * Loads one ad by its id from the repository and shows it, or an error, on the view, then runs the
 * participate action for that ad. onResume loads the ad unless a network failure set hasError, and
 * registers a receiver that reloads on a "postback_complete" local broadcast. onPause unregisters
 * that receiver. The loaded ad is kept in `ad`, and requestParticipation reads it before calling
 * AdService and holding the subscription in disposables. Load and participation both write
 * hasError: failures set it and successes clear it.
 */
package app.offerwall.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import ads.offerwall.VellezoSdk
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.vellezo.offerwall.network.AdService
import app.offerwall.detail.AdView.Reason
import app.offerwall.url.LandingUrlBuilder
import ads.offerwall.util.Logger
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.CustomDialog
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.AdRepository
import co.vellezo.offerwall.data.source.local.InstallPackages
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import retrofit2.HttpException

/**
 * 관리하는 리소스들:
 * 1. ad : [Ad]
 * 2. disposables
 * 3. Broadcast Receiver
 */
class AdPresenter(
    private val adId: Int,
    private val adRepository: AdRepository,
    private val view: AdView,
    private val context: Context
) : AdContract {

    /**
     * Set only when a loaded ad's id equals adId. While it is null, requestParticipation reports
     * error 304.
     */
    private var ad: Ad? = null
    /**
     * Only the first onResume load passes "ad_list" as its source; every later one passes
     * "refresh".
     */
    private var initialLoadDone = false

    /**
     * While true, onResume skips its load, but the broadcast receiver and the participation paths
     * still call loadAd.
     */
    private var hasError = false
    private val disposables = CompositeDisposable()

    /**
     * Reloads the ad only between onResume, which registers this receiver, and onPause, which
     * removes it.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadAd("refresh")
        }
    }

    init {
        // Gives the view its presenter at construction, before any lifecycle call.
        view.setPresenter(this)
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver)
    }

    override fun onResume() {
        if (!hasError) {
            // The flag flips inside the branch, so the first resume sends "ad_list" and the second
            // sends "refresh".
            loadAd(if (!initialLoadDone) {
                initialLoadDone = true
                "ad_list"
            } else {
                "refresh"
            })
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(
            refreshReceiver,
            IntentFilter("postback_complete")
        )

        // The safe calls skip fetchAdId when no initialized SDK instance is returned.
        val vellezoSdk = VellezoSdk.getInitializedInstance()
        vellezoSdk?.params?.fetchAdId(context)
    }

    /**
     * Shows loading, then asks the repository for adId, with `from` as the source tag; the
     * callback below handles the result.
     */
    override fun loadAd(from: String) {
        view.setLoadingIndicator(true)
        adRepository.getAd(adId, from, object : AdDataSource.GetAdCallback {
            override fun onAdLoaded(ad: Ad?) {
                // The indicator is cleared before the isActive check here, but only after it on
                // failure.
                view.setLoadingIndicator(false)
                if (!view.isActive()) {
                    return
                }
                // A null ad only clears the indicator.
                if (ad != null) {
                    // If the id differs, the view shows an error and a title from the SDK's title
                    // provider, and the stored ad and hasError keep their values.
                    if (ad.id == adId) {
                        hasError = false
                        view.hideErrorView()
                        this@AdPresenter.ad = ad
                        view.showAd(ad)
                    } else {
                        view.showErrorView()
                        view.setTitle(VellezoSdk.instance.titleProvider.title)
                    }
                }
            }

            override fun onDataNotAvailable(error: Throwable) {
                Logger.log("@#@# error=%s", error.localizedMessage)
                if (!view.isActive()) {
                    return
                }
                view.setLoadingIndicator(false)
                // HTTP failures show the parsed body and leave hasError as it is; other failures
                // set it, which stops later onResume loads.
                if (error is HttpException) {
                    val exception = error as HttpException
                    val response = exception.response()
                    val gson = GsonBuilder().create()

                    try {
                        // Parses the error body as VellezoError JSON. An IOException while reading
                        // it means no error is shown.
                        val vellezoError: VellezoError? = gson.fromJson(response!!.errorBody()?.string(), VellezoError::class.java)
                        // Gson returns null for a null body, so nothing is shown then.
                        if (vellezoError != null) view.showError(vellezoError)
                    } catch (ignore: IOException) {
                        // 응답 본문을 읽지 못하면 무시한다
                    } catch (ignore: JsonParseException) {
                        // A body that is not VellezoError JSON shows no error.
                    }

                } else {
                    hasError = true
                    view.showErrorView()
                }
                // Reached for every failure while the view is active, after the view is updated.
                VellezoSdk.instance.eventListener?.onFailure(error)
            }
        })
    }

    /**
     * Guards run in order: no ad gives 304, time cap only shows EXCEED_TIME_CAP, completed gives
     * 309, and a CPI ad whose package is installed gives 310. Only then is the server called.
     */
    override fun requestParticipation() {
        // The local copy lets the smart cast hold, and the callbacks keep this ad even if a reload
        // replaces the field.
        val ad = ad
        if (ad == null) {
            VellezoSdk.instance.eventListener?.onError(VellezoError(304, "해당 광고를 찾을 수 없습니다."))
            return
        }
        if (ad.adStatus == Ad.AdStatus.EXCEED_TIME_CAP) {
            view.showParticipateError(Reason.EXCEED_TIME_CAP)
            return
        }
        if (ad.isCompleted) {
            VellezoSdk.instance.eventListener?.onError(VellezoError(309, "이미 참여한 이벤트 입니다."))
            view.showParticipateError(Reason.ALREADY_DONE)
            return
        }
        if (ad.isCostPerInstall && VellezoSdk.instance.isPackageInstalled(ad.packageName!!)) {
            VellezoSdk.instance.eventListener?.onError(VellezoError(310, "앱이 이미 설치되어 있습니다."))
            view.showParticipateError(Reason.ALREADY_INSTALLED)
            return
        }

        val disposable = AdService.participate(adId)
            .subscribe({ result ->
                hasError = false
                if (ad.isCostPerInstall) {
                    // Stores the ad id, package name and click key locally for CPI ads.
                    InstallPackages.insertPackageInfo(context, ad.id, ad.packageName, result.clickKey)
                }
                // 오퍼월 클릭 유예시간 설정한다면, 시간 지난 후 클릭 성공 처리하도록 데이터 설정
                val completeDelayTime = result.completeDelayTime
                if (completeDelayTime != null) {
                    // The value is in seconds, so 30 posts trackClick after 30 * 1000L = 30000 ms
                    // on the looper of the thread running this callback.
                    val delayTime = completeDelayTime.toInt()
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            VellezoSdk.instance.trackClick(result.clickKey)
                        }
                    }, delayTime * 1000L)
                }

                val landingUrl = LandingUrlBuilder.build(result.landingUrl)
                if (landingUrl.startsWith("market://") && !VellezoSdk.instance.isGooglePlayInstalled()) {
                    view.showParticipateError(Reason.NOT_FOUND_PLAYSTORE)
                    return@subscribe
                }
                VellezoSdk.instance.eventListener?.onParticipated()
                view.landing(landingUrl)
            }, { throwable ->
                Logger.log("@#@# error=%s", throwable.localizedMessage)
                // Every participation failure sets hasError, even when the reload below later
                // clears it.
                hasError = true
                var vellezoError = VellezoError()
                if (throwable is HttpException) {
                    val exception = throwable as HttpException
                    val httpStatusCode = exception.code()
                    // Any 4xx, for example 404 / 100 == 4, is read as an VellezoError and the ad is
                    // reloaded. A dialog in the body replaces the error display.
                    if (httpStatusCode / 100 == 4) {
                        val response = exception.response()
                        val gson = GsonBuilder().create()

                        try {
                            // The elvis operator keeps the default VellezoError when the body
                            // parses to null.
                            vellezoError = gson.fromJson(response!!.errorBody()!!.string(), VellezoError::class.java) ?: vellezoError
                            // The reload comes before the dialog check, so it runs with or without
                            // a dialog. If reading or parsing throws, it is skipped.
                            loadAd("refresh")
                            val dialog: CustomDialog? = vellezoError.dialog
                            if (dialog != null) {
                                view.showDialog(dialog)
                                return@subscribe
                            }
                        } catch (ignore: IOException) {
                            // 응답 본문을 읽지 못하면 기본 오류로 처리한다
                        } catch (ignore: JsonParseException) {
                            // A body that is not VellezoError JSON is handled as the default error.
                        }
                        // Reached when there is no dialog or when parsing failed. The listener
                        // gets a new error with only the code and message.
                        view.showError(vellezoError)
                        VellezoSdk.instance.eventListener?.onError(VellezoError(vellezoError.code, vellezoError.message))
                        return@subscribe
                    }
                }
                // 네트워크가 끊기거나 서버 다운이 되거나
                VellezoSdk.instance.eventListener?.onFailure(throwable)
                // Non-HTTP and non-4xx failures report onFailure and reload the ad.
                loadAd("refresh")
            }, EmptyRunnable)
        // Holds the subscription so it can be disposed with the others.
        disposables.add(disposable)
    }

}
