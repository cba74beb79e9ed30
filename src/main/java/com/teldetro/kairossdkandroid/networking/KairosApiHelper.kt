/*
 * Wraps two calls to one API, each mapping its outcome to onSuccess or onError posted on the main
 * thread. The API key and environment live in this singleton and are read by the client's
 * interceptor on every request. So initWithApiKey should run before either call; until then the
 * header is empty and the environment is PRODUCTION. getSettings uses OkHttp and Gson directly,
 * while callPageApi builds a Retrofit service over the same client, so both send the same headers.
 */
package com.teldetro.kairossdkandroid.networking

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.teldetro.ares.network.ServerSettings
import com.teldetro.kairossdkandroid.models.KairosEnvironment
import com.teldetro.kairossdkandroid.models.KairosSettingsModel
import com.teldetro.kairossdkandroid.models.Models
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Calls the Kairos API (base URL ServerSettings.kairosUrl) with the app's API key and environment.
 * Answers and errors are delivered on the main thread.
 */
object KairosApiHelper {
    private var apiKey = ""
    private var environment = KairosEnvironment.PRODUCTION
    private val main = Handler(Looper.getMainLooper())

    /**
     * The interceptor reads the fields when each request is sent, not when the client is built, so
     * a later initWithApiKey affects all later requests. header() replaces any value already set.
     */
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("API-Key", apiKey).header("Environment", environment.toString()).build())
    }.build()

    fun initWithApiKey(apiKey: String, environment: KairosEnvironment) {
        this.apiKey = apiKey
        this.environment = environment
    }

    fun getSettings(onSuccess: (KairosSettingsModel) -> Unit, onError: (String) -> Unit) {
        val request = Request.Builder().url(ServerSettings.kairosUrl + "settings").build()
        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: java.io.IOException) {
                // e.message can be null, and toString() then gives the text "null".
                main.post { onError(e.message.toString()) }
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                // settings is null on a non-2xx status, on a null body (Gson returns null for null
                // input) and on malformed JSON. All of these reach onError as, for example,
                // "settings: HTTP 500", or "settings: HTTP 200" when a 200 body fails to parse.
                val settings = try {
                    if (response.isSuccessful) Gson().fromJson(response.body?.string(), KairosSettingsModel::class.java) else null
                } catch (e: Exception) {
                    null
                }
                main.post { if (settings != null) onSuccess(settings) else onError("settings: HTTP ${response.code}") }
            }
        })
    }

    fun callPageApi(
        action: String,
        deviceId: String,
        adjustId: String?,
        appVersion: String,
        countryCode: String,
        languageCode: String,
        attributions: List<String>,
        dpi: String,
        isLowEndDevice: Boolean,
        locations: Map<String, Map<String, String>>,
        onSuccess: (Models.GetPageResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        // A new Retrofit instance is built on each call. Retrofit throws IllegalArgumentException
        // if the base URL does not end in "/".
        val service = Retrofit.Builder().baseUrl(ServerSettings.kairosUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(KairosApiService::class.java)
        // The request body's argument order (deviceId, adjustId, action, ...) differs from this
        // method's parameter order, so keep these positions in step with GetPageRequestBody.
        val body = Models.GetPageRequestBody(deviceId, adjustId, action, appVersion, countryCode, languageCode, attributions, dpi, isLowEndDevice, locations)
        service.getPage(body).enqueue(object : Callback<Models.GetPageResponse> {
            override fun onResponse(call: Call<Models.GetPageResponse>, response: Response<Models.GetPageResponse>) {
                // body() is null for non-2xx answers. Success requires success == true. Otherwise
                // the server's errorMessage is used, or for example "page: HTTP 404".
                val page = response.body()
                main.post {
                    if (page?.success == true) onSuccess(page) else onError(page?.errorMessage ?: "page: HTTP ${response.code()}")
                }
            }

            override fun onFailure(call: Call<Models.GetPageResponse>, t: Throwable) {
                main.post { onError(t.message.toString()) }
            }
        })
    }
}
