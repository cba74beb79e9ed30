/*
 * Builds OkHttp requests against the Ares base URL, runs them asynchronously and posts every
 * outcome back through a main-looper Handler, so listener methods never run on a network thread.
 * call is the one path to the server here; getNewLanguage wraps it, and both it and init turn
 * listener outcomes into AresBus events rather than returning anything.
 */
package com.teldetro.ares.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.teldetro.ares.data.model.AresException
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.aresbus.AresBus
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Response
import org.json.JSONObject
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.io.IOException

/**
 * Calls the Ares backend (ServerSettings.aresUrl) and starts the app's register/init flow.
 * Listeners are told on the main thread: 2xx answers go to OnSuccess, error answers to OnFail with
 * the code and message of their body, unreachable servers to OnNetworkError.
 */
class NetworkFactory(val context: Context) : KoinComponent {

    enum class RequestType { GET, POST, PUT, DELETE }

    /**
     * Resolved lazily through Koin; the token is reread on every call, so a newly saved token
     * applies from the next request on.
     */
    private val utils: Utils by inject()
    /**
     * One client for every request from this factory, so they share its connection pool and
     * dispatcher.
     */
    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    var initResponse: InitResponse? = null

    fun call(
        endpoint: String,
        requestType: RequestType,
        headers: Map<String, String> = HashMap(),
        queryParams: Map<String, String> = HashMap(),
        parameters: Map<String, String?> = HashMap(),
        listener: AresNetworkResponseListener
    ) {
        // toHttpUrl throws IllegalArgumentException if aresUrl plus endpoint is not a valid http
        // or https URL, before any request is sent.
        val url = (ServerSettings.aresUrl + endpoint).toHttpUrl().newBuilder()
            .apply { queryParams.forEach { (k, v) -> addQueryParameter(k, v) } }.build()
        // Null values are dropped, so such a key is absent from the JSON rather than sent as null;
        // with no parameters the body is {}.
        val body = JSONObject(parameters.filterValues { it != null }).toString()
            .toRequestBody("application/json".toMediaType())
        // header() replaces earlier values, so a stored token overrides a caller's own
        // Authorization header, and an empty token adds none. GET gets no body because OkHttp
        // rejects one on GET; the other three methods always carry the JSON body.
        val request = Request.Builder().url(url)
            .apply { headers.forEach { (k, v) -> header(k, v) } }
            .apply { utils.readUserToken().takeIf { it.isNotEmpty() }?.let { header("Authorization", "Bearer $it") } }
            .method(requestType.name, if (requestType == RequestType.GET) null else body)
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Every I/O failure, such as no connection or a timeout, reaches the listener only
                // as OnNetworkError, without the exception.
                main.post { listener.OnNetworkError() }
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // The body is read here, off the main thread, and handed on in memory.
                    val body = response.body?.let { it.bytes().toResponseBody(it.contentType()) }
                    // bytes() has consumed the original body, so this copy holding the buffered
                    // bytes is what the listener must read.
                    val answer = response.newBuilder().body(body).build()
                    main.post { listener.OnSuccess(answer) }
                } else {
                    // A missing, empty or non-JSON body gives an empty object, and both fields
                    // fall back to the HTTP status. For example a 404 with an HTML body yields 404
                    // and the status message, while {"code":1001,"message":"expired"} yields 1001
                    // and "expired".
                    val error = try {
                        JSONObject(response.body?.string() ?: "")
                    } catch (e: Exception) {
                        JSONObject()
                    }
                    val exception = AresApiCallException(
                        error.optInt("code", response.code),
                        error.optString("message", response.message)
                    )
                    main.post { listener.OnFail(exception) }
                }
            }
        })
    }

    /**
     * Registers the device on its first run, then sends init; the raw init answer is published on
     * AresBus as "InitResponse". Failures are published as AresException.
     */
    fun init(deviceId: String? = null) {
        // OnSuccess keeps the interface's empty default; the init answer reaches the bus through
        // onInitResponseListener instead.
        val helper = ApiInitHelper(context, this, deviceId, object : AresNetworkResponseListener {
            override fun OnFail(aresApiCallException: AresApiCallException) {
                AresBus.publish(AresException(aresApiCallException.code, aresApiCallException.message))
            }

            override fun OnNetworkError() {
                AresBus.publish(AresException(0, "network error", "the server could not be reached"))
            }
        })
        helper.onInitResponseListener = { AresBus.publish(AresModelWrapper("InitResponse", it)) }
    }

    /**
     * Fetches the static keys of a language and publishes them as "STATIC_KEYS_CALLBACK".
     */
    fun getNewLanguage(code: String) {
        // OnNetworkError keeps its empty default, so an unreachable server publishes nothing for
        // this request.
        call("static-keys", RequestType.GET, queryParams = hashMapOf("language" to code),
            listener = object : AresNetworkResponseListener {
                override fun OnSuccess(response: Response) {
                    // A response with no body publishes nothing; the keys are passed on as raw
                    // body text, not parsed.
                    val keys = response.body?.string() ?: return
                    AresBus.publish(AresModelWrapper("STATIC_KEYS_CALLBACK",
                        hashMapOf("language" to code, "static_keys" to keys)))
                }

                override fun OnFail(aresApiCallException: AresApiCallException) {
                    AresBus.publish(AresException(aresApiCallException.code, aresApiCallException.message))
                }
            })
    }
}
