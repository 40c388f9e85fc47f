/*
 * Holds the provider fixed at construction. Whatever newFragment returns must extend
 * BaseLockerInteractiveGuideFragment, so a custom guide gets the same presenter wiring and lock
 * screen hooks.
 */
package com.zenvitec.buzzscreen.sdk.tutorial;

/** The publisher's own interactive guide: a provider of the fragment that replaces the SDK's. */
public class InteractiveGuideConfig {
    public interface ViewProvider {
        BaseLockerInteractiveGuideFragment newFragment();
    }

    private final ViewProvider viewProvider;

    public InteractiveGuideConfig(ViewProvider viewProvider) {
        this.viewProvider = viewProvider;
    }

    public ViewProvider getViewProvider() {
        return viewProvider;
    }
}
