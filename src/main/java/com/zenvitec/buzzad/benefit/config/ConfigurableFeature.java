/*
 * Keys of the feature config map; the builder fills both with default configs.
 */
package com.zenvitec.buzzad.benefit.config;

/**
 * The SDK features an app may configure besides its units, each with its own config class.
 */
public enum ConfigurableFeature {
    AD,
    EXTAUTH_PROVIDER
}
