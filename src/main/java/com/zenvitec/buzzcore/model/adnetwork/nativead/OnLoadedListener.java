/*
 * Reports the outcome of a native ad load: success, or failure with its cause.
 */
package com.zenvitec.buzzcore.model.adnetwork.nativead;

public interface OnLoadedListener {
    void onSuccess();

    void onFailure(Throwable e);
}
