/*
 * Reads what the SDK sent to a StubServer as decoded form fields, and blocks until RxJava use
 * cases deliver. posted keeps only the recorded lines that start with "POST", the path and a
 * space. The trailing space keeps "/a" from matching a request to "/ab". It then parses what
 * follows with form. The await overloads subscribe a TestObserver and poll the main looper until
 * the observer holds a value, a completion or an error. They return the observer for the caller's
 * assertions.
 */
package com.zenvitec.buzzscreen.sdk

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import stubs.StubServer
import java.net.URLDecoder

/**
 * What the lock-screen SDK sent to the stand-in server, and waits for its use cases, which
 * deliver on the main looper.
 */
object StubRequests {
    /** The form fields of each POST the server received on [path], oldest first. */
    fun posted(server: StubServer, path: String): List<Map<String, String>> =
        server.received().filter { it.startsWith("POST $path ") }.map { form(it.substringAfter("POST $path ")) }

    /**
     * Splits on "&", drops pieces with no "=", and splits each piece at its first "=" only. It
     * then URL-decodes both sides, so "a=1&b=x%3Dy&c" gives {a=1, b=x=y}. For a duplicate key,
     * associate keeps the last value.
     */
    fun form(body: String): Map<String, String> =
        body.split("&").filter { it.contains("=") }.associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    /**
     * test() subscribes at once, so the use case starts running here.
     */
    fun <T> await(single: Single<T>): TestObserver<T> = await(single.test())

    /**
     * A Completable emits no values, so only a completion or an error ends this wait.
     */
    fun await(completable: Completable): TestObserver<Void> = await(completable.test())

    private fun <T> await(observer: TestObserver<T>): TestObserver<T> {
        // awaitMain's result is ignored, so on a timeout the observer comes back empty and the
        // caller's assertions report it.
        BuzzScreenTestSupport.awaitMain { observer.valueCount() > 0 || observer.completions() > 0 || observer.errorCount() > 0 }
        return observer
    }
}
