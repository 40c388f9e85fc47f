/*
 * Builds header values; getFormattedAuthToken puts Token and a space before the token, so abc
 * becomes Token abc.
 */
package com.zenvitec.buzzcore.data.header.builder;

/**
 * Formats the values of the HTTP headers the SDK servers read.
 */
public final class HTTPHeaderBuilder {
    public static final String AUTHORIZATION = "Authorization";

    private HTTPHeaderBuilder() {
    }

    /** The Authorization value for a session token: "Token " and the bare token. */
    public static String getFormattedAuthToken(String authToken) {
        return "Token " + authToken;
    }
}
