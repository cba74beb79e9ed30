/*
 * Wraps a single Google Play BillingClient for subscription products and reports purchase results
 * to the app through two event buses. initBillingWith must run first: it builds the client, whose
 * purchase listener acknowledges and forwards purchases, and once connected it loads subscription
 * details into the sku LiveData and may restore owned subscriptions automatically. fetchSku merges
 * more products into the same LiveData, startPurchaseFlow launches checkout for a loaded product,
 * and restore resends owned subscriptions on demand. Every successful path ends in
 * sendPurchaseToken, which packs purchases into a Base64 JSON payload and publishes it, while
 * flags and the last token live in shared fields.
 */
package com.teldetro.billingmanager

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.teldetro.kairoseventbus.BillingEventModel
import com.teldetro.kairoseventbus.BillingEventType
import com.teldetro.kairoseventbus.KairosBillingBus
import com.teldetro.kairoseventbus.KairosEventBus
import com.teldetro.kairoseventbus.KairosEventModel
import java.nio.charset.Charset
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

object BillingLibFactory {
    /**
     * Set to "PRODUCTS_NOT_FOUND" only when the details query in initBillingWith returns null, and
     * nothing here clears it.
     */
    var skuError: String? = null
        private set
    private val _sku: MutableLiveData<List<SkuDetails>> = MutableLiveData()
    val sku: LiveData<List<SkuDetails>>
        get() {
        return _sku
    }

    lateinit var billingClient: BillingClient
    /**
     * Comma-joined product ids requested so far; fetchSku prepends new ids, so an id can appear
     * more than once.
     */
    var requestedProducts = ""
        private set

    val skuList: List<SkuDetails>?
        get() = _sku.value

    /**
     * Blocks a second checkout; set in startPurchaseFlow and cleared only when the
     * purchases-updated listener fires, whatever its response code.
     */
    var isPurchaseInProgress = false

    /**
     * Last Base64 payload published by sendPurchaseToken; left unchanged when no purchase in a
     * list is PURCHASED.
     */
    var purchaseToken = ""
    var sharedPref: SharedPreferences? = null

    /**
     * True while purchases are resent by restore or the automatic restore on connect; the
     * acknowledge callback sets it false before sending.
     */
    var isRestore = false

    /**
     * Must be called before any other method, since reading the lateinit billingClient earlier
     * throws UninitializedPropertyAccessException.
     */
    fun initBillingWith(context: Context, skuList: List<String>) {
        sharedPref = context.getSharedPreferences("billingLib", Context.MODE_PRIVATE)

        requestedProducts = skuList.joinToString(",")

        billingClient =
            BillingClient.newBuilder(context).enablePendingPurchases().setListener { response, list ->
                isPurchaseInProgress = false
                when (response.responseCode) {
                    BillingResponseCode.OK -> {
                        if (list != null) {
                            // Each purchase leads to its own sendPurchaseToken call with the whole
                            // list, so a list of two purchases is published twice; unacknowledged
                            // ones are sent only after the acknowledgement callback returns.
                            for (purchase in list) {
                                if (!purchase.isAcknowledged) {
                                    val acknowledgePurchaseParams =
                                        AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.purchaseToken).build()
                                    billingClient.acknowledgePurchase(
                                        acknowledgePurchaseParams
                                    ) {
                                        isRestore = false
                                        sendPurchaseToken(list)
                                    }
                                } else {
                                    sendPurchaseToken(list)
                                }
                            }
                        }
                    }
                    BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        // The numeric types 14, 13 and 11 are the codes KairosEventBus listeners
                        // tell apart; only the error case carries data, the billing debug message.
                        // Codes not listed in this when publish nothing.
                        KairosEventBus.publish(
                            KairosEventModel().apply {
                                setType(14)
                                setData("")
                            }
                        )
                    }
                    BillingResponseCode.SERVICE_TIMEOUT,
                    BillingResponseCode.SERVICE_DISCONNECTED,
                    BillingResponseCode.SERVICE_UNAVAILABLE,
                    BillingResponseCode.BILLING_UNAVAILABLE,
                    BillingResponseCode.ITEM_UNAVAILABLE,
                    BillingResponseCode.DEVELOPER_ERROR,
                    BillingResponseCode.ERROR -> {
                        KairosEventBus.publish(
                            KairosEventModel().apply {
                                setType(13)
                                setData(response.debugMessage)
                            }
                        )
                    }
                    BillingResponseCode.USER_CANCELED -> {
                        KairosEventBus.publish(
                            KairosEventModel().apply {
                                setType(11)
                                setData("")
                            }
                        )
                    }
                }
            }.build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
            }

            override fun onBillingSetupFinished(billingResult: BillingResult?) {
                if (billingResult?.responseCode == BillingResponseCode.OK) {
                    val params = SkuDetailsParams.newBuilder()
                    // Only subscription products are queried here and in fetchSku, so in-app
                    // product ids return no details.
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)

                    // Runs on a background coroutine so the suspending details query and the
                    // synchronous queryPurchases call stay off the setup callback.
                    GlobalScope.launch {
                        val skuRes = getSkuDetails(params.build())

                        // Posted even when null, so observers see a null list when the query
                        // fails.
                        _sku.postValue(skuRes)
                        if (skuRes != null) {
                            val allPurchases =
                                billingClient.queryPurchases(BillingClient.SkuType.SUBS)

                            val jsonArr =
                                allPurchases.purchasesList.joinToString { it.originalJson }

                            // Purchases are restored automatically only when they changed since the last stored hash
                            val hashOfRes = jsonArr.hashCode()
                            // True when the stored hash matches, meaning these purchases were
                            // already restored; the -1 default lets the first run with purchases
                            // restore.
                            val isShouldRestore = sharedPref?.getInt(
                                "restore_hash", -1
                            ) == hashOfRes

                            Log.d(
                                "Billing", """
                                    
                                    previous = ${sharedPref?.getInt("restore_hash", -1)}
                                    current  = $hashOfRes
                                """.trimIndent()
                            )

                            // The hash is saved before sending, so the same purchase set is not
                            // restored automatically again, even if the send published nothing.
                            if (!allPurchases.purchasesList.isNullOrEmpty() && !isShouldRestore) {
                                sharedPref?.let {
                                    with(it.edit()) {
                                        putInt("restore_hash", hashOfRes)
                                        apply()
                                    }
                                }
                                isRestore = true
                                sendPurchaseToken(allPurchases.purchasesList)
                            }
                        } else {
                            skuError = "PRODUCTS_NOT_FOUND"
                        }
                    }
                }
            }
        })
    }

    /**
     * Suspends until the asynchronous details callback fires and resumes with its list, ignoring
     * the BillingResult, so failures show up only as null or an empty list.
     */
    private suspend fun getSkuDetails(param: SkuDetailsParams): List<SkuDetails>? {
        return suspendCoroutine { continuation ->
            billingClient.querySkuDetailsAsync(param) { _, mutableList -> continuation.resume(mutableList) }
        }
    }

    fun fetchSku(newSkuList: List<String>) {
        // Example: loaded ids a and b, request [b, c]; c is missing, so both b and c are fetched.
        // With nothing loaded yet, every id counts as missing.
        val shouldFetch = newSkuList.any {
            !skuList?.map { it.sku }.orEmpty().contains(it)
        }

        if (!shouldFetch) return

        // If requestedProducts was "a,b" and [b, c] is requested, it becomes "b,c,a,b".
        requestedProducts = "${newSkuList.joinToString(",")},$requestedProducts"

        val param =
            SkuDetailsParams.newBuilder().setSkusList(newSkuList).setType(BillingClient.SkuType.SUBS).build()

        GlobalScope.launch {
            val addedSku = getSkuDetails(param).orEmpty()
            val existSkuList = skuList.orEmpty()
            // Newly fetched details come first; distinct then keeps the first of any entries that
            // compare equal.
            val finalList = addedSku + existSkuList

            _sku.postValue(finalList.distinct())
        }
    }

    fun startPurchaseFlow(activity: Activity, itemCode: String) {
        // Does nothing, and the flag stays false, while skuList is still null before details have
        // loaded.
        if (isPurchaseInProgress) return
        skuList?.let {
            isPurchaseInProgress = true
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(it.firstOrNull { skuDetails -> skuDetails.sku == itemCode }).build()
            billingClient.launchBillingFlow(activity, flowParams)
        }
    }

    fun restore() {
        if (isPurchaseInProgress) return

        val allPurchases = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        // Set before the empty check, so the flag stays true even when onRestoreEmpty runs.
        isRestore = true
        if (allPurchases.purchasesList.isEmpty()) {
            onRestoreEmpty()
            return
        }
        sendPurchaseToken(allPurchases.purchasesList)
    }

    /**
     * Puts each purchase's original JSON into one JSON array and encodes it as UTF-8; if any JSON
     * fails to parse, the payload becomes empty bytes.
     */
    private fun sendPurchaseToken(purchaseList: List<Purchase>?) {
        val response = JSONArray()
        val data = try {
            purchaseList?.forEach { purchase ->
                response.put(JSONObject(purchase.originalJson))
            }
            response.toString().toByteArray(charset("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Billing", e.message, e)
            byteArrayOf()
        }
        // A null list, or one holding only pending purchases, publishes no SUBS_SUCCESS event.
        if (purchaseList?.any { it.purchaseState == Purchase.PurchaseState.PURCHASED } == true) {
            // Base64.DEFAULT wraps long output with line breaks and ends with a newline, which
            // consumers of the token must accept.
            purchaseToken = Base64.encodeToString(data, Base64.DEFAULT)
            KairosBillingBus.publish(BillingEventModel(BillingEventType.SUBS_SUCCESS, purchaseToken))
        }

    }

    /**
     * Called by restore when no subscriptions are owned; does nothing unless the app replaces it.
     */
    var onRestoreEmpty: () -> Unit = {}

    private fun tryToReconnect() {
    }
}
