// Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer2), a media engine not served here: the
// player keeps the settings it is given and the source it is prepared with, and decodes nothing.
package com.google.android.exoplayer2

import android.content.Context
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.video.VideoListener

object C {
    const val VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2
}

interface Player {
    companion object {
        const val REPEAT_MODE_ALL = 2
    }
}

class SimpleExoPlayer : Player {
    var volume = 1f
    var videoScalingMode = 1
    var repeatMode = 0
    var playWhenReady = false
    var mediaSource: MediaSource? = null
        private set
    val videoListeners = mutableListOf<VideoListener>()

    fun addVideoListener(listener: VideoListener) {
        videoListeners.add(listener)
    }

    fun prepare(mediaSource: MediaSource) {
        this.mediaSource = mediaSource
    }
}

object ExoPlayerFactory {
    @JvmStatic
    fun newSimpleInstance(context: Context) = SimpleExoPlayer()
}
