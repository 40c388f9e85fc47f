/*
 * Runs one cash-block HTTP call off the main thread. execute hands call() to the shared worker
 * pool. call() builds the URL with url() and the header with authorization(), sends the request,
 * reads the body, and maps it into a new classOfData. The failures call() catches leave it as a
 * FailureException carrying a Failure. execute turns the outcome into a callback posted to the
 * main looper. The pool, the timeout and BASE are shared by all executors.
 */
package com.zenrovel.cashblock.business.data.behavior.basement

import android.content.Context
import android.os.Handler
import android.util.Base64
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenvitec.lib.endpoint.ServerUrlSettings
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One cash-block API call: [method] to `BASE/apiVersion/apiName` (`{key}` in apiName replaced from [urlParams]), with
 * [params] as the query of a GET or the JSON body of a POST, and the token [behaviorVerifier] gives for
 * [blockNetworkTokenType]. A 2xx answer is mapped into a new [classOfData] and handed to [IResponse] as success; any
 * other status, a network error or a mapper error as failure. The answer arrives on the main thread.
 */
class BehaviorExecutor<T : BehaviorFactory>(
    private val context: Context,
    private val appId: String,
    private val blockNetworkTokenType: BlockNetworkTokenType,
    private val behaviorVerifier: BehaviorVerifier,
    private val apiName: String,
    private val apiVersion: String,
    private val method: Method,
    private val urlParams: Map<String, String>?,
    private val params: Map<String, Any>?,
    private val classOfData: Class<T>,
    IResponse: BehaviorExecutor.IResponse<T>
) {
    /**
     * Kept as a property because the constructor parameter IResponse is in scope only during
     * construction.
     */
    private val response = IResponse

    enum class Method { GET, POST }

    /** Why a call failed: the HTTP status ([NETWORK_ERROR] or [MAPPING_ERROR] when there is none) and a message. */
    data class Failure(val code: Int, val message: String) {
        companion object {
            /**
             * Negative, so they never clash with an HTTP status.
             */
            const val NETWORK_ERROR = -1
            const val MAPPING_ERROR = -2
        }
    }

    interface IResponse<T> {
        fun onFailure(failure: Failure)

        fun onSuccess(success: T)
    }

    fun execute() {
        // The handler is bound to the main looper, whatever thread calls execute.
        val mainThread = Handler(context.mainLooper)
        worker.execute {
            // The outcome is a closure built on the worker, so only the callback itself runs on
            // the main thread.
            val outcome: () -> Unit = try {
                val success = call()
                ({ response.onSuccess(success) })
            } catch (failure: FailureException) {
                ({ response.onFailure(failure.failure) })
            }
            mainThread.post(outcome)
        }
    }

    private fun url(): String {
        var path = apiName
        // Each {key} becomes the URL-encoded value: apiName "feeds/{id}", urlParams {id: "42"} and
        // apiVersion "v2" give BASE/v2/feeds/42.
        urlParams?.forEach { (key, value) -> path = path.replace("{$key}", encode(value)) }
        val url = "$BASE/$apiVersion/$path"
        if (method != Method.GET || params.isNullOrEmpty()) return url
        // Only GETs get a query; keys and values are encoded, and values go through toString, so
        // {page: 2, q: "a&b"} adds "?page=2&q=a%26b", in the map's order.
        return url + "?" + params.entries.joinToString("&") { "${encode(it.key)}=${encode(it.value.toString())}" }
    }

    private fun authorization(): String? {
        // With no token, the call goes out without an Authorization header.
        val token = behaviorVerifier.token(blockNetworkTokenType) ?: return null
        return when (blockNetworkTokenType) {
            BlockNetworkTokenType.BLOCK_BASIC ->
                "Basic " + Base64.encodeToString("$appId:$token".toByteArray(), Base64.NO_WRAP)
            // Bearer sends the token unchanged, without the app id.
            BlockNetworkTokenType.BLOCK_BEARER -> "Bearer $token"
        }
    }

    private fun call(): T {
        val body: String
        val connection = URL(url()).openConnection() as HttpURLConnection
        try {
            // Each limit is ten seconds and applies on its own, to connecting and to each read.
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.requestMethod = method.name
            connection.setRequestProperty("Accept", "application/json")
            // App-ID goes on every call, whatever the token type.
            connection.setRequestProperty("App-ID", appId)
            authorization()?.let { connection.setRequestProperty("Authorization", it) }
            if (method == Method.POST) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                // A POST without params still sends "{}" as its body.
                connection.outputStream.use { it.write(JSONObject(params ?: emptyMap<String, Any>()).toString().toByteArray()) }
            }
            // Reading responseCode sends the request and waits for the status.
            val status = connection.responseCode
            // Error answers come on errorStream, which can be null; the body then reads as "".
            val stream = if (status in 200..299) connection.inputStream else connection.errorStream
            body = stream?.bufferedReader()?.use { it.readText() } ?: ""
            // Thrown inside the try but not an IOException, so it keeps its status instead of
            // becoming NETWORK_ERROR; finally still disconnects.
            if (status !in 200..299) throw FailureException(Failure(status, body))
        } catch (e: IOException) {
            // An IOException while sending or reading becomes NETWORK_ERROR, with its text as the
            // message.
            throw FailureException(Failure(Failure.NETWORK_ERROR, e.toString()))
        } finally {
            connection.disconnect()
        }
        return try {
            // Mapping runs after the connection is closed, still on the worker thread. A class
            // without a usable no-argument constructor also fails here, as MAPPING_ERROR.
            classOfData.getDeclaredConstructor().newInstance().also { it.mapper(body) }
        } catch (e: Exception) {
            throw FailureException(Failure(Failure.MAPPING_ERROR, e.toString()))
        }
    }

    /**
     * Carries a Failure out of call(), so execute can tell it apart from a result.
     */
    private class FailureException(val failure: Failure) : Exception(failure.message)

    companion object {
        /** The cash-block API; the server-address setting moves it (path kept). */
        val BASE: String = ServerUrlSettings.localize("https://api.zenrovel.example/cashblock")
        private const val TIMEOUT_MS = 10_000
        /**
         * Shared by every executor: idle threads are reused, and new ones are made when all are
         * busy.
         */
        private val worker: ExecutorService = Executors.newCachedThreadPool()

        private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
    }
}
