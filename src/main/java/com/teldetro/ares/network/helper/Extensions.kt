/*
 * Helpers for the network layer: building endpoint paths, keeping a stored random secret, checking
 * connectivity, and a typed wrapper around NetworkFactory.call. The enqueue wrapper turns the
 * listener's three callbacks into one lambda that receives either a parsed result or an exception.
 * Failures and network errors reach the lambda on the main thread with a null result. Successes
 * read the body on an IO coroutine, parse it with Gson into T, and return to the main thread
 * before calling back.
 */
package com.teldetro.ares.network.helper

import android.content.Context
import android.net.ConnectivityManager
import com.orhanobut.logger.Logger
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.Utils
import com.teldetro.ares.network.AresApiCallException
import com.teldetro.ares.network.AresNetworkResponseListener
import com.teldetro.ares.network.NetworkFactory
import java.security.SecureRandom
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Response

// Prefixes the endpoint with "api/" and a leading slash when the base url lacks them.
fun String.autoFixBaseUrl(endpoint: String, withBaseUrl: Boolean = false): String {
    var base = endpoint
    if (!contains("api")) base = "api/$base"
    if (last().toString() != "/") base = "/$base"
    return if (withBaseUrl) this + base else base
}

/**
 * Returns the cached value under "secret" when the read is non-empty; otherwise it makes a new one
 * and writes it back, so later calls return that same value.
 */
fun getSecret(cacheManager: CacheManager): String {
    var secret = cacheManager.read("secret", "")
    if (secret.isEmpty()) {
        val random = SecureRandom()
        val sb = StringBuilder(12)
        for (i in 0..11) {
            // The alphabet has 62 characters (10 digits and 26 letters in each case), so
            // nextInt(62) can pick any of them.
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[random.nextInt(62)])
        }
        cacheManager.write("secret", sb.toString())
        return sb.toString()
    }
    return secret
}

/**
 * Returns false when there is no active network, and throws if the system gives back no
 * ConnectivityManager.
 */
fun Context.isOnline(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    val activeNetworkInfo = connectivityManager!!.activeNetworkInfo
    return activeNetworkInfo != null && activeNetworkInfo.isConnected
}

/**
 * The function is inline so T can be reified, which T::class.java in the Gson call needs.
 */
inline fun <reified T> NetworkFactory.enqueue(
    endpoint: String,
    headers: HashMap<String, String> = HashMap(),
    queryParams: HashMap<String, String> = HashMap(),
    bodyParams: HashMap<String, String> = HashMap(),
    requestType: NetworkFactory.RequestType = NetworkFactory.RequestType.POST,
    noinline cb: (T?, AresApiCallException?) -> Unit
) {
    call(
        endpoint,
        requestType,
        headers,
        queryParams,
        bodyParams,
        object : AresNetworkResponseListener {
            override fun OnFail(aresApiCallException: AresApiCallException) {
                super.OnFail(aresApiCallException)

                CoroutineScope(Dispatchers.Main).launch {
                    cb(null, aresApiCallException)
                }

                Logger.t("ARES_NETWORK").e(aresApiCallException.message)
            }

            override fun OnSuccess(response: Response) {
                GlobalScope.launch(Dispatchers.IO) {
                    response.body?.let { responseBody ->
                        val data = responseBody.string()
                        val responseJSON =
                            if (data is String) {
                                try {
                                    // If parsing throws, cb still gets a null result with a null
                                    // exception.
                                    Utils.gson.fromJson(data, T::class.java)
                                } catch (exception: Exception) {
                                    null
                                }
                            } else
                                data as T
                        // Returns to the main thread so cb runs there, as it does in OnFail.
                        withContext(Dispatchers.Main) {
                            cb(responseJSON, null)
                        }
                    }
                }

            }

            // Logs and reports the failure to cb on the main thread, with code 0.
            override fun OnNetworkError() {
                Logger.t("ARES_NETWORK").e("NETWORK ERROR")
                CoroutineScope(Dispatchers.Main).launch {
                    cb(null, AresApiCallException(0, "NETWORK ERROR"))
                }
            }
        }
    )
}
