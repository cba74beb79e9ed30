/*
 * Passes each request straight to the IApiService it was given, with the same token and arguments,
 * and returns the Retrofit Response unchanged. It adds no caching, retries or error handling, so
 * callers check status codes and catch NoConnectionException themselves.
 */
package com.galbevo.data.repo

import com.galbevo.data.IApiService
import com.galbevo.data.RateUsFeedBack
import com.galbevo.model.StyleCategoriesResponse
import com.galbevo.model.StyleResponse

import okhttp3.ResponseBody

import retrofit2.Response

class GalbevoRepository(private val api: IApiService) {

    suspend fun getStyleCategories(token: String): Response<StyleCategoriesResponse> {
        return api.getStyleCategories(token)
    }

    suspend fun getStylesByCategory(
        token: String,
        categoryId: Int
    ): Response<StyleResponse> {
        return api.getStylesByCategory(token, categoryId)
    }

    suspend fun saveRateUsFeedback(
        token: String,
        rateUsFeedBack: RateUsFeedBack
    ): Response<ResponseBody> {
        return api.saveRateUsFeedback(token, rateUsFeedBack)
    }
}
