/*
 * Singleton holding one shared Gson instance and a fixed Ares version string.
 */
package com.teldetro.ares.helper

import com.google.gson.Gson

object Utils {
    val gson: Gson = Gson()

    val aresVersion: String
        get() = "0.1.7-beta.1"
}
