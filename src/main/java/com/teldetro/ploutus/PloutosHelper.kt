/*
 * Sends device registration and purchase-receipt verification requests through the sslService of
 * PloutusRetrofitFactory and reports the outcome through callbacks supplied by the caller. Each
 * function fills a request model from its arguments, stores the apiKey on the factory, then
 * enqueues the call. The function therefore returns before the response arrives, and a callback
 * runs later. The factory's apiKey is shared, so each call overwrites the key left by the one
 * before.
 */
package com.teldetro.ploutus

import android.util.Log

import com.teldetro.ploutus.connection.PloutusRetrofitFactory
import com.teldetro.ploutus.model.PurchaseItem
import com.teldetro.ploutus.model.PurchaseResponse
import com.teldetro.ploutus.model.RegisterItem
import com.teldetro.ploutus.model.RegisterResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PloutosHelper {

    fun registerPloutosWith(countryCode: String, advertiseId: String? = null,adjustId:String?=null,advertiseAttribution:String?=null, appVersion: String, apiKey: String, languageCode: String,deviceId: String, platform: String? = null, successFunc:  () -> Unit, errorFunc: (error: String) -> Unit ) {
        val registerItem = RegisterItem()
        registerItem.uuid = deviceId
        // A null platform becomes "android".
        registerItem.platform = platform ?: "android"
        // A blank id such as "  " is sent as null, not as an empty value.
        registerItem.advertiseId = if (advertiseId.isNullOrBlank()) null else advertiseId
        registerItem.adjustId = if (adjustId.isNullOrBlank()) null else adjustId
        registerItem.advertiseAttribution = advertiseAttribution
        registerItem.appVersion = appVersion
        registerItem.apiKey = apiKey
        registerItem.countryCode = countryCode
        registerItem.languageCode = languageCode
        Log.e("javaClass", "Ploutos Helper Register : $registerItem")
        // The key is assigned before sslService is used, so the request is created after this
        // call's key is stored.
        PloutusRetrofitFactory.apiKey = apiKey
        PloutusRetrofitFactory.sslService.sendSubscriptionRegister(registerItem).enqueue(object : Callback<RegisterResponse> {
            override fun onFailure(call: Call<RegisterResponse>, t: Throwable) {
                // A Throwable with no message gives the text "null", since toString on a null
                // String? returns "null".
                errorFunc(t.message.toString())
            }

            override fun onResponse(
                    call: Call<RegisterResponse>,
                    response: Response<RegisterResponse>
            ) {
                // Only 200 and 204 count as success; other status codes invoke neither callback.
                if (response.code() == 204 || response.code() == 200) {
                    successFunc()
                }
            }
        })
    }

    fun verifyReceipt(receipt: String, appVersion: String, kairosPageId: Int? = null, kairosApplicationId: Int, deviceId: String, apiKey: String, platform: String? = null , successFunc:  (response: PurchaseResponse) -> Unit, errorFunc: (error: String) -> Unit ) {

        var purchaseItem = PurchaseItem()
        purchaseItem.uuid  = deviceId
        purchaseItem.appVersion = appVersion
        purchaseItem.purchaseData = receipt
        purchaseItem.kairosTestPageId = kairosPageId
        // A value of 0 leaves kairosApplicationId at the model's default instead of sending 0.
        if (kairosApplicationId != 0) purchaseItem.kairosApplicationId = kairosApplicationId
        Log.e(javaClass.name, "Ploutos Helper Verify $purchaseItem")
        PloutusRetrofitFactory.apiKey = apiKey
        PloutusRetrofitFactory.sslService.sendSubscriptionPurchase(purchaseItem).enqueue(object : Callback<PurchaseResponse> {
            override fun onFailure(call: Call<PurchaseResponse>, t: Throwable) {
                errorFunc(t.localizedMessage)
            }

            override fun onResponse(call: Call<PurchaseResponse>, response: Response<PurchaseResponse>) {
                if (response.code() == 200) {
                    // A 200 response with no parsed body calls neither callback.
                    response.body()?.let {
                        successFunc(it)
                    }
                } else {
                    // For other codes the message comes from the parsed body when one is present (Retrofit
                    // parses none for an error status), else from the status line.
                    errorFunc(response.body()?.errorMessage ?: response.message())
                }

            }
        })
    }

}
