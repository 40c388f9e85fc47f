/*
 * Turns one advertising-id lookup into one call on the caller's listener, storing each good id
 * through Prefs so a later failed lookup can still answer with it. Prefs must be initialised
 * first, or nothing is stored and a failed lookup always ends in onFail.
 */
package com.zenvitec.buzzad.sdk;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Gets the advertising id from Play services in the background and keeps the last one, which is
 * used when Play services cannot answer.
 */
class AdIdProvider {
    private static final String PREF_AD_ID = "adid";

    interface AdIdListener {
        void onSuccess(String id);

        void onFail();
    }

    private final Context context;

    AdIdProvider(Context context) {
        this.context = context;
    }

    void fetchAdId(final AdIdListener listener) {
        new AdvertisingIdClientAsyncTask(context, new AdvertisingIdClientAsyncTask.TaskListener() {
            @Override
            public void onSuccess(AdvertisingIdClient.Info info) {
                // A null or empty id counts as a failure and takes the cached fallback path, so it
                // never replaces a stored id.
                String id = info.getId();
                if (id == null || id.isEmpty()) {
                    onFail();
                    return;
                }
                Prefs.putString(PREF_AD_ID, id);
                listener.onSuccess(id);
            }

            @Override
            public void onFail() {
                // Example: an earlier lookup stored an id, this one fails, and the stored id
                // reaches onSuccess as if it were freshly fetched.
                String cached = Prefs.getString(PREF_AD_ID, null);
                if (cached != null) {
                    listener.onSuccess(cached);
                } else {
                    listener.onFail();
                }
            }
        }).execute();
    }
}
