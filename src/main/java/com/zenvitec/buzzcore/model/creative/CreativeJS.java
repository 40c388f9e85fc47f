/*
 * Extends CreativeWeb, so url and html can still be read, and passes JS upward so getType reports
 * JS, not HTML.
 */
package com.zenvitec.buzzcore.model.creative;

import org.json.JSONObject;

/** A web creative that runs a script tag. */
public class CreativeJS extends CreativeWeb {
    public CreativeJS(JSONObject json) {
        super(Type.JS, json);
    }

    public String getScript() {
        return optString("script");
    }
}
