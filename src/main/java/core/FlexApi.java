package core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaDrm;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.zenvitec.lib.endpoint.ServerUrlSettings;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The web offerwall's core, as {@link net.torleza.sdk.FlexOfferwall} and its "flexjs" JavaScript bridge use it: the
 * offerwall page's address and POST data, the device values the page asks for, the page's actions (toast, Google
 * account, cost-per-install conversions) and the script calls that tell the page about back, pause, resume and
 * permission results. Cost-per-install conversions the page inserts are kept until the advertised app is installed,
 * then reported to the offerwall server.
 */
public final class FlexApi {
    /** The offerwall server; the server-address setting moves it (path kept). */
    private static final String SERVER = "https://offerwall.offernest.example";
    private static final String OFFERWALL_PATH = "/flex/offerwall";
    private static final String CPI_PATH = "/flex/cpi";

    private static final String PREFS = "flex_offerwall";
    private static final String KEY_CPI = "cpi";
    private static final String KEY_GOOGLE = "google_account";
    /** Separates the fields of one stored conversion, and the conversions in the "get_cpi" answer. */
    private static final String FIELD_SEPARATOR = "|";
    private static final String ENTRY_SEPARATOR = ",";
    private static final UUID WIDEVINE = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    /** The account the chooser offers first: the one the user picked last ("" before any). */
    public static String googleAccount = "";
    /** Shown when permissions are refused while no page is open. */
    public static String permissionDeniedMessage = "권한이 허용되지 않아 참여할 수 없습니다.";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    private FlexApi() {
    }

    /** The offerwall page, which FlexOfferwall opens with a POST of {@link #buildPostData}. */
    public static String getOfferwallUrl() {
        return ServerUrlSettings.localize(SERVER + OFFERWALL_PATH);
    }

    /** The page's form: the user, the offerwall code and screen mode from the intent, and this app and device. */
    public static String buildPostData(Context context, String userKey, String screenMode, String flexCode) {
        StringBuilder data = new StringBuilder();
        appendField(data, "userkey", userKey);
        appendField(data, "flexcode", flexCode);
        appendField(data, "screenmode", screenMode);
        appendField(data, "package", context.getPackageName());
        appendField(data, "aid", getUniqueAid(context));
        appendField(data, "model", Build.MODEL);
        appendField(data, "os", String.valueOf(Build.VERSION.SDK_INT));
        return data.toString();
    }

    private static void appendField(StringBuilder data, String name, String value) {
        if (data.length() > 0) {
            data.append('&');
        }
        try {
            data.append(name).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "no" without a connected network, else the network's type name ("yes" when it has none). */
    public static String getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return "no";
        }
        String type = network.getTypeName();
        return type == null ? "yes" : type.toLowerCase(java.util.Locale.ROOT);
    }

    @SuppressLint("HardwareIds")
    public static String getUniqueAid(Context context) {
        String aid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return aid == null ? "" : aid;
    }

    /** The Google account the user picked for the offerwall, "" before any. */
    public static String getUniqueEmail(Context context) {
        return runAction(context, "get_google", "", "");
    }

    /** The advertising id; "" where Play services cannot give one (or on the main thread, where it may not be read). */
    public static String getAdid(Context context) {
        try {
            String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            return id == null ? "" : id;
        } catch (Exception | LinkageError e) {
            return "";
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getUniqueImei(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephony == null ? null : telephony.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getUserSerial(Context context) {
        try {
            String serial = Build.getSerial();
            return serial == null ? "" : serial;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** "widevine": the device's Widevine id in hex; "level": its security level; "" where there is no Widevine. */
    public static String getWidevineInfo(String kind) {
        MediaDrm drm = null;
        try {
            drm = new MediaDrm(WIDEVINE);
            if ("level".equals(kind)) {
                return drm.getPropertyString("securityLevel");
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception | LinkageError e) {
            return "";
        } finally {
            if (drm != null) {
                drm.close();
            }
        }
    }

    /**
     * The page's actions: "toast" shows the text, "google" keeps the picked account and "get_google" answers it,
     * "get_cpi" answers the stored conversions. Any other type answers "".
     */
    public static String runAction(Context context, String type, String javascript, String subJavascript) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        switch (type) {
            case "toast":
                Context app = context.getApplicationContext();
                mainHandler.post(() -> Toast.makeText(app, javascript, Toast.LENGTH_SHORT).show());
                return "";
            case "google":
                googleAccount = javascript == null ? "" : javascript;
                prefs.edit().putString(KEY_GOOGLE, googleAccount).apply();
                return googleAccount;
            case "get_google":
                googleAccount = prefs.getString(KEY_GOOGLE, "");
                return googleAccount;
            case "get_cpi":
                return String.join(ENTRY_SEPARATOR, readCpi(prefs));
            default:
                return "";
        }
    }

    /** Keeps a cost-per-install conversion the page started, until its app is installed and reported. */
    public static void insertCpi(Context context, String convId, String convUnid, String impFlexConvId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        synchronized (FlexApi.class) {
            Set<String> entries = readCpi(prefs);
            entries.add(String.join(FIELD_SEPARATOR, nonNull(convId), nonNull(convUnid), nonNull(impFlexConvId)));
            writeCpi(prefs, entries);
        }
    }

    /**
     * Reports, off the main thread, each stored conversion one of whose fields names an installed package; a
     * conversion the server took is dropped, one it refused stays for the next sync.
     */
    public static void syncCpiStatus(Context context) {
        Context app = context.getApplicationContext();
        worker.execute(() -> {
            SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            for (String entry : readCpi(prefs)) {
                String installed = installedPackage(app, entry);
                if (installed != null && report(app, entry, installed)) {
                    synchronized (FlexApi.class) {
                        Set<String> entries = readCpi(prefs);
                        entries.remove(entry);
                        writeCpi(prefs, entries);
                    }
                }
            }
        });
    }

    private static String installedPackage(Context context, String entry) {
        for (String field : entry.split("\\" + FIELD_SEPARATOR, -1)) {
            if (field.isEmpty()) {
                continue;
            }
            try {
                context.getPackageManager().getPackageInfo(field, 0);
                return field;
            } catch (PackageManager.NameNotFoundException e) {
                // not a package, or not installed
            }
        }
        return null;
    }

    private static boolean report(Context context, String entry, String packageName) {
        String[] fields = entry.split("\\" + FIELD_SEPARATOR, -1);
        StringBuilder body = new StringBuilder();
        appendField(body, "conv_id", fields[0]);
        appendField(body, "conv_unid", fields.length > 1 ? fields[1] : "");
        appendField(body, "imp_flex_conv_id", fields.length > 2 ? fields[2] : "");
        appendField(body, "package", packageName);
        appendField(body, "aid", getUniqueAid(context));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ServerUrlSettings.localize(SERVER + CPI_PATH)).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static Set<String> readCpi(SharedPreferences prefs) {
        String stored = prefs.getString(KEY_CPI, "");
        Set<String> entries = new LinkedHashSet<>();
        if (!stored.isEmpty()) {
            entries.addAll(Arrays.asList(stored.split(ENTRY_SEPARATOR)));
        }
        return entries;
    }

    private static void writeCpi(SharedPreferences prefs, Set<String> entries) {
        prefs.edit().putString(KEY_CPI, String.join(ENTRY_SEPARATOR, entries)).commit();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value.replace(FIELD_SEPARATOR, "").replace(ENTRY_SEPARATOR, "");
    }

    /** A dialog button's address: a full URL (or a "javascript:" call) as given, a relative one against the page. */
    public static String getAlertUrl(String url) {
        return resolve(url);
    }

    public static String getPositiveUrl(String url) {
        return resolve(url);
    }

    public static String getNegativeUrl(String url) {
        return resolve(url);
    }

    public static String getNeutralUrl(String url) {
        return resolve(url);
    }

    private static String resolve(String url) {
        if (url == null || url.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
            return url;
        }
        try {
            return new URL(new URL(getOfferwallUrl()), url).toString();
        } catch (MalformedURLException e) {
            return url;
        }
    }

    /** The page's hooks (the back key, pause, resume, the permission answer), called as script in the open page. */
    public static String getBackUrl() {
        return "javascript:flex_back()";
    }

    public static String getPauseUrl() {
        return "javascript:flex_pause()";
    }

    public static String getResumeUrl() {
        return "javascript:flex_resume()";
    }

    public static String getPermissionGrantedUrl() {
        return "javascript:flex_permission('ok')";
    }

    public static String getPermissionDeniedUrl() {
        return "javascript:flex_permission('no')";
    }
}
