/*
 * Dagger factory that creates a new AuthManager around whatever AuthUseCase its provider returns
 * on each get() call.
 */
package com.zenvitec.buzzscreen.sdk.auth;

import com.zenvitec.lib.auth.AuthUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AuthManager_Factory implements Factory {
    private final Provider<AuthUseCase> authUseCaseProvider;

    public AuthManager_Factory(Provider<AuthUseCase> authUseCaseProvider) {
        this.authUseCaseProvider = authUseCaseProvider;
    }

    @Override
    public AuthManager get() {
        return newInstance(authUseCaseProvider.get());
    }

    /**
     * A static alias for the constructor; it resolves nothing.
     */
    public static AuthManager_Factory create(Provider<AuthUseCase> authUseCaseProvider) {
        return new AuthManager_Factory(authUseCaseProvider);
    }

    /** Proxies {@link AuthManager#AuthManager(AuthUseCase)}. */
    public static AuthManager newInstance(AuthUseCase authUseCase) {
        return new AuthManager(authUseCase);
    }
}
