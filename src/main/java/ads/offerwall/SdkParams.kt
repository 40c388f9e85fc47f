/*
 * Collects app, device and advertising-id details and turns them into the parameter maps used for
 * templated URLs and API requests. The constructor fills fields through initialize only when it is
 * given a context. The advertising id arrives later from a background thread, so templateParams
 * and requestParams hold whatever has been set when they are read. Unset fields become empty
 * strings in those maps.
 */
package ads.offerwall

import android.content.Context
import android.content.pm.PackageManager.NameNotFoundException
import android.os.Build
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import ads.offerwall.util.Logger
import java.lang.ref.WeakReference

class SdkParams(context: Context?, appId: String?, appPackageName: String?) {
    var appId: String? = null
    var packageName: String? = null
        private set
    private var appName: String? = null
    private var firstInstallTime: Long = 0
    private var versionCode = 0
    private var versionName: String? = null
    private var installerPackage: String? = null
    var deviceModel: String? = null
        private set
    private var deviceBrand: String? = null
    private var displayId: String? = null
    private var osArch: String? = null
    var osVersion: String? = null
        private set
    var googleAdId: String? = ""
        private set
    /**
     * Set to true once the advertising-id lookup finishes, whether it succeeded or failed.
     */
    var latEnabled = false

    /**
     * Holds 1 when limit-ad-tracking is on and 0 otherwise, and is sent as is_lat and {IS_LAT}. It
     * stays 0 until a lookup succeeds.
     */
    var latFlag = 0
        private set

    /**
     * 앱이 자체적으로 관리하는 사용자 ID
     */
    var uid: String? = null
    var timeoutSeconds = 1800
    var gender = Gender.UNKNOWN

    /** The device's country and language, which ads may be limited to. */
    val country: String get() = java.util.Locale.getDefault().country
    /**
     * Both country and language re-read the default Locale on every access rather than caching it.
     */
    val language: String get() = java.util.Locale.getDefault().language

    init {
        if (context != null) {
            initialize(context, appId, appPackageName)
        }
    }

    fun initialize(context: Context, appId: String?, appPackageName: String?) {
        // A blank or missing app id or package name leaves every field at its default and starts
        // no advertising-id lookup.
        if (appId == null || appId.isBlank() || appPackageName == null || appPackageName.isBlank()) {
            Logger.log("Invalid parameters")
            return
        }
        try {
            this.appId = appId.trim()
            packageName = appPackageName.trim()
            // The lookup starts before the package details are read and runs on its own thread, so
            // it may finish before or after initialize returns.
            Thread(AdIdFetcher(context)).start()
            val packageManager = context.packageManager
            try {
                // A package that isn't installed leaves appName null here and versionCode 0 below.
                // versionName and firstInstallTime then keep their earlier values.
                val applicationInfo = packageManager.getApplicationInfo(appPackageName, 0)
                appName = packageManager.getApplicationLabel(applicationInfo).toString()
            } catch (e: NameNotFoundException) {
                appName = null
            }
            try {
                val packageInfo = packageManager.getPackageInfo(appPackageName, 0)
                versionCode = packageInfo.versionCode
                versionName = packageInfo.versionName
                // Stored in seconds, so 1,700,000,000,500 ms becomes 1,700,000,000.
                firstInstallTime = packageInfo.firstInstallTime / 1000
            } catch (e: NameNotFoundException) {
                versionCode = 0
            }
            installerPackage = packageManager.getInstallerPackageName(appPackageName)
            deviceModel = Build.MODEL
            deviceBrand = Build.MANUFACTURER
            displayId = Build.DISPLAY
            osArch = System.getProperty("os.arch")
            osVersion = Build.VERSION.RELEASE
        } catch (ex: Exception) {
            Logger.log("OfferSdk params initalization failed")
            ex.printStackTrace()
        }
    }

    /**
     * @param context context는 메모리에 오래 존재하지 않아야 하므로 WeakReference를 사용한다.
     * WeakReference - 가비지 컬렉션이 될 수 있게 연결(강쌍)을 유지하지 않는다 (weak Reference to an object is not kept alive if the object is reachable only by weak reference)
     */
    inner class AdIdFetcher(context: Context) : Runnable {
        /**
         * Resolves the advertising id and the limit-ad-tracking flag through reflection on the
         * Play services client, then stores them with setGoogleAdId. Any exception is logged and
         * leaves the earlier values in place. The context is held only weakly, so the lookup may
         * run after the caller's context is gone.
         */
        override fun run() {
            try {
                val clazz: Class<*> = AdvertisingIdClient::class.java
                val method = clazz.getDeclaredMethod("getAdvertisingIdInfo", Context::class.java)
                val adInfo = method.invoke(arrayOf<Class<*>>(Context::class.java), contextRef.get())

                // retrieve `id`
                val getId = AdvertisingIdClient.Info::class.java.getDeclaredMethod("getId")
                val id = getId.invoke(adInfo)
                adId = id as String

                // retrieve `isLimitAdTrackingEnabled`
                val getIsLatEnabled = AdvertisingIdClient.Info::class.java
                        .getDeclaredMethod("isLimitAdTrackingEnabled")
                val isLatEnabledRet = getIsLatEnabled.invoke(adInfo)
                isLatEnabled = isLatEnabledRet as Boolean
                Log.i("OfferSdk", "@@@@ googleAdId=" + adId + ", isLatEnabled=" + isLatEnabled)
                setGoogleAdId(adId, isLatEnabled)
            } catch (e: Exception) {
                Logger.log(e.message)
                Log.i("OfferSdk", "@@@@ googleAdId not found. e=$e")
            } finally {
                // Runs after both success and failure, and after setGoogleAdId when the lookup
                // worked.
                this@SdkParams.latEnabled = true
            }
        }

        private val contextRef: WeakReference<Context?>
        private lateinit var adId: String
        private var isLatEnabled = false

        init {
            contextRef = WeakReference<Context?>(context)
        }
    }

    /**
     * Stores the id and turns the tracking flag into 1 or 0 for the parameter maps.
     */
    fun setGoogleAdId(googleAdId: String, isLat: Boolean) {
        this.googleAdId = googleAdId
        latFlag = if (isLat) 1 else 0
    }

    fun fetchAdId(context: Context) {
        // Each call starts a new thread. Overlapping lookups write the same fields, and the last
        // one to finish wins.
        Thread(AdIdFetcher(context)).start()
    }

    /**
     * Built anew on each read, mapping brace-wrapped placeholders to current values.
     * {GOOGLE_AD_ID} and {ADVERTISING_ID} both get the same id.
     */
    val templateParams: HashMap<String, String>
        get() = hashMapOf(
                "{SDK_VER}" to SdkInfo.version,
                "{UID}" to (uid ?: ""),
                "{APP_ID}" to (appId ?: ""),

                "{DEVICE_MODEL}" to (deviceModel ?: ""),
                "{DEVICE_BRAND}" to (deviceBrand ?: ""),
                "{OS_VER}" to (osVersion ?: ""),
                "{GOOGLE_AD_ID}" to (googleAdId ?: ""),
                "{ADVERTISING_ID}" to (googleAdId ?: ""),
                "{IS_LAT}" to latFlag.toString(),
                "{KEY}" to "KEY"
        )

    /**
     * Rebuilt on each read, with appId filling app_id, pub_app_key and pub_app_token alike.
     * enable_testing reads VellezoSdk.instance, so that instance must exist when this map is read.
     */
    val requestParams: HashMap<String, String>
        get() = hashMapOf(
                "app_ver" to (versionName ?: ""),

                "package_name" to (packageName ?: ""),
                "os_ver" to (osVersion ?: ""),
                "sdk_ver" to SdkInfo.version,
                "uid" to (uid ?: ""),
                "app_id" to (appId ?: ""),
                "pub_app_key" to (appId ?: ""),
                "pub_app_token" to (appId ?: ""),

                "device_model" to (deviceModel ?: ""),
                "device_brand" to (deviceBrand ?: ""),
                "google_ad_id" to (googleAdId ?: ""),
                "is_lat" to latFlag.toString(),
                "enable_testing" to (if (VellezoSdk.instance.testModeEnabled) "1" else "0"),
                "key" to "KEY"
        )
}
