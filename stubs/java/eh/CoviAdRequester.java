/*
 * Stand-in for eh.CoviAdRequester of the Covi video-ad SDK (no registry serves it): requests one video ad for a
 * CoviConfig from the Covi ad server and reports it on the main thread. The server address goes through the app's
 * server-address setting (ServerUrlSettings), so a run asks the stand-in server, which answers
 * GET /covi/ads/{pcode} from stubs/data/covi/ads/{pcode}.json: {"ad": {...}} or {"error": {"code", "message"}}.
 * Bad parameters end in E001..E004 before any request; a failed request (no answer, HTTP error) in E900.
 */
package eh;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zenvitec.lib.endpoint.ServerUrlSettings;

import hh.AdError;
import hh.VastAd;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class CoviAdRequester {
    private static final String AD_SERVER = "https://ad.covi.example/covi/ads/";
    private static final int TIMEOUT_MILLIS = 10_000;

    private final CoviConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CoviAdRequester(CoviConfig config) {
        this.config = config;
    }

    public interface Listener {
        void onLoadSuccess(VastAd vastAd);

        void onLoadFailure(AdError adError);
    }

    public void requestAd(Listener listener) {
        AdError invalid = validate();
        if (invalid != null) {
            mainHandler.post(() -> listener.onLoadFailure(invalid));
            return;
        }
        new Thread(() -> {
            Object result;
            try {
                result = parse(fetch());
            } catch (Exception e) {
                result = new AdError("E900", String.valueOf(e.getMessage()));
            }
            Object answer = result;
            mainHandler.post(() -> {
                if (answer instanceof VastAd) {
                    listener.onLoadSuccess((VastAd) answer);
                } else {
                    listener.onLoadFailure((AdError) answer);
                }
            });
        }, "CoviAdRequester").start();
    }

    private AdError validate() {
        if (config.pcode == null || config.pcode.isEmpty()) return new AdError("E001", "pcode is missing");
        if (config.category == null || config.category.isEmpty()) return new AdError("E002", "category is missing");
        if (!"atp".equals(config.playType) && !"ctp".equals(config.playType)) {
            return new AdError("E003", "invalid play type: " + config.playType);
        }
        if (!"M".equals(config.gender) && !"F".equals(config.gender)) {
            return new AdError("E004", "invalid gender: " + config.gender);
        }
        return null;
    }

    private String fetch() throws Exception {
        String url = Uri.parse(ServerUrlSettings.localize(AD_SERVER) + Uri.encode(config.pcode)).buildUpon()
                .appendQueryParameter("env", config.environment)
                .appendQueryParameter("category", config.category)
                .appendQueryParameter("play_type", config.playType)
                .appendQueryParameter("age", String.valueOf(config.age))
                .appendQueryParameter("gender", config.gender)
                .appendQueryParameter("ad_id", config.adId == null ? "" : config.adId)
                .build().toString();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        try {
            int status = connection.getResponseCode();
            if (status / 100 != 2) throw new Exception("HTTP " + status);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }

    private static Object parse(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        JSONObject error = json.optJSONObject("error");
        if (error != null) return new AdError(error.getString("code"), error.optString("message"));
        JSONObject ad = json.getJSONObject("ad");
        VastAd.Creative creative = new VastAd.Creative(ad.getString("title"), ad.getString("description"),
                ad.getString("cta"), ad.getString("icon_url"));
        return new VastAd(creative, ad.getString("media_url"), ad.optString("click_url"), ad.optInt("duration", 15));
    }
}
