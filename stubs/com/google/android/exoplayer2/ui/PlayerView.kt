// Stand-in for ExoPlayer 2.11's player view: a plain frame that holds its player and settings.
package com.google.android.exoplayer2.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player

object AspectRatioFrameLayout {
    const val RESIZE_MODE_FILL = 3
}

class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var player: Player? = null
    var resizeMode = 0

    fun setShutterBackgroundColor(color: Int) {
        setBackgroundColor(color)
    }
}
