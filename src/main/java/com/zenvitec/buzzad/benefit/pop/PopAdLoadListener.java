/*
 * A one-method callback that carries no result data; it only signals that preloading has finished.
 */
package com.zenvitec.buzzad.benefit.pop;

/**
 * Told when {@link BuzzAdPop#load(PopAdLoadListener)} has finished preloading.
 */
public interface PopAdLoadListener {
    void onComplete();
}
