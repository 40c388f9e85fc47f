/*
 * Reports app installs to the server when a click key was recorded for the installed package.
 * onReceive passes each package-added broadcast to a background thread, handlePackageAdded tells
 * the SDK's event listener and looks up the click key, and sendPostback calls
 * AdService.sendInstall. On success the stored package info is deleted and a local
 * "postback_complete" broadcast is sent. A 4xx HTTP error also deletes the info and logs the
 * server's message, while other errors leave it stored.
 */
package co.vellezo.offerwall.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ads.offerwall.VellezoSdk as OfferwallSdk
import co.vellezo.offerwall.network.AdService
import ads.offerwall.util.Logger
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.source.local.InstallPackages
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.Executors

class InstallReceiver : BroadcastReceiver() {
    /**
     * One worker thread keeps the handling off the main thread and runs broadcasts one at a time
     * in arrival order.
     */
    private val executor = Executors.newSingleThreadExecutor()

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        when (intent.action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                executor.execute {
                    val packageUri = intent.data
                    // A package-added intent carries a package: URI whose scheme-specific part is
                    // the package name.
                    val packageName = packageUri?.schemeSpecificPart
                    handlePackageAdded(context, packageName)
                }
            }
        }
    }

    companion object {

        fun handlePackageAdded(context: Context?, packageName: String?) {
            // The listener is told before the null checks, so it hears of every added package,
            // even with a null name.
            OfferwallSdk.instance.eventListener?.onPackageInstalled(packageName)
            Logger.d("@#@# check install packageName=%s", packageName)
            if (context == null) return
            if (packageName == null) return
            // Packages with no stored click key stop here and send no postback.
            val clickKey = InstallPackages.getClickKey(context, packageName) ?: return
            Logger.d("@#@# complete packageName=%s", packageName)
            sendPostback(context, clickKey, packageName)
        }

        private fun sendPostback(context: Context, clickKey: String, packageName: String) {
            AdService.sendInstall(clickKey)
                .subscribe(
                    {
                        // The stored entry is removed before local listeners are told the postback
                        // finished.
                        InstallPackages.deletePackageInfo(context, packageName)

                        // Send broadcast event
                        LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(Intent("postback_complete"))
                    },
                    { e ->
                        if (e is HttpException) {
                            // Integer division maps 400 to 499 onto 4; 5xx codes and non-HTTP
                            // errors keep the package info.
                            if ((e.code() / 100) == 4) {
                                val errorBody = e.response()?.errorBody()
                                val gson = GsonBuilder().create()
                                try {
                                    // Deletion comes first, so it still happens when reading or
                                    // parsing the error body throws; a null body makes fromJson
                                    // return null, and nothing is logged.
                                    InstallPackages.deletePackageInfo(context, packageName)
                                    val error = gson.fromJson(errorBody?.string(), VellezoError::class.java)
                                    if (error != null) Logger.i(error.message)
                                } catch (e: IOException) {
                                    // ignore
                                } catch (e: JsonParseException) {
                                    // ignore
                                }
                            }
                        }
                    },
                    {}
                )
        }
    }
}
