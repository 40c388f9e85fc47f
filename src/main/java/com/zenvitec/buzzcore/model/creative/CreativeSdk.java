/*
 * Holds two kinds of data. The network, placement and tags are read from the JSON. The native ad
 * object is set later by whoever loads the campaign, and until then getNativeSdk returns null. A
 * lambda or class implementing OnFetchPrivacyPolicyListener receives the privacy text, or null
 * when none is found.
 */
package com.zenvitec.buzzcore.model.creative;

import com.zenvitec.buzzcore.model.adnetwork.nativead.NativeSdkInterface;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A slot filled by an outside ad network's native ad: the network, its placement and the tags
 * the ad is filtered by. The native ad itself is attached when the campaign is loaded.
 */
public class CreativeSdk extends Creative {
    /** Told once the network's privacy policy text is known, or null when it cannot be had. */
    public interface OnFetchPrivacyPolicyListener {
        void onFetchFinished(String privacyPolicy);
    }

    /**
     * This is not part of the JSON, so getCreativeString and toString never show it, and two
     * creatives with equal JSON can hold different native ads.
     */
    private NativeSdkInterface nativeSdk;

    public CreativeSdk(JSONObject json) {
        super(Type.SDK, json);
    }

    /** The ad network's name, as "mopub". */
    public String getNetwork() {
        return optString("network");
    }

    public String getPlacementId() {
        return optString("placement_id");
    }

    /**
     * A new array on each call, in the JSON order. A missing tags array gives an empty array,
     * never null. Non-string entries are turned into text, so 5 becomes "5".
     */
    public String[] getTags() {
        JSONArray tags = json.optJSONArray("tags");
        if (tags == null) {
            return new String[0];
        }
        String[] result = new String[tags.length()];
        for (int i = 0; i < tags.length(); i++) {
            result[i] = tags.optString(i);
        }
        return result;
    }

    public NativeSdkInterface getNativeSdk() {
        return nativeSdk;
    }

    public void setNativeSdk(NativeSdkInterface nativeSdk) {
        this.nativeSdk = nativeSdk;
    }
}
