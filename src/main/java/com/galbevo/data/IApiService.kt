/*
 * Declares three backend HTTP calls as Retrofit suspend functions and builds their implementation.
 * Each call sends the caller's token as the Authorization header and returns the raw Response, so
 * callers check status and body themselves. The companion's invoke makes IApiService(interceptor)
 * read like a constructor: it puts the interceptor into an OkHttp client and binds Retrofit to
 * ServerSettings.apiUrl with Gson conversion.
 */
package com.galbevo.data

import com.galbevo.data.ApiEndpoint.Companion.ENDPOINT_RATEUS_FEEDBACK
import com.galbevo.data.ApiEndpoint.Companion.ENDPOINT_STYLES
import com.galbevo.data.ApiEndpoint.Companion.ENDPOINT_STYLE_CATEGORIES
import com.galbevo.model.StyleCategoriesResponse
import com.galbevo.model.StyleResponse
import com.teldetro.ares.network.ServerSettings

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface IApiService {
    @GET(ENDPOINT_STYLE_CATEGORIES)
    suspend fun getStyleCategories(
        @Header("Authorization") token: String,
    ): Response<StyleCategoriesResponse>


    /**
     * categoryId is sent as a query parameter, for example styles?category_id=3.
     */
    @GET(ENDPOINT_STYLES)
    suspend fun getStylesByCategory(
        @Header("Authorization") token: String,
        @Query("category_id") categoryId: Int
    ): Response<StyleResponse>

    @POST(ENDPOINT_RATEUS_FEEDBACK)
    suspend fun saveRateUsFeedback(
        @Header("Authorization") token: String,
        @Body rateUsFeedBack: RateUsFeedBack
    ) : Response<ResponseBody>

    companion object {
        operator fun invoke(
            networkConnectionInterceptor: NetworkConnectionInterceptor
        ): IApiService {
            // Connect, write and read each time out after one minute, and the interceptor runs
            // before every request.
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(networkConnectionInterceptor)
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .build()

            return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(ServerSettings.apiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(IApiService::class.java)
        }
    }
}
