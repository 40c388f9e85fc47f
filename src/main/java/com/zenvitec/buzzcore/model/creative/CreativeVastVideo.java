/*
 * Adds the VAST tag url, the content id and a list of overlay urls to the shared video fields.
 * fromJson builds this class for type VAST.
 */
package com.zenvitec.buzzcore.model.creative;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A VAST ad: its tag url, the landing content and the overlay urls called on a click. */
public class CreativeVastVideo extends CreativeVideo {
    public CreativeVastVideo(JSONObject json) {
        super(Type.VAST, json);
    }

    public String getAdTagUrl() {
        return optString("ad_tag_url");
    }

    public String getContentId() {
        return optString("content_id");
    }

    /**
     * A new list on each call, in array order. It is empty when "overlay" is missing or is not an
     * array, so callers can loop without a null check.
     */
    public List<String> getOverlay() {
        List<String> overlay = new ArrayList<>();
        JSONArray array = json.optJSONArray("overlay");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                overlay.add(array.optString(i));
            }
        }
        return overlay;
    }
}
