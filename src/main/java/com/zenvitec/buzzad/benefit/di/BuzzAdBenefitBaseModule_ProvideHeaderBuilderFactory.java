/*
 * Builds a HeaderBuilder from a single String by calling
 * BuzzAdBenefitBaseModule.INSTANCE.provideHeaderBuilder. get() reads the String from its Provider
 * each time it is called and uses the static method, which checks the result for null.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.lib.header.HeaderBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory
        implements Factory<HeaderBuilder> {
    /**
     * Any String Provider fits this slot. The factory does not check what the string holds.
     */
    private final Provider<String> valueProvider;

    public BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory(Provider<String> valueProvider) {
        this.valueProvider = valueProvider;
    }

    public static BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory create(
            Provider<String> valueProvider) {
        return new BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory(valueProvider);
    }

    /**
     * For callers that already hold the value. The result goes through
     * Preconditions.checkNotNull.
     */
    public static HeaderBuilder provideHeaderBuilder(String value) {
        // Only the module's result is checked for null here. A null value is passed on to the
        // module unchanged.
        return Preconditions.checkNotNull(
                BuzzAdBenefitBaseModule.INSTANCE.provideHeaderBuilder(value));
    }

    @Override
    public HeaderBuilder get() {
        // The value is read again on each call.
        return provideHeaderBuilder(valueProvider.get());
    }
}
