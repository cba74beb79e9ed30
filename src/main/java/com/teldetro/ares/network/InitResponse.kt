package com.teldetro.ares.network

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The backend's init answer: its meta (settings of this install) and the user's data.
 */
data class InitResponse(val meta: InitAppResponseMeta, val data: Data) {
    data class Data(val is_premium: Int = 0)
}

@Parcelize
data class InAppProduct(val code: String? = null, val type: String? = null) : Parcelable

@Parcelize
data class ImageSearchOption(val name: String? = null, val value: String? = null) : Parcelable

/** Ad placements by name, then by provider. */
class Placements : HashMap<String, HashMap<String, AdPlatform>>()

fun emptyPlacements() = Placements()
