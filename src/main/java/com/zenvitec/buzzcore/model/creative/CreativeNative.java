/*
 * Reads the native parts as strings from the creative JSON. Each part is empty, never null, when
 * missing. The call to action and click url come from the Creative base.
 */
package com.zenvitec.buzzcore.model.creative;

import org.json.JSONObject;

/** A native ad drawn by the lock screen from its parts: title, text, image, icon and button. */
public class CreativeNative extends Creative {
    public CreativeNative(JSONObject json) {
        super(Type.NATIVE, json);
    }

    public String getTitle() {
        return optString("title");
    }

    public String getDescription() {
        return optString("description");
    }

    public String getImageUrl() {
        return optString("image_url");
    }

    public String getIconUrl() {
        return optString("icon_url");
    }
}
