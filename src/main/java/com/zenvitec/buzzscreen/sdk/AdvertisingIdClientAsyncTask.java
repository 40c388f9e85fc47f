/*
 * Reads the device's Google Play Services advertising ID info off the main thread and reports the
 * outcome to a TaskListener. doInBackground delegates to fetchAdvertisingInfo, which turns each of
 * three caught exceptions into a null result and records in isTempError whether a retry may
 * succeed. onPostExecute then passes the result to deliverResult, which reads that flag, so the
 * flag has to be set before the background step returns.
 */
package com.zenvitec.buzzscreen.sdk;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvitec.buzzcore.utils.StringUtils;
import com.zenvitec.lib.BuzzLog;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/**
 * Fetches the advertising ID info in the background.
 *
 */
class AdvertisingIdClientAsyncTask extends AsyncTask<Void, Void, AdvertisingIdClient.Info> {

    Context context;
    TaskListener listener;
    /**
     * Starts true, so an empty ID returned without any exception is reported as a temporary error;
     * only GooglePlayServicesNotAvailableException sets it to false.
     */
    boolean isTempError = true;

    AdvertisingIdClientAsyncTask(Context context, TaskListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected AdvertisingIdClient.Info doInBackground(Void... params) {
        return fetchAdvertisingInfo(params);
    }

    protected AdvertisingIdClient.Info fetchAdvertisingInfo(Void... unused) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IOException exception) {
            BuzzLog.e("AdvertisingIdClientAsyncTask", "Signaling connection to Google Play Services failed.");
            isTempError = true;
        } catch (GooglePlayServicesRepairableException exception) {
            // Recoverable error connecting to Google Play services.
            BuzzLog.e("AdvertisingIdClientAsyncTask", "There was a recoverable error connecting to Google Play Services.");
            isTempError = true;
        } catch (GooglePlayServicesNotAvailableException exception) {
            // Google Play services is not available entirely.
            BuzzLog.e("AdvertisingIdClientAsyncTask", "Google Play is not installed on this device.");
            isTempError = false;
        }
        return null;
    }

    @Override
    protected void onPostExecute(AdvertisingIdClient.Info info) {
        deliverResult(info);
    }

    protected void deliverResult(AdvertisingIdClient.Info info) {
        if (listener == null) {
            return;
        }

        String adid = "";
        if (info != null) {
            adid = info.getId();
        }

        // An info object whose ID is empty counts the same as no info, so onSuccess only receives
        // an info with a non-empty ID.
        if (info == null || StringUtils.isEmpty(adid)) {
            if (isTempError) {
                listener.onTempError();
            } else {
                listener.onFail();
            }
        } else {
            listener.onSuccess(info);
        }
    }

    public interface TaskListener {
        void onSuccess(AdvertisingIdClient.Info advertisingIdInfo);
        void onFail();
        void onTempError();
    }
}
