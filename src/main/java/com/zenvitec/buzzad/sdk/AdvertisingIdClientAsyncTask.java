/*
 * Fetches the device's advertising id info from Google Play services off the main thread and
 * reports it to a listener. doInBackground turns any exception into a null result. onPostExecute
 * runs on the main thread and sends null to onFail and any other result to onSuccess; with no
 * listener the result is dropped.
 */
package com.zenvitec.buzzad.sdk;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

class AdvertisingIdClientAsyncTask extends AsyncTask<Void, Void, AdvertisingIdClient.Info> {

    public interface TaskListener {
        void onSuccess(AdvertisingIdClient.Info info);
        void onFail();
    }

    Context context;
    TaskListener listener;

    AdvertisingIdClientAsyncTask(Context context, TaskListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected AdvertisingIdClient.Info doInBackground(Void... voids) {
        AdvertisingIdClient.Info info;
        try {
            // This lookup blocks and must not run on the main thread, which is why it sits in
            // doInBackground.
            info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
            info = null;
        }
        return info;
    }

    @Override
    protected void onPostExecute(AdvertisingIdClient.Info info) {
        if (listener != null) {
            if (info == null) {
                listener.onFail();
            } else {
                listener.onSuccess(info);
            }
        }
    }
}
