/*
 * Sorts failed API calls into ErrorType values, so callers can branch on the kind of failure
 * instead of on exception classes. from() takes whatever an Rx error callback receives, returns
 * one ApiException and keeps the original as its cause.
 */
package com.zenvitec.buzzad.benefit.core.network;

import androidx.annotation.NonNull;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * A failed call to the benefit API, by kind: 4xx answers are INVALID_PARAMETERS (401 and 403
 * UNAUTHORIZED), 5xx SERVER_ERROR, I/O failures NETWORK_ERROR.
 */
public class ApiException extends Exception {

    public enum ErrorType {
        INVALID_PARAMETERS,
        UNAUTHORIZED,
        SERVER_ERROR,
        NETWORK_ERROR,
        UNKNOWN
    }

    @NonNull
    private final ErrorType errorType;

    public ApiException(@NonNull ErrorType errorType, String message, Throwable cause) {
        super(message, cause);
        this.errorType = errorType;
    }

    @NonNull
    public ErrorType getErrorType() {
        return errorType;
    }

    /** Wraps a Retrofit or I/O failure; an ApiException is returned as it is. */
    @NonNull
    public static ApiException from(Throwable throwable) {
        // An ApiException passed back through from() comes out as the same object, so wrapping
        // twice never nests.
        if (throwable instanceof ApiException) {
            return (ApiException) throwable;
        }
        if (throwable instanceof HttpException) {
            int code = ((HttpException) throwable).code();
            ErrorType type;
            // 401 and 403 are tested first, so they never reach the 4xx branch below; for example,
            // 404 gives INVALID_PARAMETERS, 503 gives SERVER_ERROR, and a code under 400 gives
            // UNKNOWN.
            if (code == 401 || code == 403) {
                type = ErrorType.UNAUTHORIZED;
            } else if (code >= 500) {
                type = ErrorType.SERVER_ERROR;
            } else if (code >= 400) {
                type = ErrorType.INVALID_PARAMETERS;
            } else {
                type = ErrorType.UNKNOWN;
            }
            return new ApiException(type, "HTTP " + code, throwable);
        }
        if (throwable instanceof IOException) {
            return new ApiException(ErrorType.NETWORK_ERROR, throwable.getMessage(), throwable);
        }
        // A null throwable also lands here and gives UNKNOWN with no message and no cause.
        return new ApiException(ErrorType.UNKNOWN, throwable == null ? null : throwable.getMessage(), throwable);
    }
}
