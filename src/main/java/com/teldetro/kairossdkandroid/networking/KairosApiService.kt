/*
 * Retrofit interface with one POST call that sends a page request body and returns a deferred call
 * yielding the page response.
 */
package com.teldetro.kairossdkandroid.networking

import com.teldetro.kairossdkandroid.models.Models

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface KairosApiService {

    @POST("/api/page")
    fun getPage(@Body getPageRequestBody: Models.GetPageRequestBody): Call<Models.GetPageResponse>
}
