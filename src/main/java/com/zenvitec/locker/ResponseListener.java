/*
 * Two-method callback, so an implementor must handle both the JSON outcome and the failure.
 */
package com.zenvitec.locker;

import org.json.JSONObject;

/** The answer of one of the locker's requests: its JSON, or that it failed. */
public interface ResponseListener {
    void onError();

    void onSuccess(JSONObject data);
}
