/*
 * Checks whether Google Play services or Huawei Mobile Services are usable on a device by
 * comparing each availability API's result code with SUCCESS, then picks a PlatformType from those
 * checks. Context and Activity receivers get matching versions. A TypedArray helper reads an enum
 * attribute.
 */
package com.teldetro.adskit.utils

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray

import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability

const val SUCCESS = 0

fun Activity.isHuaweiMobileServicesAvailable(): Boolean {
    val huaweiApiAvailability = HuaweiApiAvailability.getInstance()
    val resultCode = huaweiApiAvailability.isHuaweiMobileServicesAvailable(this)
    return resultCode == SUCCESS
}

fun Context.isHuaweiMobileServicesAvailable(): Boolean {
    val huaweiApiAvailability = HuaweiApiAvailability.getInstance()
    val resultCode = huaweiApiAvailability.isHuaweiMobileServicesAvailable(this)

    // Check the logic below based on the result code in actual scenarios
    return resultCode == SUCCESS
}

fun Context.isGoogleMobileServiceAvailable(): Boolean {
    val instance = GoogleApiAvailability.getInstance()
    return instance.isGooglePlayServicesAvailable(this) == SUCCESS
}

fun Activity.isGoogleMobileServiceAvailable(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == SUCCESS

/**
 * Google is tested first, so a device with both services gives GMS and one with only Huawei gives
 * HMS. A device with neither also falls back to GMS.
 */
fun Context.getAvailablePlatform(): PlatformType {
    return when {
        isGoogleMobileServiceAvailable() -> {
            PlatformType.GMS
        }
        isHuaweiMobileServicesAvailable() -> {
            PlatformType.HMS
        }
        else -> PlatformType.GMS
    }
}

fun Activity.getAvailablePlatform(): PlatformType {
    return when {
        isGoogleMobileServiceAvailable() -> {
            PlatformType.GMS
        }
        isHuaweiMobileServicesAvailable() -> {
            PlatformType.HMS
        }
        else -> PlatformType.GMS
    }
}

/**
 * Reads the stored integer as an ordinal. With PlatformType, 1 gives HMS, and an absent attribute
 * reads as -1 and yields default. A stored value must be below the number of constants.
 */
inline fun <reified T : Enum<T>> TypedArray.getEnum(index: Int, default: T) =
        getInt(index, -1).let {
            if (it >= 0) enumValues<T>()[it] else default
        }
