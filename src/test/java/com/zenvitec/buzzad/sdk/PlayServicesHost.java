/*
 * Backs two Robolectric shadows with static fields the tests set. ShadowAvailability returns
 * status as the result of the Play services check, and ShadowAdIdClient returns adId wrapped in
 * AdvertisingIdClient.Info. The fields outlive a test, so tests call reset before and after each
 * run.
 */
package com.zenvitec.buzzad.sdk;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * The host's Play services for the tests (Robolectric has none): whether they are installed, and
 * the advertising id they give.
 */
public final class PlayServicesHost {
    static int status = ConnectionResult.SUCCESS;
    static String adId = "test-adid";

    private PlayServicesHost() {
    }

    static void reset() {
        status = ConnectionResult.SUCCESS;
        adId = "test-adid";
    }

    @Implements(GoogleApiAvailability.class)
    public static class ShadowAvailability {
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            return status;
        }
    }

    @Implements(AdvertisingIdClient.class)
    public static class ShadowAdIdClient {
        @Implementation
        public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) throws IOException {
            // A non-success status or a null id makes the lookup fail with IOException, so setting
            // SERVICE_MISSING alone also blocks the ad id.
            if (status != ConnectionResult.SUCCESS || adId == null) {
                throw new IOException("Play services cannot give the advertising id");
            }
            // The second argument, false, is the limit-ad-tracking flag, so the id is always
            // reported as usable.
            return new AdvertisingIdClient.Info(adId, false);
        }
    }
}
