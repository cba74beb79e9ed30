// Stand-in for ExoPlayer 2.11's VideoListener: the video events a player reports.
package com.google.android.exoplayer2.video

interface VideoListener {
    fun onRenderedFirstFrame() {}
    fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {}
    fun onSurfaceSizeChanged(width: Int, height: Int) {}
}
