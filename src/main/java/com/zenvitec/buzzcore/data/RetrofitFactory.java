/*
 * Assembles an OkHttp client from the caller's interceptors plus an optional consent-header step,
 * then wraps it in a Retrofit with Gson conversion and RxJava2 call support. Each client is kept
 * in a shared list so cancelAllRequests can stop every call at once. The static getters return
 * interceptors a caller can pass into create: SDK headers, a free-heap check, and brotli or gzip
 * decoding.
 */
package com.zenvitec.buzzcore.data;

import android.content.Context;

import com.zenvitec.buzzcore.model.LowMemoryException;
import com.zenvitec.buzzscreen.sdk.BuildConfig;
import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyPreferenceStore;
import com.zenvitec.lib.endpoint.ServerDomain;
import com.zenvitec.lib.endpoint.ServerUrlSettings;
import com.zenvitec.lib.header.HeaderBuilder;

import org.brotli.dec.BrotliInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit the lock-screen SDK talks to its server with: its base url, the SDK headers,
 * a low-memory guard and brotli/gzip answers. Every client it made can be cancelled at once.
 */
public final class RetrofitFactory {
    /** Below this much free heap a request is refused with a LowMemoryException. */
    static final long MIN_FREE_MEMORY_BYTES = 2L * 1024L * 1024L;

    /**
     * Grows by one client per create call and is locked on itself, because create and
     * cancelAllRequests can run on different threads.
     */
    private static final List<OkHttpClient> clients = new ArrayList<>();

    private RetrofitFactory() {
    }

    /**
     * @param useBuzzScreenBase      true for the lock-screen server, false for the shared SDK server
     * @param interceptors           run in this order before each request goes out
     * @param privacyPreferenceStore tells each request whether the user's privacy consent is owed
     */
    public static Retrofit create(Context context, boolean useBuzzScreenBase, ArrayList<Interceptor> interceptors,
                                  final PrivacyPreferenceStore privacyPreferenceStore) {
        // Connecting and reading each time out after 15 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS);
        // Interceptors run in list order, so a later one sees, and can overwrite, headers set by
        // an earlier one.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        if (privacyPreferenceStore != null) {
            // Added after the caller's interceptors, so its header overrides any header of the
            // same name they set. It asks the store on every request, so a change in consent shows
            // up in the next call as true or false.
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    return chain.proceed(chain.request().newBuilder()
                            .header("Buzz-Consent-Required", String.valueOf(privacyPreferenceStore.isConsentRequired()))
                            .build());
                }
            });
        }
        OkHttpClient client = builder.build();
        synchronized (clients) {
            clients.add(client);
        }
        // Only the domain differs between the two servers; both use the root path.
        ServerDomain domain = useBuzzScreenBase ? ServerDomain.BUZZSCREEN_BASE : ServerDomain.BASE;
        return new Retrofit.Builder()
                .baseUrl(ServerUrlSettings.get(domain, "/").getUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** Cancels every request, queued or running, of every client made here. */
    public static void cancelAllRequests() {
        synchronized (clients) {
            for (OkHttpClient client : clients) {
                // Cancels queued and running calls; the clients stay usable and later calls still
                // go out.
                client.dispatcher().cancelAll();
            }
        }
    }

    /** Adds the SDK's default headers: app key, SDK name and version, platform and device. */
    public static Interceptor getBuzzscreenHeaderInterceptor(final Context context) {
        // Only the application context is captured, so the interceptor holds no activity.
        final Context appContext = context.getApplicationContext();
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The app key is read on each request, so a key set after the client was built is
                // still sent; a null key is sent as empty.
                String appKey = BuzzScreen.getInstance().getAppKey();
                Map<String, String> headers = new HeaderBuilder(appKey == null ? "" : appKey, BuildConfig.SDK_NAME,
                        BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE).buildDefaultHeaders(appContext);
                Request.Builder request = chain.request().newBuilder();
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // header() replaces any existing value with the same name.
                    request.header(header.getKey(), header.getValue());
                }
                return chain.proceed(request.build());
            }
        };
    }

    /** Refuses a request with a LowMemoryException when the heap is nearly full. */
    public static Interceptor getRemainMemoryCheckInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Runtime runtime = Runtime.getRuntime();
                // Free heap is the limit minus what is in use: with a 256 MiB limit and 200 MiB
                // allocated, 10 MiB of it unused, 66 MiB remain and the request goes on.
                long free = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
                // The threshold is 2 MiB, 2,097,152 bytes; below it the request is stopped before
                // it reaches the network.
                if (free < MIN_FREE_MEMORY_BYTES) {
                    throw new LowMemoryException("Not enough memory for " + chain.request().url().encodedPath() + ": " + free);
                }
                return chain.proceed(chain.request());
            }
        };
    }

    /**
     * Asks for brotli or gzip answers and decodes them, so the converters see plain bodies.
     */
    public static Interceptor getBrotliInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // A caller that chose its own encoding gets the response untouched.
                if (request.header("Accept-Encoding") != null) {
                    return chain.proceed(request);
                }
                // Setting Accept-Encoding here turns off OkHttp's own transparent gzip handling,
                // so this interceptor must decode gzip as well as brotli.
                Response response = chain.proceed(request.newBuilder().header("Accept-Encoding", "br, gzip").build());
                String encoding = response.header("Content-Encoding");
                ResponseBody body = response.body();
                if (encoding == null || body == null) {
                    return response;
                }
                InputStream decoded;
                // Encodings are compared ignoring case; any other value, such as deflate, is
                // passed through still encoded.
                if ("br".equalsIgnoreCase(encoding)) {
                    decoded = new BrotliInputStream(body.byteStream());
                } else if ("gzip".equalsIgnoreCase(encoding)) {
                    decoded = new GZIPInputStream(body.byteStream());
                } else {
                    return response;
                }
                // The encoding and length headers are dropped because the decoded body has a
                // different size. -1 marks the length as unknown, and the content type is kept.
                return response.newBuilder()
                        .removeHeader("Content-Encoding")
                        .removeHeader("Content-Length")
                        .body(ResponseBody.create(body.contentType(), -1L, Okio.buffer(Okio.source(decoded))))
                        .build();
            }
        };
    }
}
