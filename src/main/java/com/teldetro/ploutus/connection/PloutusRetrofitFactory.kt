/*
 * Creates, when the object is first touched, one OkHttp client and Retrofit instance for
 * ServerSettings.ploutusUrl with Gson conversion, and publishes the SslService proxy built from
 * them. Each request gets an API-Key header read from apiKey at send time, then is logged with
 * bodies and that header masked.
 */
package com.teldetro.ploutus.connection

import com.teldetro.ares.network.ServerSettings
import com.teldetro.ploutus.helper.HMS
import com.teldetro.ploutus.helper.PloutusServerManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object PloutusRetrofitFactory {
    lateinit var sslService: SslService
    /**
     * Must be non-null before any SslService call executes, because the interceptor reads it per
     * request with !! and a null throws there; a later change applies from the next call on.
     */
    var apiKey : String? = null

    private val baseUrl : String by lazy { if(PloutusServerManager.platform == HMS && PloutusServerManager.isDebuggable) "https://debug.subscription-api.example/" else "https://subscription-api.example/" }

    init {
        val clientBuilder = OkHttpClient.Builder()

        val tempClient = clientBuilder.addInterceptor { chain ->
            val request = chain
                    .request()
                    .newBuilder()
                    .header("API-Key", apiKey!!)
                    .build()
            val newRequest = request
                    .newBuilder()
                    .method(request.method, request.body)
                    .build()
            chain.proceed(newRequest)
        }
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        logging.redactHeader("API-Key")
        // Added after the header interceptor, so logged requests already carry API-Key, which
        // redactHeader masks.
        val client = tempClient
                .addInterceptor(logging)
                .build()

        val retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .baseUrl(ServerSettings.ploutusUrl)
                .build()

        sslService = retrofit.create(SslService::class.java)
    }
}
