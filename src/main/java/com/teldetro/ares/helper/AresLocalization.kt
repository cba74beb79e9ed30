/*
 * Fetches the AresInitResponse registered in Koin's root scope, serializes it to JSON with the
 * shared Gson, then parses that JSON as an AresException to read its code.
 */
package com.teldetro.ares.helper

import com.google.gson.reflect.TypeToken
import com.teldetro.ares.data.model.AresException
import org.koin.core.KoinComponent

open class AresLocalization: KoinComponent {

    fun model() {
        val response = getKoin().rootScope.get<AresInitResponse>()
        val json = Utils.gson.toJson(response)
        val type = object : TypeToken<AresException>() {}.type
        val errorResponse = Utils.gson.fromJson<AresException>(json, type)
        errorResponse.code
    }


}
