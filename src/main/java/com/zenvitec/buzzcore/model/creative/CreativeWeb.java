/*
 * fromJson builds this class for type HTML. Either the url or the html may be set, and the one not
 * sent reads as empty.
 */
package com.zenvitec.buzzcore.model.creative;

import org.json.JSONObject;

/** A page shown in a web view, from its url or from its HTML. */
public class CreativeWeb extends Creative {
    public CreativeWeb(JSONObject json) {
        super(Type.HTML, json);
    }

    /**
     * Lets subclasses such as CreativeJS keep the web getters while reporting their own Type.
     */
    protected CreativeWeb(Type type, JSONObject json) {
        super(type, json);
    }

    public String getUrl() {
        return optString("url");
    }

    public String getHtml() {
        return optString("html");
    }
}
