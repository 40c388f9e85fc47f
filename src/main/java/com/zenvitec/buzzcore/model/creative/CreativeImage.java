/*
 * Reads the image url and size from the creative JSON. fromJson builds this class for type IMAGE,
 * and text fields default to empty.
 */
package com.zenvitec.buzzcore.model.creative;

import org.json.JSONObject;

/** A full-screen image with a click url. */
public class CreativeImage extends Creative {
    public CreativeImage(JSONObject json) {
        super(Type.IMAGE, json);
    }

    public String getImageUrl() {
        return optString("image_url");
    }

    public int getWidth() {
        // 0 means the width is missing or not numeric. A numeric string such as "320" is converted
        // to 320.
        return json.optInt("width", 0);
    }

    public int getHeight() {
        return json.optInt("height", 0);
    }
}
