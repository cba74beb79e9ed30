package com.teldetro.ares.landing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.Utils
import com.teldetro.ares.network.ServerSettings
import com.teldetro.aresbus.AresBus
import com.teldetro.billingmanager.BillingLibFactory
import com.teldetro.kairoseventbus.BillingEventType
import com.teldetro.kairoseventbus.KairosBillingBus
import com.teldetro.kairoseventbus.KairosEventBus
import com.teldetro.kairoseventbus.KairosEventModel
import com.teldetro.kairossdkandroid.Kairos
import com.teldetro.kairossdkandroid.models.KairosEnvironment
import com.teldetro.kairossdkandroid.models.KairosEvent
import com.teldetro.kairossdkandroid.models.SUBSCRIPTION_VALIDATION
import java.io.IOException
import java.lang.ref.WeakReference
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

const val STARTUP = "STARTUP"
const val SETTINGS = "SETTINGS"

/**
 * kairosApiKey may be omitted and defaults to null. AresLanding and VideoCacheProvider are
 * singletons built on the same CacheManager.
 */
fun landingModule(
    kairosApiKey: String? = null,
    debuggable: Boolean,
    paymentInitEventToken: String,
): Module = module {
    single { AresLanding(androidApplication(), get<CacheManager>(), kairosApiKey, debuggable, paymentInitEventToken) }
    single { VideoCacheProvider(androidApplication(), get<CacheManager>()) }
    viewModel { LandingViewModel(get(), get<VideoCacheProvider>()) }

}

/**
 * STARTUP becomes "AppLaunch" and SETTINGS becomes "Settings". Any other string is returned
 * unchanged.
 */
internal fun String.toActionKeys(): String {
    return when (this) {
        STARTUP -> {
            "AppLaunch"
        }
        SETTINGS -> {
            "Settings"
        }
        else -> {
            this
        }
    }
}

/**
 * The paywall. [configure] fetches the landing config for the user's language, country and device
 * from the Ares backend (publishing "LandingReady"); [showLanding] then shows the native
 * LandingActivity, or the Kairos page when [init] enabled Kairos, and every outcome reaches AresBus
 * as a [LandingResult].
 */
class AresLanding(
    private val application: Application,
    private val cacheManager: CacheManager,
    private val kairosApiKey: String?,
    private val debuggable: Boolean,
    val paymentInitEventToken: String
) {
    lateinit var landingConfig: LandingWrapper
        private set

    /** Whether the landing screen is showing. */
    var landingOpen = false
    val isLandingOpen get() = landingOpen

    @JvmName("openLanding")
    fun setLandingOpen(open: Boolean) {
        landingOpen = open
    }

    /** Set when the store reports a purchase cancelled or failed after the landing was shown. */
    var isPurchaseCancelled = false

    /** The screen type the landing was last shown for (STARTUP, SETTINGS). */
    var action = STARTUP
        private set

    private var kairosEnabled = false
    private var activity: WeakReference<Activity>? = null
    private var language = ""
    private var country = ""
    private var deviceId = ""
    private var skuErrorListener: (String, String?) -> Unit = { _, _ -> }
    private val main = Handler(Looper.getMainLooper())
    private val client = OkHttpClient()

    init {
        KairosEventBus.subscribe { onKairosEvent(it) }
        KairosBillingBus.subscribe { event ->
            // On the Kairos path Kairos validates purchases itself.
            if (!kairosEnabled && event.eventType == BillingEventType.SUBS_SUCCESS) sendPurchase(event.data)
        }
    }

    fun configure(activity: Activity, language: String, country: String, deviceId: String?) {
        this.activity = WeakReference(activity)
        this.language = language
        this.country = country
        this.deviceId = deviceId ?: ""
        val url = (ServerSettings.aresUrl + "landing").toHttpUrl().newBuilder()
            .addQueryParameter("language", language)
            .addQueryParameter("country", country)
            .addQueryParameter("device_id", this.deviceId)
            .build()
        call(Request.Builder().url(url).build()) { body ->
            val config = try { Utils.gson.fromJson(body, LandingWrapper::class.java) } catch (e: Exception) { null }
            // Without a config showLanding reports DO_NOT_OPEN, so the start goes on either way.
            if (config?.landing != null) landingConfig = config
            AresBus.publish(AresModelWrapper("LandingReady", config?.landing != null))
        }
    }

    /**
     * Kairos is used only with a Kairos API key. Ploutus receipt validation then follows the
     * Kairos settings, which hold its key, so ploutosEnabled needs nothing more here.
     */
    fun init(kairosEnabled: Boolean, ploutosEnabled: Boolean) {
        this.kairosEnabled = kairosEnabled && !kairosApiKey.isNullOrBlank()
        val activity = activity?.get() ?: return
        if (this.kairosEnabled) {
            Kairos.initKairosWith(
                application, activity, kairosApiKey!!,
                if (debuggable) KairosEnvironment.SANDBOX else KairosEnvironment.PRODUCTION,
                deviceId, country, language,
                onKairosReadyFunc = {},
                onKairosErrorFunc = { Log.e("AresLanding", "Kairos: $it") }
            )
        }
    }

    fun setSkuErrorListener(listener: (String, String?) -> Unit) {
        skuErrorListener = listener
        if (kairosEnabled) Kairos.skuErrorListener = listener
    }

    fun onSkuNotFound(requestedProducts: String, skuError: String?) {
        skuErrorListener(requestedProducts, skuError)
    }

    fun showLanding(screen_type: String, activity: Activity, requestCode: Int, errorListener: (String?) -> Unit = {}) {
        action = screen_type
        isPurchaseCancelled = false
        when {
            kairosEnabled -> Kairos.showLanding(activity, requestCode, screen_type.toActionKeys()) {
                errorListener(it)
                publish(LandingResult(LANDINGSTATUS.DO_NOT_OPEN))
            }
            !::landingConfig.isInitialized || !landingConfig.show -> publish(LandingResult(LANDINGSTATUS.DO_NOT_OPEN))
            else -> {
                // The store is asked for the products' prices and trials, which the templates show.
                BillingLibFactory.initBillingWith(application, landingConfig.landing.products.orEmpty().mapNotNull { it.code }.distinct())
                activity.startActivityForResult(Intent(activity, LandingActivity::class.java), requestCode)
            }
        }
    }

    fun updateUserData(language: String, country: String) {
        this.language = language
        this.country = country
        if (kairosEnabled) Kairos.updateUserProperties(country, language)
    }

    private fun onKairosEvent(event: KairosEventModel) {
        when (event.type) {
            // The store's cancel (11) and error (13), as BillingLibFactory reports them.
            KairosEvent.PURCHASE_FAILED.value, KairosEvent.RESTORE_FAILED.value -> isPurchaseCancelled = true
            // The Kairos page's outcomes; SDKActivity's result codes 3 and 33 go with CANCELED and CLOSED.
            KairosEvent.DO_NOT_SHOW.value -> publish(LandingResult(LANDINGSTATUS.DO_NOT_OPEN))
            KairosEvent.CANCELED.value -> publish(LandingResult(LANDINGSTATUS.CANCELED))
            KairosEvent.CLOSED.value -> publish(LandingResult(LANDINGSTATUS.CLOSED))
            event.SUBSCRIPTION_VALIDATION -> Kairos.subscriptionValidation.let {
                publish(AresModelWrapper(BackendSubscriptionResult::class.java.simpleName,
                    BackendSubscriptionResult(it.validationRequestSuccessful, it.purchaseValidated, it.expirationDate)))
                if (it.purchaseValidated) publish(LandingResult(LANDINGSTATUS.BOUGHT))
            }
        }
    }

    /** Sends a store receipt to the Ares backend, whose answer is published as it came. */
    private fun sendPurchase(receipt: String) {
        val body = Utils.gson.toJson(mapOf("device_id" to deviceId, "receipt" to receipt)).toRequestBody("application/json".toMediaType())
        call(Request.Builder().url(ServerSettings.aresUrl + "purchase").post(body).build()) { answer ->
            if (answer != null) AresBus.publish(AresModelWrapper(BackendSubscriptionResult::class.java.simpleName, answer))
        }
    }

    /** Runs the request; onAnswer gets the body of a successful answer (null otherwise) on the main thread. */
    private fun call(request: Request, onAnswer: (String?) -> Unit) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { onAnswer(null) }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { if (it.isSuccessful) it.body?.string() else null }
                main.post { onAnswer(body) }
            }
        })
    }

    private fun publish(result: Any) {
        main.post { AresBus.publish(if (result is LandingResult) AresModelWrapper(LandingResult::class.java.simpleName, result) else result) }
    }
}
