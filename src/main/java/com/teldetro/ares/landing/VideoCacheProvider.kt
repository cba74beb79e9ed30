/*
 * Wraps an HTTP proxy cache server that streams remote videos through a local cache of at most 16
 * MiB and 8 files. getProxyUrl maps a source URL to its proxied URL and registers a listener that
 * logs cache progress for it.
 */
package com.teldetro.ares.landing

import android.content.Context
import android.util.Log
import com.danikula.videocache.CacheListener
import com.danikula.videocache.HttpProxyCacheServer
import com.teldetro.ares.helper.CacheManager
import java.io.File

open class VideoCacheProvider(val context: Context, val cacheManager: CacheManager) {

    var proxy: HttpProxyCacheServer? = HttpProxyCacheServer.Builder(context)
            .maxCacheSize(16L * 1024 * 1024)
            .maxCacheFilesCount(8)
            .build()

    fun getProxyUrl(originalUrl: String? = "", allowFileUri: Boolean = false): String {
        // A null URL becomes empty, and a null proxy yields an empty result.
        val proxyUrl = proxy?.getProxyUrl(originalUrl ?: "") ?: ""

        proxy?.registerCacheListener(object : CacheListener{
            override fun onCacheAvailable(cacheFile: File?, url: String?, percentsAvailable: Int) {
                Log.i(this@VideoCacheProvider.javaClass.simpleName, "onCacheAvailable, $url, $percentsAvailable")
            }
        }, proxyUrl)

        return proxyUrl
    }

}
