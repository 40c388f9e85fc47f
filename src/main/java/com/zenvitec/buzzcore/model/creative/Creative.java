/*
 * Parses the creative JSON once into a typed subclass, which keeps the JSONObject and reads each
 * field from it on demand. fromJson reads "type" and picks the subclass. The getters here and in
 * the subclasses all go through optString, so a missing or JSON-null field comes back as an empty
 * string, never null.
 */
package com.zenvitec.buzzcore.model.creative;

import com.zenvitec.buzzcore.utils.StringUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * What a campaign shows, as the server sends it in the campaign's "creative" object. The raw JSON
 * is kept as the creative string, so two creatives are the same exactly when their strings are.
 */
public abstract class Creative {
    public enum Type {
        IMAGE, HTML, JS, SDK, VIDEO, VAST, NATIVE;

        /** The type named by the server ("image", "html", ...), or null when this SDK does not know it. */
        public static Type from(String name) {
            if (name == null) {
                return null;
            }
            try {
                return Type.valueOf(name.trim().toUpperCase(java.util.Locale.ROOT));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }

    /** How a click on the creative lands: in the SDK's browser, outside, or not at all. */
    public enum LandingType {
        BROWSER, EXTERNAL, CARD_VIEW, NONE
    }

    /**
     * Protected so each subclass can read its own keys, such as width or script, from the same
     * object.
     */
    protected final JSONObject json;
    private final Type type;

    protected Creative(Type type, JSONObject json) {
        this.type = type;
        this.json = json;
    }

    /**
     * Builds the creative of a campaign from its JSON, or returns null when the JSON is missing or
     * names a type this SDK cannot show.
     */
    public static Creative fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // With no "type" key, optString falls back to null, and Type.from(null) then gives null,
        // so the creative is dropped.
        Type type = Type.from(json.optString("type", null));
        if (type == null) {
            return null;
        }
        // JS maps to CreativeJS, which is also a CreativeWeb, so a web view path that checks for
        // CreativeWeb takes script creatives too.
        switch (type) {
            case IMAGE:
                return new CreativeImage(json);
            case HTML:
                return new CreativeWeb(json);
            case JS:
                return new CreativeJS(json);
            case SDK:
                return new CreativeSdk(json);
            case VIDEO:
                return new CreativeDirectVideo(json);
            case VAST:
                return new CreativeVastVideo(json);
            case NATIVE:
                return new CreativeNative(json);
            default:
                return null;
        }
    }

    public Type getType() {
        return type;
    }

    public String getCreativeString() {
        // Built anew from the JSON on each call, so it reflects the object as it stands now.
        return json.toString();
    }

    public String getClickUrl() {
        return optString("click_url");
    }

    public String getAdchoiceUrl() {
        return optString("adchoice_url");
    }

    public String getCallToAction() {
        return optString("call_to_action");
    }

    public LandingType getLandingType() {
        // Unlike Type.from, this does not trim: "external" gives EXTERNAL, but " external " or
        // "popup" fall back to BROWSER, the same as a missing value.
        String landingType = optString("landing_type");
        if (StringUtils.isEmpty(landingType)) {
            return LandingType.BROWSER;
        }
        try {
            return LandingType.valueOf(landingType.toUpperCase(java.util.Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return LandingType.BROWSER;
        }
    }

    /** The "extra_data" object as strings; empty when there is none. */
    public Map<String, String> getExtraData() {
        // A new map on each call, so changes to it never reach the JSON.
        Map<String, String> extraData = new HashMap<>();
        JSONObject extra = json.optJSONObject("extra_data");
        if (extra != null) {
            Iterator<String> keys = extra.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns non-string values into text, so a number 3 is stored as "3".
                extraData.put(key, extra.optString(key));
            }
        }
        return extraData;
    }

    protected String optString(String key) {
        // The isNull check is needed because org.json's optString renders a JSON null as the text
        // "null". isNull is also true for a missing key, so both cases give "".
        return json.isNull(key) ? "" : json.optString(key, "");
    }

    @Override
    public String toString() {
        // For example, an image creative prints as CreativeImage followed by its JSON text.
        return getClass().getSimpleName() + getCreativeString();
    }
}
