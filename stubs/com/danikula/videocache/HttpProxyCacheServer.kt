// Stand-in for danikula's AndroidVideoCache (com.danikula.videocache), not served here. It is a
// pass-through: the "proxy" URL is the original URL, so nothing is cached and no listener is called.
package com.danikula.videocache

import android.content.Context
import java.io.File

interface CacheListener {
    fun onCacheAvailable(cacheFile: File?, url: String?, percentsAvailable: Int)
}

class HttpProxyCacheServer private constructor() {
    private val listeners = mutableMapOf<String, MutableList<CacheListener>>()

    fun getProxyUrl(url: String) = url

    fun registerCacheListener(listener: CacheListener, url: String) {
        listeners.getOrPut(url) { mutableListOf() }.add(listener)
    }

    class Builder(context: Context) {
        fun maxCacheSize(bytes: Long) = this
        fun maxCacheFilesCount(count: Int) = this
        fun build() = HttpProxyCacheServer()
    }
}
