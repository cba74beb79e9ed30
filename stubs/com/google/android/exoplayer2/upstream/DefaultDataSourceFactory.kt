// Stand-in for ExoPlayer 2.11's DefaultDataSourceFactory: the context and user agent it reads with.
package com.google.android.exoplayer2.upstream

import android.content.Context

class DefaultDataSourceFactory(val context: Context, val userAgent: String)
