/*
 * Pairs an image URL with a video URL, both empty by default.
 */
package com.teldetro.ares.landing

data class FeatureItem (
    val img_url:String = "",
    val video_url:String = ""
)
