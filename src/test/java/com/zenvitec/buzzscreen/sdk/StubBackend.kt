package com.zenvitec.buzzscreen.sdk

import android.os.Looper
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.StubServer
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Test fixture: the stand-in server and a Retrofit on the lock-screen backend's address (the
 * server-address setting moves it to the stand-in), recording each request the SDK sends.
 */
class StubBackend {
    val server: StubServer = StubServer.start()
    val requests: MutableList<Request> = CopyOnWriteArrayList()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(ServerUrlSettings.get(ServerDomain.BUZZSCREEN_BASE).url + "/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            requests.add(chain.request())
            chain.proceed(chain.request())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /** The one request sent to a path ending with [pathEnd]. */
    fun request(pathEnd: String): Request = requests.single { it.url().encodedPath().endsWith(pathEnd) }

    fun requestsTo(pathEnd: String): List<Request> = requests.filter { it.url().encodedPath().endsWith(pathEnd) }

    /** The form fields of a POST. */
    fun form(request: Request): Map<String, String> {
        val buffer = Buffer()
        request.body()!!.writeTo(buffer)
        return buffer.readUtf8().split("&").filter { it.isNotEmpty() }.associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
    }

    fun <T> await(single: Single<T>): TestObserver<T> = awaitObserver(single.test())

    fun await(completable: Completable): TestObserver<Void> = awaitObserver(completable.test())

    /** Runs the main looper (where the use cases deliver) until the observer ends, for at most 10 s. */
    fun <T> awaitObserver(observer: TestObserver<T>): TestObserver<T> {
        val deadline = System.currentTimeMillis() + 10_000
        while (observer.valueCount() == 0 && observer.completions() == 0L && observer.errorCount() == 0 &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return observer
    }

    fun recover() {
        server.recover()
        requests.clear()
    }
}
