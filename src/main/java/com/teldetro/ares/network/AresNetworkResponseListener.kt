package com.teldetro.ares.network

import okhttp3.Response

/**
 * The outcome of a NetworkFactory call, on the main thread.
 */
interface AresNetworkResponseListener {
    fun OnSuccess(response: Response) {}

    fun OnFail(aresApiCallException: AresApiCallException) {}

    fun OnNetworkError() {}
}
