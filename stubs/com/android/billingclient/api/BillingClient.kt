// Stand-in for Google Play Billing Library 2.x (com.android.billingclient:billing), which is not
// served here and needs the Play Store. There is no store on this machine, so the user is never
// charged: no purchases are owned, a purchase flow reports USER_CANCELED (ITEM_UNAVAILABLE for an
// unknown product), and SKU details come from the small catalogue file stubs/billing/catalogue.json
// (system property "billing.catalogue").
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {

    object BillingResponseCode {
        const val SERVICE_TIMEOUT = -3
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        /**
         * Ignored, and build() succeeds without it; the library's build() throws unless pending
         * purchases were enabled.
         */
        fun enablePendingPurchases() = this
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun build() = BillingClient(listener ?: throw IllegalArgumentException("Please provide a valid listener for purchases updates."))
    }

    fun startConnection(listener: BillingClientStateListener) {
        // Answers at once on the caller's thread; the library reports setup asynchronously once
        // the store service connects.
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, ""))
    }

    /** Answers with the catalogue's entries for the asked SKUs of that type; null when it can't be read. */
    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        // Reads the file and answers synchronously on the caller's thread, where the library
        // queries the store in the background.
        val catalogue = try {
            JSONArray(File(System.getProperty("billing.catalogue", "stubs/billing/catalogue.json")).readText())
        } catch (e: Exception) {
            listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.ERROR, e.toString()), null)
            return
        }
        val details = (0 until catalogue.length()).map { catalogue.getJSONObject(it) }
            .filter { it.optString("type") == params.type && it.optString("productId") in params.skus }
            .map { SkuDetails(it.toString()) }
        listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK, ""), details.toMutableList())
    }

    /** Nothing is ever bought here. */
    fun queryPurchases(skuType: String) = Purchase.PurchasesResult(BillingResult(BillingResponseCode.OK, ""), listOf())

    /** The flow ends as the user leaving it unpaid; the result reaches the listener on the main thread. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val result = if (params.skuDetails == null) BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "Unknown product")
        else BillingResult(BillingResponseCode.USER_CANCELED, "No store here: nothing was bought")
        Handler(Looper.getMainLooper()).post { listener.onPurchasesUpdated(result, null) }
        // Returned as well as posted; the library returns OK once the flow launches, and only the
        // listener learns the outcome.
        return result
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Nothing is owned"))
    }

    companion object {
        /**
         * The context is ignored; the library's builder requires one.
         */
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

class BillingResult(val responseCode: Int, val debugMessage: String)

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult?)
    fun onBillingServiceDisconnected()
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

class SkuDetailsParams(val skus: List<String>, val type: String?) {
    class Builder {
        private var skus = listOf<String>()
        private var type: String? = null
        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams(val skuDetails: SkuDetails?) {
    class Builder {
        private var skuDetails: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails?) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(skuDetails)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams(val purchaseToken: String?) {
    class Builder {
        private var token: String? = null
        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** A store purchase, read from the store's JSON. */
class Purchase(val originalJson: String) {
    /**
     * Parsed on every read here and in SkuDetails, so bad JSON fails at the first getter; the
     * library's constructors parse once and throw JSONException.
     */
    private val json get() = JSONObject(originalJson)
    val purchaseToken: String get() = json.optString("purchaseToken")
    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged")
    val purchaseState: Int get() = if (json.optInt("purchaseState") == 4) PurchaseState.PENDING else PurchaseState.PURCHASED

    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }

    class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)
}

/** A product's store listing, read from its JSON; only the JSON text is kept, so it stores as it came. */
class SkuDetails(val originalJson: String) {
    private val json get() = JSONObject(originalJson)
    val sku: String get() = json.optString("productId")
    val price: String get() = json.optString("price")
    val priceAmountMicros: Long get() = json.optLong("price_amount_micros")
    val subscriptionPeriod: String get() = json.optString("subscriptionPeriod")
    val freeTrialPeriod: String get() = json.optString("freeTrialPeriod")
    val introductoryPrice: String get() = json.optString("introductoryPrice")
    val introductoryPriceAmountMicros: Long get() = json.optLong("introductoryPriceAmountMicros")
    val introductoryPricePeriod: String get() = json.optString("introductoryPricePeriod")
    val introductoryPriceCycles: String get() = json.optString("introductoryPriceCycles")

    override fun equals(other: Any?) = other is SkuDetails && other.originalJson == originalJson
    override fun hashCode() = originalJson.hashCode()
}
