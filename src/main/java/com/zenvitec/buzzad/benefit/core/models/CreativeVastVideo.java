/*
 * CreativeDeserializer builds this class for type "VAST"; vastTag stays null when the JSON lacks
 * vast_tag.
 */
package com.zenvitec.buzzad.benefit.core.models;

import com.google.gson.annotations.SerializedName;

/** A video described by a VAST document; no longer supported by the feed. */
public class CreativeVastVideo extends Creative {
    @SerializedName("vast_tag")
    private String vastTag;

    public String getVastTag() {
        return vastTag;
    }
}
