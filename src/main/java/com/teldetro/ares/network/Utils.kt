/*
 * Wraps the injected CacheManager in typed store/read pairs for device identity, tokens,
 * attribution, deep links and flags, each under a fixed string key, with a default returned when
 * nothing is cached. A few methods query Android directly instead: the secure Android ID, the SIM
 * operator code split into country and network parts, the app version name and the SDK level. The
 * device UDID and the random secret are only written when missing, unless an explicit UDID is
 * passed, so a generated value stays fixed once cached.
 */
package com.teldetro.ares.network

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import com.adjust.sdk.AdjustAttribution
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.teldetro.ares.helper.CacheManager

import java.security.SecureRandom

import org.koin.core.KoinComponent
import org.koin.core.inject

class Utils(val application: Context) : KoinComponent {

    /**
     * Resolved lazily by Koin on first access, so Koin must already provide a CacheManager before
     * any store or read method runs.
     */
    val cacheManager: CacheManager by inject()

    companion object {
        val gson = Gson()
    }

    /**
     * The platform can return null here, hence the nullable type, which storeDeviceUDID passes
     * straight to the cache.
     */
    fun generateDeviceID(): String? =
        Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)

    fun storeDeviceUDID(deviceUdid: String? = null) {
        // An explicit id always overwrites the cached one, while a call with no argument only
        // fills a blank slot, so repeated no-argument calls keep the first generated id.
        if (readDeviceUDID().isBlank() || deviceUdid != null) {
            cacheManager.write("deviceUdID", deviceUdid ?: generateDeviceID())
        }
    }

    fun readDeviceUDID(): String {
        return cacheManager.read("deviceUdID", "")
    }

    /**
     * A missing key yields a fresh plain Any rather than null, so callers must type-check the
     * result.
     */
    fun readData(key: String = "dataKey"): Any {
        return cacheManager.read(key, Any())
    }

    /**
     * Read-only: returns an empty string until secret() has generated and cached a value.
     */
    fun getDeviceSecret(): String {
        return cacheManager.read("secret", "")
    }

    // Creates and caches a random 12-character alphanumeric secret on first use
    fun secret(): String {
        var secret = cacheManager.read("secret", "")
        if (secret.isEmpty()) {
            val chars = ("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz")
            val sb = StringBuilder(12)
            val random = SecureRandom()
            // Twelve independent draws from 62 characters give 62^12 possible secrets.
            for (i in 0 until 12) {
                sb.append(chars[random.nextInt(chars.length)])
            }
            secret = sb.toString()
            cacheManager.write("secret", secret)
        }
        return secret
    }

    fun storeIsFirst(isFirst: Boolean) {
        cacheManager.write("isFirst", isFirst)
    }

    fun readIsFirst(): Boolean {
        // Defaults to true, so a fresh install counts as a first run until storeIsFirst(false) is
        // called.
        return cacheManager.read("isFirst", true)
    }

    fun mobileCountryCode(): String {
        val tm =
            application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // networkOperator is the three-digit country code followed by the network code, e.g.
        // "310260" gives "310" here and "260" in mobileNetworkCode; three characters or fewer
        // yield an empty string.
        return if (tm.networkOperator.length > 3) {
            tm.networkOperator.substring(0, 3)
        } else ""
    }

    fun mobileNetworkCode(): String {
        val tm =
            application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        return if (tm.networkOperator.length > 3) {
            tm.networkOperator.substring(3)
        } else ""
    }

    fun getLangFileLastUpdate(): String? {
        // Returns this fixed fallback timestamp when no update time has been stored yet.
        return cacheManager.read("langFileLastUpdate", "2016-01-04 14:53:19")
    }

    fun storeLangFileLastUpdate(date: String) {
        cacheManager.write("langFileLastUpdate", date)
    }

    fun storeInitResponseAsString(jsonStr: String?) {
        cacheManager.write("initResponseString", jsonStr)
    }

    fun readInitResponse(): String {
        return cacheManager.read("initResponseString", "")
    }

    fun storeIsPremium(isPremium: Int) {
        cacheManager.write("isPremium", isPremium)
    }

    fun readIsPremium(): Int {
        return cacheManager.read("isPremium", 0)
    }

    fun storeUserToken(apiToken: String) {
        cacheManager.write("userToken", apiToken)
    }

    fun readUserToken(): String {
        return cacheManager.read("userToken", "")
    }

    fun storeAdjustId(adjustId: String) {
        cacheManager.write("adjustId", adjustId)
    }

    fun readAdjustId(): String {
        return cacheManager.read("adjustId", "")
    }

    fun storeAdjustAttrs(attrs: String) {
        cacheManager.write("adjustAttrs", attrs)
    }

    fun deleteAdjustAttrs() {
        // Overwrites the key with null; readAdjustAttrs turns a null read into a null result.
        cacheManager.write("adjustAttrs", null)
    }

    fun readAdjustAttrs(): AdjustAttribution? {
        return try {
            // The cached value is either a JSON string, as storeAdjustAttrs writes, or an
            // AdjustAttribution object; malformed JSON becomes null in the inner catch, while a
            // failed read or cast is logged under the ADJUST_ATTR tag and also gives null.
            this.cacheManager.read<Any?>("adjustAttrs", null)?.let {
                if (it is String)
                    try {
                        com.teldetro.ares.helper.Utils.gson.fromJson(it, AdjustAttribution::class.java)
                    } catch (e: Exception) {
                        null
                    }
                else
                    it as AdjustAttribution
            }
        } catch (e: Exception) {
            Logger.t("ADJUST_ATTR").e(e, "Adjust Attribution cant saved")
            null
        }
    }

    fun storeAdjustIdfaId(idfaId: String) {
        cacheManager.write("adjustIdfaId", idfaId)
    }

    fun readAdjustIdfaId(): String {
        return cacheManager.read("adjustIdfaId", "")
    }

    fun storeDevTokenFromInit(token: String) {
        cacheManager.write("devTokenFromInit", token)
    }

    fun readDevTokenFromInit(): String {
        return cacheManager.read("devTokenFromInit", "")
    }

    fun storeLinkIdFromInit(linkId: String) {
        cacheManager.write("linkIdFromInit", linkId)
    }

    fun readLinkIdFromInit(): String {
        return cacheManager.read("linkIdFromInit", "")
    }

    fun readAppEventTypeForGoogle(): String {
        return cacheManager.read("appEventTypeForGoogle", "first_open")
    }

    fun storeAppEventTypeForGoogle(appEventType: String) {
        cacheManager.write("appEventTypeForGoogle", appEventType)
    }

    /**
     * Throws if the package cannot be found; returns the manifest's versionName for this app.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppVersion(): String =
        application.packageManager.getPackageInfo(application.packageName, 0).versionName

    /**
     * Returns the numeric API level as text, e.g. "30", not the release name.
     */
    fun getOsVersion(): String = Build.VERSION.SDK_INT.toString()

    fun storeGoogleDeeplinkResponse(deepLinkResponse: String) {
        cacheManager.write("googleDeeplinkResponse", deepLinkResponse)
    }

    fun readGoogleDeeplinkResponse(): String {
        return cacheManager.read("googleDeeplinkResponse", "")
    }

    fun storeFacebookDeeplink(link: String) {
        cacheManager.write("facebookDeeplink", link)
    }

    fun readFacebookDeeplink(): String {
        return cacheManager.read("facebookDeeplink", "")
    }

    fun storeAdPlacements(placements: HashMap<String, HashMap<String, AdPlatform>>) {
        // Stored as a whole object and read back as Placements, with emptyPlacements() used when
        // nothing can be read.
        cacheManager.writeObject("adPlacements", placements)
    }

    fun readAdPlacements(): Placements {
        return cacheManager.readObject("adPlacements", Placements::class.java) ?: emptyPlacements()
    }
}
