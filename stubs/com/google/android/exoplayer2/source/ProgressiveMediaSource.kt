// Stand-in for ExoPlayer 2.11's media sources: a progressive source is the URI it plays.
package com.google.android.exoplayer2.source

import android.net.Uri
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

interface MediaSource

class ProgressiveMediaSource(val uri: Uri) : MediaSource {
    class Factory(val dataSourceFactory: DefaultDataSourceFactory) {
        fun createMediaSource(uri: Uri) = ProgressiveMediaSource(uri)
    }
}
