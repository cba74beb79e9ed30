/*
 * Bootstraps Adjust attribution for the referral flow and publishes a deep-link result on the
 * KairosEventBus. init starts ReferralsActivity with the token, timeout and environment flag as
 * intent extras. initReferralsWith stores those values, restores any cached attribution,
 * configures Adjust, then on an IO coroutine waits for an attribution and a Google ad id, each
 * wait bounded by timeout. publishDeepLinkResponse builds deepLinkResponse from whatever arrived
 * and posts a DEEP_LINK_RESPONSE event, so subscribers should read deepLinkResponse only after
 * that event. The Adjust attribution listener and the waiting coroutine share adjustAttribution
 * and preferences.
 */
package com.teldetro.referralsdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.google.gson.Gson
import com.teldetro.kairoseventbus.KairosEventBus
import com.teldetro.kairoseventbus.KairosEventModel
import com.teldetro.referralsdk.model.Models
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.io.Serializable
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.KoinComponent

object AresReferralsFactory : KoinComponent, Serializable {
    /**
     * Polling step in milliseconds; initReferralsWith also pauses five steps (1000 ms) before it
     * starts waiting.
     */
    private const val interval : Long = 200L
    private var environment = "production"
    var timeout : Long = 10000L //10 sec
    lateinit var adjustAppToken : String
    var gpsAdId  : String? = null
    var adjustAttribution : AdjustAttribution? = null
    /**
     * Reading this before publishDeepLinkResponse has run throws UninitializedPropertyAccessException.
     */
    lateinit var deepLinkResponse: Models.DeepLinkResponse
    private var preferences: SharedPreferences? = null
    var isItProdURL = false

    /**
     * Each call creates its own single-thread executor and shuts it down when the Deferred
     * completes, whether it succeeds, fails or is cancelled, so every call releases its thread.
     */
    private fun <T> newThreadAsync(scope: CoroutineScope, block: suspend CoroutineScope.() -> T): Deferred<T> {
        val executor = java.util.concurrent.Executors.newSingleThreadExecutor()
        return scope.async(executor.asCoroutineDispatcher(), block = block).also { it.invokeOnCompletion { executor.shutdown() } }
    }

    /**
     * Starts [ReferralsActivity] with the given Adjust token, timeout and environment.
     * */
    fun init(contextWrapper: ContextWrapper, adjustToken: String, timeout: Long = 10000L, isItProdURL: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            val intent = Intent(contextWrapper, ReferralsActivity::class.java)
            // These extra keys must stay in step with whatever reads them from the intent.
            intent.putExtra("adjustToken", adjustToken)
            intent.putExtra("timeout", timeout)
            intent.putExtra("isProd", isItProdURL)
            contextWrapper.startActivity(intent)
        }
    }

    internal fun initReferralsWith(applicationContext: Context,
                                   adjustToken: String,
                                   timeout: Long = 10000L,
                                   isItProdURL: Boolean) {
        adjustAppToken = adjustToken
        this.timeout = timeout
        this.isItProdURL = isItProdURL
        environment = if (isItProdURL) AdjustConfig.ENVIRONMENT_PRODUCTION else AdjustConfig.ENVIRONMENT_SANDBOX

        preferences = applicationContext.getSharedPreferences("advertising_attributes", Context.MODE_PRIVATE)
        // A cached attribution lets the wait loop below finish on its first check; JSON that fails
        // to parse becomes null, so the code falls back to waiting for the live listener.
        preferences?.getString("attributes", null)?.let {
            adjustAttribution = try { Gson().fromJson(it, AdjustAttribution::class.java) } catch (e: Throwable) { null }
        }
        //run adjust configuration
        prepareAdjustConfig(applicationContext)
        // With timeout 10000, the coroutine pauses 1000 ms, then the ad id fetch and the
        // attribution poll run side by side, each capped at about 10000 ms, so publishing happens
        // roughly 11 s after start at the latest, with null values if either wait timed out.
        GlobalScope.launch(Dispatchers.IO) {
            delay(interval * 5)
            val gpsDeferred = newThreadAsync(this) { evaluateGPSAdIdAsync(applicationContext) }
            withTimeoutOrNull(timeout) {
                while (adjustAttribution == null) {
                    Log.d("ATTR", "attr waiting")
                    delay(interval)
                }
                Log.d("ATTR", "attr fetched")
            }
            publishDeepLinkResponse(gpsDeferred.await())
        }
    }

    internal fun publishDeepLinkResponse(gpsAdId: String?) {
        this.gpsAdId = gpsAdId
        val rawResponse = adjustAttribution?.toString() ?: ""
        // Prefers the attribution's adid, then Adjust's own adid, then an empty string.
        val adjustId = adjustAttribution?.adid ?: Adjust.getAdid() ?: ""
        // No attribution, a blank network or the exact value "Organic" yields ORGANIC; any other
        // non-blank network yields ADJUST.
        val type = if (adjustAttribution == null || adjustAttribution?.network.isNullOrBlank()
            || adjustAttribution?.network == "Organic")
            Models.DEEP_LINK_TYPE.ORGANIC
        else
            Models.DEEP_LINK_TYPE.ADJUST
        // The same attribution string fills both the raw response and attributions.
        deepLinkResponse = Models.DeepLinkResponse(type, rawResponse, adjustId, gps_adid = gpsAdId, attributions = rawResponse)
        // The event carries only its type; subscribers fetch the result from deepLinkResponse.
        KairosEventBus.publish(KairosEventModel().apply { this.type = DEEP_LINK_RESPONSE })
    }

    private fun prepareAdjustConfig(applicationContext: Context) {
        (applicationContext as Application).registerActivityLifecycleCallbacks(AdjustLifeCycleCallbacks())
        val config = AdjustConfig(applicationContext, adjustAppToken, environment)
        // Stores every new attribution and persists it as JSON, so a later initReferralsWith can
        // reuse it from preferences.
        config.setOnAttributionChangedListener { attribution ->
            adjustAttribution = attribution
            preferences?.edit()?.apply { putString("attributes", Gson().toJson(attribution)); apply() }
        }
        config.setLogLevel(LogLevel.VERBOSE)
        Adjust.onCreate(config)
    }

    /**
     * Turns Adjust's callback into a suspend call that resumes with the callback's value, which
     * may be null.
     */
    internal suspend fun getGPSAdId(applicationContext: Context): String? = suspendCancellableCoroutine { continuation ->
        Adjust.getGoogleAdId(applicationContext) { continuation.resume(it) }
    }

    internal suspend fun evaluateGPSAdIdAsync (applicationContext: Context): String? {
        var gpsAdId : String? = null
        // Retries every interval until an id arrives; if timeout passes first, the block is
        // abandoned and null is returned instead of an exception.
        withTimeoutOrNull(timeout) {
            while (gpsAdId == null) {
                Log.d("ATTR", "try to fetch gps ad id")
                gpsAdId = getGPSAdId(applicationContext)
                if (gpsAdId == null) delay(interval)
            }
            Log.d("ATTR", "gps ad id fetched")
        }
        if (gpsAdId == null) Log.d("ATTR", "gps ad id timeout")
        return gpsAdId
    }

    /**
     * Once registered, forwards pause and resume of each activity in the application to Adjust;
     * the other lifecycle callbacks do nothing.
     */
    class AdjustLifeCycleCallbacks : Application.ActivityLifecycleCallbacks{

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

    }
}

/**
 * The event type is the string's hash code, recomputed on each read but always the same value, so
 * publishers and subscribers comparing ints agree.
 */
val KairosEventModel.DEEP_LINK_RESPONSE
  get() = "DEEP_LINK_RESPONSE".hashCode()
