/*
 * CreativeDeserializer builds this class for type "VIDEO_SDK_COVI". Gson reads autoplay, pcode and
 * category. videoAdKey is changed later through its setter, and the texts go through Creative's
 * setters.
 */
package com.zenvitec.buzzad.benefit.core.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * A video that the Covi video SDK fills in: the server names the placement (pcode, category) and
 * the autoplay mode; title, texts and icon come from the SDK once its ad loads, under videoAdKey.
 */
public class CreativeVideoSdkCovi extends Creative {
    /**
     * Gson runs the no-argument constructor, so with no autoplay in the JSON this initializer
     * leaves "ON_WIFI". A server value is stored as given and not checked against AutoplayType.
     */
    @SerializedName("autoplay")
    private String autoplay = AutoplayType.ON_WIFI.name();
    @SerializedName("pcode")
    private String pcode;
    @SerializedName("category")
    private String category;
    @Nullable
    private String videoAdKey;

    public CreativeVideoSdkCovi() {
    }

    public CreativeVideoSdkCovi(String autoplay, String pcode, String category, String clickUrl) {
        // Builds the creative in code with no image url.
        super(Type.VIDEO_SDK_COVI, null, clickUrl);
        this.autoplay = autoplay;
        this.pcode = pcode;
        this.category = category;
    }

    public String getAutoplay() {
        return autoplay;
    }

    public String getPcode() {
        return pcode;
    }

    public String getCategory() {
        return category;
    }

    @Nullable
    public String getVideoAdKey() {
        return videoAdKey;
    }

    public void setVideoAdKey(@Nullable String videoAdKey) {
        this.videoAdKey = videoAdKey;
    }
}
