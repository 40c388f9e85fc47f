/*
 * Receives the outcome of an asynchronous request as a typed result or a throwable.
 */
package com.zenvitec.buzzcore.data;

/**
 * The answer of an asynchronous request: exactly one of the two methods is called.
 */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable throwable);
}
