/*
 * Parcelable holder for one ad placement's name, key, provider, status flags, priority and unit
 * ids; every field is nullable and defaults to null.
 */
package com.teldetro.ares.network

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AdPlatform(
    val placement_name: String? = null,
    val placement_key: String? = null,
    val provider: String? = null,
    val status: Boolean? = null,
    val priority: Int? = null,
    val unitid_list: List<String>? = null,
    val platform_status: Boolean? = null
) : Parcelable
