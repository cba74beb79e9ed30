/*
 * Gson fills this immutable style record from snake_case JSON keys mapped through SerializedName.
 */
package com.galbevo.model

import com.google.gson.annotations.SerializedName

/**
 * filterParameters is typed Any, so its runtime shape depends on the incoming JSON; thumbnail has
 * a fixed URL default for Kotlin constructor calls.
 */
data class Style(
    @SerializedName("filter_name")
    val filterName: String,
    @SerializedName("filter_parameters")
    val filterParameters: Any,
    @SerializedName("filter_type")
    val filterType: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("is_free")
    val isFree: Boolean,
    @SerializedName("is_new")
    val isNew: Boolean,
    @SerializedName("model")
    val model: String,
    @SerializedName("thumbnail")
    val thumbnail: String = "https://media.example/stylecat2.jpg",
    @SerializedName("version")
    val version: Int
): SelectableItem()
