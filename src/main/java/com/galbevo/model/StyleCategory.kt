/*
 * Gson reads each category's id, name and thumbnail from identically named JSON keys.
 */
package com.galbevo.model

import com.google.gson.annotations.SerializedName

data class StyleCategory(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("thumbnail")
    val thumbnail: String
): SelectableItem()
