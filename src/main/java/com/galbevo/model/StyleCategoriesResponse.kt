/*
 * Carries the style-category list that the JSON response holds under data.
 */
package com.galbevo.model

import com.google.gson.annotations.SerializedName

data class StyleCategoriesResponse(
    @SerializedName("data")
    val styleCategoriesList: List<StyleCategory>
)
