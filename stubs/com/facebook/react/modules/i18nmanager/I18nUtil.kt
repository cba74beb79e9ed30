// Stand-in for React Native's I18nUtil: keeps the right-to-left settings it is given.
package com.facebook.react.modules.i18nmanager

import android.content.Context

class I18nUtil private constructor() {
    var isRTLForced = false
        private set
    var isRTLAllowed = true
        private set

    fun forceRTL(context: Context, force: Boolean) {
        isRTLForced = force
    }

    fun allowRTL(context: Context, allow: Boolean) {
        isRTLAllowed = allow
    }

    companion object {
        private val instance = I18nUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
