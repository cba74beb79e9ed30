/*
 * Starts the app's session with the backend as soon as an instance is built: on first run it posts
 * a register request and then an init request, otherwise init alone. Both requests go through
 * networkFactory and report failures to the caller's callback and to Firebase analytics. A
 * successful init answer is parsed into InitResponse, kept on networkFactory, saved through utils
 * and handed raw to onInitResponseListener. Bad status codes and unparseable bodies are published
 * on AresBus instead. The first-run flag read from utils picks the path and is cleared only after
 * register succeeds.
 */
package com.teldetro.ares.network

import android.content.Context

import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.mobileCountryCode
import com.teldetro.aresbus.AresBus
import com.teldetro.logger.LoggerAres
import com.teldetro.logger.model.AresFirebaseEvents

import java.util.TimeZone

import okhttp3.Response

import org.koin.core.KoinComponent
import org.koin.core.inject

class ApiInitHelper(val context: Context,private val networkFactory: NetworkFactory, deviceId: String? = null, private val callback: AresNetworkResponseListener) : KoinComponent {

    val utils: Utils by inject()
    val logger: LoggerAres by inject()
    private val cacheManager : CacheManager by inject()

    /**
     * Invoked only after an init answer parses and is stored; when it is null the data is still
     * saved but nobody is told.
     */
    var onInitResponseListener: ((String?) -> Unit)? = null

    init {
        // Stored before either request because both read the id back through utils.readDeviceUDID.
        utils.storeDeviceUDID(deviceId)
        if (utils.readIsFirst()) {
            registerApp(callback)
        } else {
            initApp(callback)
        }
    }

    private fun registerApp(callback: AresNetworkResponseListener) {
        val udid = utils.readDeviceUDID()
        val parameters = hashMapOf<String, String?>()
        parameters["service_security_code"] = "YOUR_SERVICE_SECURITY_CODE"
        parameters["device_id"] = udid
        parameters["secret"] = utils.secret()
        parameters["country_code"] = context.applicationContext.mobileCountryCode()
        parameters["language_code"] = cacheManager.language
        parameters["time_zone"] = TimeZone.getDefault().id
        parameters["app_platform"] = "Android"
        // The mobile codes are added only when non-empty, so the key is left out rather than sent
        // blank.
        utils.mobileCountryCode().takeIf { it.isNotEmpty() }?.let { parameters["mobile_country_code"] = it }
        utils.mobileNetworkCode().takeIf { it.isNotEmpty() }?.let { parameters["mobile_network_code"] = it }

        networkFactory.call("register", NetworkFactory.RequestType.POST, parameters = parameters, listener = object : AresNetworkResponseListener{

            override fun OnFail(aresApiCallException: AresApiCallException) {
                super.OnFail(aresApiCallException)
                // Register and init events both send 10001 from OnFail and 10000 from
                // OnNetworkError.
                logger.sendAresEventToFirebaseAnalytics(context,AresFirebaseEvents.registerFailure("10001"))
                callback.OnFail(aresApiCallException)
            }

            override fun OnNetworkError() {
                logger.sendAresEventToFirebaseAnalytics(context,AresFirebaseEvents.registerFailure("10000"))
                callback.OnNetworkError()
            }

            override fun OnSuccess(response: Response) {
                // Init is started before the first-run flag is cleared, and the flag stays true
                // when register fails, so the next construction registers again.
                initApp(callback)
                utils.storeIsFirst(false)
                logger.sendAresEventToFirebaseAnalytics(context,AresFirebaseEvents.registerSuccess)

            }
        })

    }


    /**
     * Shared by every init call on this instance and never reset, so re-registers caused by error
     * code 1 total at most two over its lifetime.
     */
    private var retryCount = 0

    private fun initApp(callback: AresNetworkResponseListener) {
        val params =  hashMapOf<String, String?>()
        params["device_id"] = utils.readDeviceUDID()
        params["secret"] = utils.secret()
        params["app_version"] = context.packageManager.getPackageInfo(context.packageName,0).versionName
        params["app_platform"] = "Android"
        params["lang_file_updated_date"] = utils.getLangFileLastUpdate()
        params["time_zone"] = TimeZone.getDefault().id

        networkFactory.call("init", NetworkFactory.RequestType.POST, parameters = params, listener = object : AresNetworkResponseListener{

            override fun OnFail(aresApiCallException: AresApiCallException) {
                super.OnFail(aresApiCallException)
                // Error code 1 means the device is unknown: register again, at most twice
                if (aresApiCallException.code == 1 && retryCount < 2) {
                    retryCount++
                    registerApp(callback)
                }
                logger.sendAresEventToFirebaseAnalytics(context,AresFirebaseEvents.initFailure("10001"))
                callback.OnFail(aresApiCallException)
            }

            override fun OnNetworkError() {
                super.OnNetworkError()
                callback.OnNetworkError()
                logger.sendAresEventToFirebaseAnalytics(context,AresFirebaseEvents.initFailure("10000"))
            }

            override fun OnSuccess(response: Response) {
                // Only 200 and 204 count as success; any other status is logged with itself as the
                // failure code and published on AresBus, not passed to callback.
                when (response.code) {
                    200, 204 -> {
                        try {
                            val stringResponse = response.body?.string()
                            val initResponse: InitResponse = Utils.gson.fromJson(stringResponse,InitResponse::class.java)
                            // The stores run in this order, so if a later one throws, the earlier
                            // ones keep their new values and the listener is not invoked.
                            networkFactory.initResponse = initResponse
                            utils.storeInitResponseAsString(stringResponse)
                            utils.storeIsPremium(initResponse.data.is_premium)
                            utils.storeUserToken(initResponse.meta.api_token)
                            utils.storeLangFileLastUpdate(initResponse.meta.lang_file_updated_date)
                            // Missing ad placements are tolerated: the failure is only logged and
                            // the listener still runs.
                            try {
                                utils.storeAdPlacements(initResponse.meta.ad_placements)
                            } catch (t : Exception){
                                logger.d("network","there is no ad placement")
                            }
                            onInitResponseListener?.invoke(stringResponse)
                        }catch (exception : Exception) {
                            // An answer that does not parse, or an empty one, is published on
                            // AresBus and callback is not told.
                            AresBus.publish(AresApiCallException(response.code, "Parse edilemedi"))
                        }
                    }
                    else -> {
                        logger.sendAresEventToFirebaseAnalytics(context,AresFirebaseEvents.initFailure(response.code.toString()))
                        AresBus.publish(AresApiCallException(response.code, response.message))
                    }
                }
            }
        })

    }
}
