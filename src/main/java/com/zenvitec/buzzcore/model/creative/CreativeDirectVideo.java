/*
 * Adds only the video url to the shared video fields. fromJson builds this class for type VIDEO,
 * and a missing url reads as empty.
 */
package com.zenvitec.buzzcore.model.creative;

import org.json.JSONObject;

/** A video played straight from its url (progressive or HLS). */
public class CreativeDirectVideo extends CreativeVideo {
    public CreativeDirectVideo(JSONObject json) {
        super(Type.VIDEO, json);
    }

    public String getVideoUrl() {
        return optString("video_url");
    }
}
