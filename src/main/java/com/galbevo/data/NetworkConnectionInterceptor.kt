package com.galbevo.data

import android.content.Context

import com.galbevo.util.Utils

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor(val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Runs before every request: without a connection the request is not sent.
        if (!Utils.isNetworkConnectionAvailable(context)) throw NoConnectionException()
        // The request is forwarded unchanged.
        return chain.proceed(chain.request())
    }
}
