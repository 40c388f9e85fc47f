/*
 * Shared base of the direct and VAST video creatives. It reads the layout, title, thumbnail and
 * the short call to action from the JSON, and passes the concrete Type up from each subclass.
 */
package com.zenvitec.buzzcore.model.creative;

import org.json.JSONObject;

/** A video creative: how it is laid out, its title and the picture shown before it plays. */
public abstract class CreativeVideo extends Creative {
    /** The video's shape; a landscape video may show its landing page under it in the overlay. */
    public enum LayoutType {
        PORTRAIT, LANDSCAPE
    }

    protected CreativeVideo(Type type, JSONObject json) {
        super(type, json);
    }

    public LayoutType getLayoutType() {
        // Only "landscape", in any letter case, gives LANDSCAPE. A missing, empty or other value
        // such as "square" falls back to PORTRAIT.
        return "landscape".equalsIgnoreCase(optString("layout_type")) ? LayoutType.LANDSCAPE : LayoutType.PORTRAIT;
    }

    public String getTitle() {
        return optString("title");
    }

    public String getThumbnailUrl() {
        return optString("thumbnail_url");
    }

    /** The short call to action shown over the video. */
    public String getShortActionDescription() {
        return optString("short_action_description");
    }
}
