/*
 * Runs one SDK lifecycle from a singleton. initKairosWith stores the caller's values and fetches
 * remote settings, and handleSettings then starts the geo lookups, the referral library and
 * billing, and drains work that was queued before registration. Readiness is signalled only after
 * the deep-link response arrives and Ploutos registration succeeds. showLanding either validates
 * an existing purchase token or fetches a page whose bundle is written to the cache and opened in
 * a React activity. Billing results come back through the buses to receipt validation, so
 * initKairosWith must run before the other entry points, which read its lateinit fields.
 */
package com.teldetro.kairossdkandroid

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.facebook.react.bridge.WritableNativeMap
import com.teldetro.billingmanager.BillingLibFactory
import com.teldetro.kairoseventbus.BillingEventType
import com.teldetro.kairoseventbus.KairosBillingBus
import com.teldetro.kairoseventbus.KairosEventBus
import com.teldetro.kairoseventbus.KairosEventModel
import com.teldetro.kairossdkandroid.helper.ProgressDialogModule
import com.teldetro.kairossdkandroid.models.KairosCountry
import com.teldetro.kairossdkandroid.models.KairosEnvironment
import com.teldetro.kairossdkandroid.models.KairosEvent
import com.teldetro.kairossdkandroid.models.KairosLanguage
import com.teldetro.kairossdkandroid.models.KairosSettingsModel
import com.teldetro.kairossdkandroid.models.Models
import com.teldetro.kairossdkandroid.models.SubscriptionValidation
import com.teldetro.kairossdkandroid.models.KAIROS_READY
import com.teldetro.kairossdkandroid.models.SUBSCRIPTION_VALIDATION
import com.teldetro.kairossdkandroid.networking.KairosApiHelper
import com.teldetro.kairossdkandroid.react.KairosEmitter
import com.teldetro.kairossdkandroid.react.SDK
import com.teldetro.ploutus.PloutosHelper
import com.teldetro.ploutus.helper.PloutusServerManager
import com.teldetro.referralsdk.AresReferralsFactory
import com.teldetro.referralsdk.DEEP_LINK_RESPONSE
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * These codes are passed as plain strings to kairosEventListener; for
 * KAIROS_ERROR_NO_SETTINGS_PRODUCTS and KAIROS_ERROR_NO_PRODUCT the flow that raised them carries
 * on.
 */
internal const val KAIROS_ERROR_INIT = "10201"
internal const val KAIROS_ERROR_GET_PAGE = "10101"
internal const val KAIROS_ERROR_NO_PRODUCT = "10102"
internal const val KAIROS_ERROR_NO_SETTINGS_PRODUCTS = "10203"
internal const val KAIROS_ERROR_SKU_DETAIL = "10204"

object Kairos {
    /**
     * Holds the three bus subscriptions made once in init.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set from settings; billing successes are sent for receipt validation only while this is
     * true.
     */
    private var isPloutosEnabled = false
    /**
     * adjustId, gpsAdId and advertisementAttributions stay null until the deep-link response event
     * copies them, so page calls made before that send nulls.
     */
    private var adjustId: String? = null
    private var gpsAdId: String? = null
    private var advertisementAttributions: String? = null

    private lateinit var deviceId: String
    private lateinit var onKairosReadyFunc: () -> Unit

    @JvmStatic
    lateinit var environment: KairosEnvironment
    /**
     * Reading this or onKairosReadyFunc before initKairosWith has stored them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onKairosErrorFunc: (message: String) -> Unit

    lateinit var adjustToken: String
    lateinit var ploutosApiKey: String

    private lateinit var appVersion: String
    @JvmStatic
    lateinit var cdnBaseUrl: String

    /**
     * Assigned only by a successful receipt validation; reading it before then throws.
     */
    lateinit var subscriptionValidation: SubscriptionValidation

    /**
     * These start from the device locale until initKairosWith or updateUserProperties maps the
     * caller's names through KairosLanguage and KairosCountry.
     */
    private var countryCode: String = Locale.getDefault().country
    private var languageCode: String = Locale.getDefault().language
    private var kairosSettingsModel: KairosSettingsModel? = null
    private lateinit var kairosApiKey: String

    /**
     * Replaced by findLocation only once every location service has answered; until then page
     * calls send an empty map.
     */
    private var locations: Map<String, Map<String, String>> = mapOf()

    /**
     * Weak so the object does not keep a closed activity alive; set by showLanding and read when a
     * PURCHASE event starts billing, which is skipped if no activity is held.
     */
    private var activity: WeakReference<Activity>? = null
    /**
     * Request code used to start the React activity; it is 100 unless showLanding supplies
     * another.
     */
    private var requestCode = 100

    /**
     * Last page response, kept so receipt validation can send its testPageId.
     */
    private var getPageResponse: Models.GetPageResponse? = null

    /**
     * Becomes true in handleSettings; before that, setUserProperties queues its work in
     * callbacksAfterRegister instead of running it.
     */
    private var registered = false
    private lateinit var productList: List<String>
    /**
     * Used as a stack: push and pop both work at the head, so queued callbacks run newest first.
     */
    private val callbacksAfterRegister = LinkedList<() -> Unit>()

    private lateinit var progressBar: ProgressDialogModule

    //Event Listeners
    var kairosEventListener: (String) -> Unit = { }
    var skuErrorListener: (skuList: String, skuError: String?) -> Unit = { _, _ -> }
    var onNothingToRestore: () -> Unit = { }

    /**
     * Runs on first access to the object, so the bus subscriptions exist before any settings
     * arrive. An empty restore calls onNothingToRestore and, if a React context exists, also sends
     * a RESTORE_FAILED ClientEvent.
     */
    init {
        subscribeEventListeners()

        BillingLibFactory.onRestoreEmpty = {
            onNothingToRestore()
            KairosEmitter.reactContext?.let { context ->
                KairosEmitter.sendEvent(context, "ClientEvent", WritableNativeMap().apply {
                    putInt("type", KairosEvent.RESTORE_FAILED.value)
                })
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException if the package lookup fails, and the annotation
     * exposes that to Java callers.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun initKairosWith(
        application: Application,
        activity: Activity,
        apiKey: String,
        environment: KairosEnvironment,
        deviceId: String,
        countryCode: String,
        languageCode: String,
        onKairosReadyFunc: () -> Unit,
        onKairosErrorFunc: (message: String) -> Unit
    ) {
        // Stored before any request so that the later asynchronous steps can reach them through
        // the object's fields.
        kairosApiKey = apiKey
        this.environment = environment
        this.onKairosErrorFunc = onKairosErrorFunc
        this.onKairosReadyFunc = onKairosReadyFunc

        this.deviceId = deviceId

        // versionName is sent with page calls, Ploutos registration and receipt validation.
        appVersion = application.packageManager.getPackageInfo(application.packageName, 0).versionName

        this.languageCode = KairosLanguage.getLanguageCodeByName(languageCode)
        this.countryCode = KairosCountry.getCountryCodeByName(countryCode)

        // Sandbox turns on Ploutus server debugging, while the referral init later takes a
        // production flag instead.
        PloutusServerManager.isDebuggable = environment == KairosEnvironment.SANDBOX

        KairosApiHelper.initWithApiKey(kairosApiKey, environment)
        // Setup continues in handleSettings on success. On failure the caller gets
        // KAIROS_ERROR_INIT and the message, and registered stays false, so queued Ploutos
        // registration never runs.
        KairosApiHelper.getSettings(
            onSuccess = {
                handleSettings(it, application, activity)
            },
            onError = {
                kairosEventListener(KAIROS_ERROR_INIT)
                onKairosErrorFunc(it)
            }
        )

        // showLoading and hideLoading catch the error thrown if they run before progressBar is
        // assigned here.
        progressBar = ProgressDialogModule()
        progressBar.setConfig(cancelable = false)
    }

    internal fun handleSettings(
        kairosSettingsModel: KairosSettingsModel,
        application: Application,
        activity: Activity
    ) {
        this.kairosSettingsModel = kairosSettingsModel

        adjustToken = kairosSettingsModel.adjustApplicationToken
        ploutosApiKey = kairosSettingsModel.ploutosClientApiSecretKey
        isPloutosEnabled = kairosSettingsModel.ploutosClientApiSecretKey.isNotEmpty()

        //find GEO Location
        findLocation(kairosSettingsModel.locationServices)

        // The timeout from settings is in seconds and becomes milliseconds here; for example, 15
        // becomes 15000.
        AresReferralsFactory.init(
            activity, kairosSettingsModel.adjustApplicationToken,
            kairosSettingsModel.initializationTimeout * 1000L,
            environment == KairosEnvironment.PRODUCTION
        )

        // Any exception while reading product codes leaves an empty list, which is reported and
        // still handed to billing.
        productList = try {
            kairosSettingsModel.products.map { it.code }
        } catch (ex: Exception) {
            listOf()
        }

        if (productList.isEmpty()) kairosEventListener(KAIROS_ERROR_NO_SETTINGS_PRODUCTS)

        // setup Billing lib
        BillingLibFactory.initBillingWith(application, productList)

        // Set before draining the queue, so a callback that calls setUserProperties again runs at
        // once instead of being queued.
        registered = true

        // run queued callbacks until the queue is empty
        while (true) {
            // pop throws NoSuchElementException once the queue is empty, which ends the loop; an
            // exception from a callback also ends it and leaves any remaining callbacks queued.
            try {
                callbacksAfterRegister.pop().invoke()
            } catch (_: Exception) {
                break
            }
        }
    }

    /**
     * Sends one asynchronous request per location service and extracts each configured pattern
     * from the body. The shared output map is published to locations only when the number of
     * answers, successes and failures alike, equals the number of services. With no services,
     * locations is never replaced.
     */
    private fun findLocation(locationServices: Map<String, KairosSettingsModel.LocationService>) {
        val client = OkHttpClient.Builder().build()
        val output = mutableMapOf<String, Map<String, String>>()
        // Changed only inside synchronized(output), because OkHttp callbacks run on background
        // threads.
        var answered = 0

        locationServices.forEach { (key, value) ->
            // Send Location Request ...
            val patterns = mutableMapOf<String, String>()
            val request = Request.Builder().url(value.url).apply {
                value.headers.forEach {
                    addHeader(it.key, it.value)
                }
            }.build()
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // failed lookups are left out of the locations
                    synchronized(output) { if (locationServices.size == ++answered) locations = output }
                }

                override fun onResponse(call: Call, response: Response) {
                    val responseData = response.body?.string() ?: ""
                    value.patterns.forEach { (key, value) ->
                        // patterns look like "/expression/flags"
                        val flagsRegex = "/([i|m]*)$".toRegex()
                        val regexOptions = value.replace(flagsRegex, "")
                            .replace("^/".toRegex(), "")
                        // The flag string is empty when the pattern has no trailing slash section.
                        val option = flagsRegex.find(value)?.groupValues?.getOrNull(1) ?: ""
                        val regex = regexOptions.toRegex(
                            option.map {
                                // 'i' selects IGNORE_CASE and any other captured character selects
                                // MULTILINE.
                                if (it == 'i') RegexOption.IGNORE_CASE else RegexOption.MULTILINE
                            }.toSet()
                        )
                        // Takes the first capture group; no match, or a pattern without a group,
                        // gives an empty string that is still stored.
                        val result = regex.find(responseData)?.groupValues?.getOrElse(1) {
                            ""
                        } ?: ""
                        // Each extracted value is Base64-encoded before it goes into the locations
                        // sent with page calls.
                        patterns[key] =
                            Base64.encodeToString(result.toByteArray(), Base64.DEFAULT)
                    }
                    synchronized(output) {
                        // Only successful answers add an entry, so a failed service has no key in
                        // locations.
                        output[key] = patterns
                        if (locationServices.size == ++answered) locations = output
                    }
                }
            })
        }
    }

    private fun subscribeEventListeners() {
        compositeDisposable.add(KairosEventBus.subscribe { event ->
            when (event.type) {
                KairosEvent.CLOSE.value -> {
                }

                // Purchases need the activity saved by showLanding, and event.data goes to the
                // billing flow unchanged.
                KairosEvent.PURCHASE.value -> {
                    activity?.get()?.let {
                        BillingLibFactory.startPurchaseFlow(it, event.data)
                    }
                }

                KairosEvent.PURCHASE_FAILED.value -> {
                }

                KairosEvent.RESTORE.value -> {
                    BillingLibFactory.restore()
                }

                KairosEvent.RESTORE_FAILED.value -> {
                }

                // event type 14 also starts a restore
                14 -> {
                    BillingLibFactory.restore()
                }
            }
        })

        compositeDisposable.add(KairosBillingBus.subscribe { event ->
            when (event.eventType) {
                BillingEventType.PURCHASE_SUCCESS -> {
                    // Product purchases and subscriptions are validated the same way, and only
                    // when Ploutos is enabled.
                    if (isPloutosEnabled)
                        sendReceiptToPloutos(event.data)
                }
                BillingEventType.SUBS_SUCCESS -> {
                    if (isPloutosEnabled)
                        sendReceiptToPloutos(event.data)
                }
                BillingEventType.PURCHASE_FAIL -> {
                    // Billing failures are republished on KairosEventBus as PURCHASE_FAILED with
                    // the billing data, so listeners of that bus see one failure type for both
                    // kinds.
                    KairosEventModel().apply {
                        type = KairosEvent.PURCHASE_FAILED.value
                        data = event.data
                    }.also { KairosEventBus.publish(it) }
                }
                BillingEventType.SUBS_FAIL -> {
                    KairosEventModel().apply {
                        type = KairosEvent.PURCHASE_FAILED.value
                        data = event.data
                    }.also { KairosEventBus.publish(it) }
                }
                else -> { }
            }
        })

        // Copies the referral ids into the fields that later calls use, then requests Ploutos
        // registration; its success publishes KAIROS_READY and calls onKairosReadyFunc. If
        // registration already happened, registerPloutos does nothing and readiness is not
        // signalled again.
        compositeDisposable.add(KairosEventBus.subscribe { event ->

            when (event.type) {
                event.DEEP_LINK_RESPONSE -> {
                    AresReferralsFactory.deepLinkResponse.apply {
                        adjustId = adjust_id
                        advertisementAttributions = attributions
                        gpsAdId = gps_adid
                    }.also {
                        setUserProperties {
                            KairosEventModel().apply {
                                type = KAIROS_READY
                            }.also {
                                KairosEventBus.publish(it)
                            }
                            onKairosReadyFunc()
                        }
                    }
                }
            }
        })
    }


    /**
     * Set only when Ploutos registration succeeds; while it is true, registration requests do
     * nothing, and updateUserProperties clears it to force a new one.
     */
    private var didRegisterPloutos = false

    internal fun setUserProperties(successFunc: () -> Unit = {}) {
        val registerPloutos: () -> Unit = {
            if (!didRegisterPloutos)
                PloutosHelper.registerPloutosWith(
                    countryCode,
                    gpsAdId,
                    adjustId,
                    advertisementAttributions,
                    appVersion,
                    ploutosApiKey,
                    languageCode = languageCode,
                    deviceId = deviceId,
                    successFunc = {
                        didRegisterPloutos = true
                        successFunc()
                    },
                    errorFunc = {
                        onKairosErrorFunc(it)
                    }
                )
        }
        // Queued work runs after handleSettings, using whatever codes and ids the fields hold at
        // that time.
        if (registered) registerPloutos() else callbacksAfterRegister.push(registerPloutos)
    }

    fun updateUserProperties(countryCode: String, languageCode: String) {
        this.languageCode = KairosLanguage.getLanguageCodeByName(languageCode)
        this.countryCode = KairosCountry.getCountryCodeByName(countryCode)
        didRegisterPloutos = false
        // Uses the empty default success callback, so re-registering after a change does not
        // signal readiness again.
        setUserProperties()
    }

    fun showLanding(activity: Activity, requestCode: Int, action: String, errorFunc: (message: String) -> Unit = {}) {
        this.requestCode = requestCode
        Kairos.activity = WeakReference(activity)
        // An existing purchase token takes priority: the receipt is validated, and no loading
        // dialog or page request happens.
        if (BillingLibFactory.purchaseToken.isNotEmpty()) {
            sendReceiptToPloutos(BillingLibFactory.purchaseToken, errorFunc)
        } else {
            showLoading(activity)
            // The attributions string, if any, is sent as a one-item list, and isLowEndDevice is
            // the negation of highPerformingDevice.
            KairosApiHelper.callPageApi(
                action = action,
                deviceId = deviceId,
                adjustId = adjustId,
                appVersion = appVersion,
                countryCode = countryCode,
                languageCode = languageCode,
                attributions = if (advertisementAttributions != null) listOf(advertisementAttributions!!) else listOf(),
                dpi = activity.dpi,
                isLowEndDevice = !activity.highPerformingDevice,
                locations = locations,
                onSuccess = {
                    getPageResponse = it
                    handleGetPageResponse(it, activity)
                },
                onError = {
                    hideLoading()
                    onKairosErrorFunc(it)
                    kairosEventListener(KAIROS_ERROR_GET_PAGE)
                    errorFunc(it)
                }
            )
        }
    }

    /**
     * Replaces cacheDir/index.bundle with the page bundle and opens it. Any exception, including a
     * failed write, goes to onKairosErrorFunc and no page opens.
     */
    private fun saveBundleData(data: String, context: Activity) {
        try {
            // Encoding to UTF-8 and decoding with the same charset gives back the same text.
            val text = String(data.toByteArray(charset = Charsets.UTF_8), charset = Charsets.UTF_8)
            File(context.applicationContext?.cacheDir, "index.bundle").apply {
                if (exists()) delete()
            }.also { file ->
                file.printWriter().use { writer ->
                    writer.print(text)
                    writer.close()
                }
                openReactActivityByPath(file.absolutePath, context)
            }
        } catch (ex: Exception) {
            onKairosErrorFunc(ex.message.toString())
        }
    }

    /**
     * The loading dialog is hidden first on every path. Missing products are reported, but the
     * page can still show, and any product codes go to billing to fetch SKU details.
     */
    internal fun handleGetPageResponse(getPageResponse: Models.GetPageResponse, activity: Activity) {
        hideLoading()
        if (getPageResponse.data?.products.isNullOrEmpty()) kairosEventListener(KAIROS_ERROR_NO_PRODUCT)
        getPageResponse.data?.products?.let { productList ->
            BillingLibFactory.fetchSku(productList.map { it.code })
        }
        // Only an explicit true shows the page; false or null publishes DO_NOT_SHOW. cdnBaseUrl
        // becomes empty when absent, and without bundle data no page opens.
        if (getPageResponse.data?.showPage == true) {
            cdnBaseUrl = getPageResponse.data.cdnBaseUrl ?: ""

            getPageResponse.data?.pageBundleData?.let {
                saveBundleData(it, activity)
            }
        } else {
            KairosEventModel().apply {
                type = KairosEvent.DO_NOT_SHOW.value
            }.also {
                KairosEventBus.publish(it)
            }
        }
    }

    private fun openReactActivityByPath(filePath: String, activity: Activity) {
        hideLoading()
        // Starts the React app named "Landing" from the saved bundle path, using the request code
        // stored by showLanding.
        SDK.getInstance().startReactApp(activity, filePath, "Landing", requestCode)
    }

    /**
     * On success the outcome is stored in subscriptionValidation, SUBSCRIPTION_VALIDATION is
     * published and the page is closed, whatever the premium state.
     */
    internal fun sendReceiptToPloutos(data: String, errorFunc: (message: String) -> Unit = {}) {
        PloutosHelper.verifyReceipt(
            receipt = data,
            appVersion = appVersion,
            kairosPageId = getPageResponse?.data?.testPageId,
            kairosApplicationId = kairosSettingsModel?.id ?: 0,
            deviceId = deviceId,
            apiKey = ploutosApiKey,
            successFunc = {
                val firstSubscription = it.data.subscriptions.firstOrNull()
                val isPremiumUser = firstSubscription?.inPremiumPeriod == 1
                val expireDate: String? = firstSubscription?.expiresDateTime
                subscriptionValidation = SubscriptionValidation(
                    validationRequestSuccessful = true, purchaseValidated = isPremiumUser, expirationDate = expireDate
                )
                KairosEventModel().apply {
                    type = SUBSCRIPTION_VALIDATION
                }.also {
                    KairosEventBus.publish(it)
                }
                SDK.getInstance().closePage()
                if (!isPremiumUser) errorFunc("not in premium period")
            },
            errorFunc = {
                onKairosErrorFunc(it!!)
                errorFunc(it)
            }
        )
    }

    /**
     * Failures, such as progressBar not yet created by initKairosWith, are printed and otherwise
     * ignored.
     */
    private fun showLoading(activity: Activity) {
        try {
            progressBar.show(WeakReference(activity))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    internal fun hideLoading() {
        try {
            progressBar.dismiss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * JvmStatic makes this callable from Java on the class. kairosEventListener gets
     * KAIROS_ERROR_SKU_DETAIL and skuErrorListener gets the raw list and error.
     */
    @JvmStatic
    fun onSkuNotFound(skuList: String, skuError: String?) {
        kairosEventListener(KAIROS_ERROR_SKU_DETAIL)
        skuErrorListener(skuList, skuError)
    }
}

val Activity.dpi: String
    get() {
        // For example, a density of 2.625 passes the 3.0 bound and gives "xxhdpi"; the result is
        // sent as dpi with page calls.
        val density = resources.displayMetrics.density
        // Each bound is inclusive, so a density of exactly 1.5 gives "hdpi", not "xhdpi".
        return when {
            density <= 0.75 -> "ldpi"
            density <= 1.0 -> "mdpi"
            density <= 1.5 -> "hdpi"
            density <= 2.0 -> "xhdpi"
            density <= 3.0 -> "xxhdpi"
            else -> "xxxhdpi"
        }
    }

val Activity.highPerformingDevice: Boolean
    get() {
        // For example, an 8-core device that is not low-RAM and has a memoryClass of 256 counts as
        // high performing, while a 4-core device with 96 does not.
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // All three must hold: not a low-RAM device, at least 4 cores, and a per-app memory class
        // of at least 128 MB.
        return !am.isLowRamDevice && Runtime.getRuntime()
                .availableProcessors() >= 4 && am.memoryClass >= 128
    }
