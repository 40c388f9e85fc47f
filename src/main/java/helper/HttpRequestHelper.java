/*
 * Runs one GET per task on an AsyncTask background thread, passing the url through
 * ServerUrlSettings.localize and sending the app version and push id in the User-Agent. The body
 * is read fully and decoded as UTF-8; a non-200 status or any exception makes the result null.
 */
package helper;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvitec.lib.endpoint.ServerUrlSettings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Plain-text requests to the survey server. */
public final class HttpRequestHelper {
    private HttpRequestHelper() {
    }

    /** GETs the url given to execute() as the app (its version and push id in the User-Agent); null on failure. */
    public static class TextRequestTask extends AsyncTask<String, Void, String> {
        private final int appVersion;
        private final String pushId;

        public TextRequestTask(Context context, int appVersion, String pushId) {
            this.appVersion = appVersion;
            this.pushId = pushId;
        }

        @Override
        protected String doInBackground(String... urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(ServerUrlSettings.localize(urls[0])).openConnection();
                // Connect and read each give up after three seconds, and a timeout lands in the
                // catch and yields null.
                connection.setConnectTimeout(3000);
                connection.setReadTimeout(3000);
                connection.setRequestProperty("User-Agent", "SurveyClientApp" + appVersion + ";AppId:" + pushId);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // The loop stops on any non-positive count, which covers -1 at end of stream;
                    // all chunks are gathered before decoding so a multi-byte character split
                    // across reads stays intact.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    return out.toString(StandardCharsets.UTF_8.name());
                }
            } catch (Exception e) {
                return null;
            }
        }
    }
}
