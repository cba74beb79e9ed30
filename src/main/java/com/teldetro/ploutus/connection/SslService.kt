/*
 * Declares the two JSON endpoints, relative to the Retrofit base URL, that PloutusRetrofitFactory
 * turns into a proxy: a POST reporting a purchase and a PUT registering a device.
 */
package com.teldetro.ploutus.connection

import com.teldetro.ploutus.model.PurchaseItem
import com.teldetro.ploutus.model.PurchaseResponse
import com.teldetro.ploutus.model.RegisterItem
import com.teldetro.ploutus.model.RegisterResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface SslService {
    @POST("api/purchase")
    fun sendSubscriptionPurchase(@Body purchaseItem: PurchaseItem) : Call<PurchaseResponse>

    @PUT("api/device")
    fun sendSubscriptionRegister(@Body register: RegisterItem) : Call<RegisterResponse>
}
