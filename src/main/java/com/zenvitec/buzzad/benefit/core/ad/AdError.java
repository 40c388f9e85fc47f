/*
 * Pairs an exception with an AdErrorType, so ad callers can branch on one enum. The type
 * constructor uses the type's name as the message. The Throwable constructor keeps the throwable
 * as the cause, along with its message, and classify maps it by checking the more specific cases
 * first.
 */
package com.zenvitec.buzzad.benefit.core.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.core.network.ApiException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 * The error an ad request ends with. Built from a type, or from any Throwable, which is classified:
 * an AdError keeps its type, timeouts are CONNECTION_TIMEOUT, an empty result is EMPTY_RESPONSE,
 * HTTP and I/O failures are NETWORK_ERROR or SERVER_ERROR, anything else UNKNOWN.
 */
public class AdError extends Exception {

    public enum AdErrorType {
        NOT_INITIALIZED,
        EMPTY_RESPONSE,
        CONNECTION_TIMEOUT,
        WAITING_FOR_RESPONSE,
        NETWORK_ERROR,
        SERVER_ERROR,
        INVALID_REQUEST,
        UNKNOWN
    }

    @NonNull
    private final AdErrorType adErrorType;

    public AdError(@NonNull AdErrorType adErrorType) {
        super(adErrorType.name());
        this.adErrorType = adErrorType;
    }

    public AdError(@Nullable Throwable throwable) {
        // A null throwable gives no message and no cause, and classify makes it UNKNOWN.
        super(throwable == null ? null : throwable.getMessage(), throwable);
        this.adErrorType = classify(throwable);
    }

    @NonNull
    public AdErrorType getAdErrorType() {
        return adErrorType;
    }

    @NonNull
    private static AdErrorType classify(@Nullable Throwable throwable) {
        // Wrapping an AdError keeps its type instead of classifying it again, so new AdError(new
        // AdError(EMPTY_RESPONSE)) is still EMPTY_RESPONSE.
        if (throwable instanceof AdError) {
            return ((AdError) throwable).adErrorType;
        }
        // Checked before IOException, because SocketTimeoutException is an IOException and would
        // otherwise count as NETWORK_ERROR.
        if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
            return AdErrorType.CONNECTION_TIMEOUT;
        }
        if (throwable instanceof NoSuchElementException) {
            return AdErrorType.EMPTY_RESPONSE;
        }
        if (throwable instanceof ApiException) {
            switch (((ApiException) throwable).getErrorType()) {
                case SERVER_ERROR:
                    return AdErrorType.SERVER_ERROR;
                case INVALID_PARAMETERS:
                    return AdErrorType.INVALID_REQUEST;
                case NETWORK_ERROR:
                    return AdErrorType.NETWORK_ERROR;
                default:
                    return AdErrorType.UNKNOWN;
            }
        }
        if (throwable instanceof HttpException) {
            int code = ((HttpException) throwable).code();
            // Every HTTP status below 500 counts as INVALID_REQUEST: 404 gives INVALID_REQUEST and
            // 503 gives SERVER_ERROR.
            return code >= 500 ? AdErrorType.SERVER_ERROR : AdErrorType.INVALID_REQUEST;
        }
        if (throwable instanceof IOException) {
            return AdErrorType.NETWORK_ERROR;
        }
        return AdErrorType.UNKNOWN;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdError{type=" + adErrorType + ", message=" + getMessage() + "}";
    }
}
