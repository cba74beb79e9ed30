/*
 * Groups the request and response shapes for fetching a page, all Serializable, so every nested
 * value must be Serializable too for Java serialization to succeed.
 */
package com.teldetro.kairossdkandroid.models

import java.io.Serializable

class Models {

    data class GetPageRequestBody(
        val uuid: String,
        val advertiseId: String?,
        val actionKey: String,
        val appVersion: String,
        val countryCode: String,
        val languageCode: String,
        val advertiseAttributions: List<String>,
        val dpi: String,
        val low: Boolean,
        val locations: Map<String, Map<String, String>>
    ) : Serializable

    /**
     * The data field is nullable, so the payload may be absent while the error fields stay
     * non-null.
     */
    data class GetPageResponse(
        val success: Boolean,
        val errorCode: String,
        val errorMessage: String,
        val data: GetPageResponseData?
    ) : Serializable

    data class GetPageResponseData(
        val testPageId: Int,
        val showPage: Boolean,
        val pageBundleUrl: String?,
        val pageBundleData: String?,
        val cdnBaseUrl: String?,
        val products: List<PageProduct>
    ) : Serializable

    /**
     * This is a plain class, not a data class, so equality compares identity, not id and code.
     */
    class PageProduct(
        val id: Int,
        val code: String
    ) : Serializable {}
}
