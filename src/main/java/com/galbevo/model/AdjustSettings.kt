package com.galbevo.model

import com.google.gson.Gson

/**
 * Defaults are 0 except exposure at 1F, so they leave the photo as is.
 */
data class AdjustSettings(
    var brightness: Int = 0,
    var contrast: Int = 0,
    var saturation: Int = 0,
    var hue: Int = 0,
    var exposure: Float = 1F

){
    fun toJSON() : String {
        return Gson().toJson(this)
    }
    companion object {
        /**
         * Malformed json makes Gson throw JsonSyntaxException.
         */
        fun fromJSON(json : String) : AdjustSettings {
            return Gson().fromJson(json, AdjustSettings::class.java)
        }

    }
}
