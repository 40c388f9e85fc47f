/*
 * Constructs ArticleRemoteDataSourceRetrofit from three inputs: an Android Context, a String and a
 * Retrofit instance. get() reads all three Providers at the moment it is called and passes the
 * values to newInstance. Callers that already hold the values can call newInstance directly.
 */
package com.zenvitec.buzzad.benefit.core.article.data.source;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ArticleRemoteDataSourceRetrofit_Factory
        implements Factory<ArticleRemoteDataSourceRetrofit> {
    private final Provider<Context> contextProvider;

    /**
     * Only the type String is fixed here. The string that is actually bound depends on the
     * Provider passed to the constructor.
     */
    private final Provider<String> stringProvider;

    private final Provider<Retrofit> retrofitProvider;

    public ArticleRemoteDataSourceRetrofit_Factory(
            Provider<Context> contextProvider,
            Provider<String> stringProvider,
            Provider<Retrofit> retrofitProvider) {
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
        this.retrofitProvider = retrofitProvider;
    }

    public static ArticleRemoteDataSourceRetrofit_Factory create(
            Provider<Context> contextProvider,
            Provider<String> stringProvider,
            Provider<Retrofit> retrofitProvider) {
        return new ArticleRemoteDataSourceRetrofit_Factory(
                contextProvider, stringProvider, retrofitProvider);
    }

    /**
     * The three parameters have different types, so passing them in the wrong order fails to
     * compile. Any String is accepted for the middle slot, though.
     */
    public static ArticleRemoteDataSourceRetrofit newInstance(
            Context context, String string, Retrofit retrofit) {
        return new ArticleRemoteDataSourceRetrofit(context, string, retrofit);
    }

    @Override
    public ArticleRemoteDataSourceRetrofit get() {
        // The Providers are read from left to right, starting with the context, and a new data
        // source is built on every call.
        return newInstance(contextProvider.get(), stringProvider.get(), retrofitProvider.get());
    }
}
