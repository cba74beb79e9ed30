package com.galbevo.model

import android.graphics.Matrix

import com.google.gson.Gson

data class CropSettings(
    var aspectRatio: String,
    var matrix: Matrix? = null,
    var flip: Float = 1f,
    var rotation: Float = 0f
) {

    fun toJSON(): String = Gson().toJson(this)

    companion object {
        // Gson skips the Kotlin constructor, so a missing aspectRatio can arrive null.
        fun fromJSON(json: String): CropSettings = Gson().fromJson(json, CropSettings::class.java)
    }
}
