/*
 * Declares the two form-encoded POSTs of a video ad for Retrofit. Both return the raw body, which
 * VideoAdTracker parses itself.
 */
package com.zenvitec.buzzscreen.sdk.video.tracker;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** The lock screen's video ad requests: the click that starts a video, and its reward postback. */
public interface VideoHttpClient {
    @FormUrlEncoded
    @POST("video/click")
    Call<ResponseBody> click(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postback(@Url String url, @FieldMap Map<String, String> params);
}
