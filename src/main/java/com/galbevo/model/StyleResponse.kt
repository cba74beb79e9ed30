/*
 * Carries the styles under the JSON data key; the list is nullable, so readers must check it.
 */
package com.galbevo.model

import com.google.gson.annotations.SerializedName

data class StyleResponse(
    @SerializedName("data")
    val styleList: List<Style>?
)
