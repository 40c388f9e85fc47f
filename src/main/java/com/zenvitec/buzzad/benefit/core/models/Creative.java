/*
 * Gson builds a Creative, or one of its video subclasses through CreativeDeserializer, from the
 * creative object inside an ad. Ad falls back to its title, texts, icon and click url when the ad
 * itself lacks them. Only title, description, icon and call to action have setters.
 */
package com.zenvitec.buzzad.benefit.core.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What an ad shows: an image, a text-only native card, or a video of one of the video kinds. The
 * text fields are mutable because a video SDK fills them in after its ad loads.
 */
public class Creative implements Serializable {

    /**
     * The JSON names match the constants exactly. A type not listed reads as null, and
     * CreativeDeserializer builds a plain creative for it.
     */
    public enum Type {
        @SerializedName("IMAGE") IMAGE,
        @SerializedName("NATIVE") NATIVE,
        @SerializedName("VIDEO") VIDEO,
        @SerializedName("VAST") VAST,
        @SerializedName("VIDEO_SDK_COVI") VIDEO_SDK_COVI
    }

    @SerializedName("type")
    private Type type;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("call_to_action")
    private String callToAction;
    @SerializedName("click_url")
    private String clickUrl;
    /**
     * width and height are 0 when absent.
     */
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    /**
     * Gson uses this no-argument constructor, so every field starts null or 0 until the JSON fills
     * it.
     */
    public Creative() {
    }

    /**
     * Builds a creative in code; its texts stay null until their setters run.
     */
    public Creative(Type type, String imageUrl, String clickUrl) {
        this.type = type;
        this.imageUrl = imageUrl;
        this.clickUrl = clickUrl;
    }

    @Nullable
    public Type getType() {
        return type;
    }

    public boolean isVideoType() {
        // IMAGE, NATIVE and a null type count as not video.
        return type == Type.VIDEO || type == Type.VAST || type == Type.VIDEO_SDK_COVI;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(@Nullable String callToAction) {
        this.callToAction = callToAction;
    }

    public String getClickUrl() {
        // Never null: a missing url becomes the empty string, which Ad.getClickUrl passes on.
        return clickUrl == null ? "" : clickUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
