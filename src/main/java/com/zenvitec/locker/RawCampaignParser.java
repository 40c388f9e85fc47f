/*
 * Turns the nested creative object of a campaign's JSON into a Creative.
 */
package com.zenvitec.locker;

import com.zenvitec.buzzcore.model.creative.Creative;

import org.json.JSONObject;

/**
 * Reads from a campaign's raw JSON what Gson cannot: its creative.
 */
final class RawCampaignParser {
    private RawCampaignParser() {
    }

    /** The creative of the "creative" object, or null when it is missing or of an unknown type. */
    static Creative parseCreativeFromRawCampaign(JSONObject campaignJson) {
        // optJSONObject yields null when the key is absent or is not an object.
        return Creative.fromJson(campaignJson.optJSONObject("creative"));
    }
}
