/*
 * Builds a log line for a numeric ad error code by looking it up in the error table of the given
 * provider.
 */
package com.teldetro.adskit

import com.teldetro.adskit.utils.AdProvider
import com.teldetro.adskit.utils.error.FacebookError
import com.teldetro.adskit.utils.error.GoogleError
import com.teldetro.adskit.utils.error.HuaweiError

object AdsKitUtil {

    /**
     * HUAWEI and FACEBOOK use their own tables, and every other provider uses the Google table.
     * When the lookup yields null, the text after the arrow reads null.
     */
    fun getError(provider: AdProvider, errorCode: Int): String {
        return when (provider) {
            AdProvider.HUAWEI -> "ErrorCode: $errorCode => ${HuaweiError.valueOf(errorCode)?.message}"
            AdProvider.FACEBOOK -> "ErrorCode: $errorCode => ${FacebookError.valueOf(errorCode)?.message}"
            else -> "ErrorCode: $errorCode => ${GoogleError.valueOf(errorCode)?.message}"
        }
    }
}
