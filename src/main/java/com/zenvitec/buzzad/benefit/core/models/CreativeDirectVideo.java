/*
 * CreativeDeserializer builds this class for type "VIDEO"; videoUrl stays null when the JSON lacks
 * video_url.
 */
package com.zenvitec.buzzad.benefit.core.models;

import com.google.gson.annotations.SerializedName;

/** A video served as a plain file; no longer supported by the feed. */
public class CreativeDirectVideo extends Creative {
    @SerializedName("video_url")
    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }
}
