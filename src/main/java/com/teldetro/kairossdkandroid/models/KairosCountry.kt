package com.teldetro.kairossdkandroid.models

import java.util.Locale

object KairosCountry {

    /**
     * Gives the ISO code of a country named in English, spaces ignored ("United States" or
     * "UnitedStates" give "US"). Any other value, an ISO code included, is returned unchanged.
     */
    fun getCountryCodeByName(value: String): String {
        val name = value.replace(" ", "")
        return Locale.getISOCountries().firstOrNull {
            Locale("", it).getDisplayCountry(Locale.ENGLISH).replace(" ", "").equals(name, ignoreCase = true)
        } ?: value
    }
}
