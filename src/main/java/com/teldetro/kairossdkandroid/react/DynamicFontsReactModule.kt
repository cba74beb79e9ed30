/*
 * React Native bridge module exposed to JavaScript as KairosFonts; building it stores its
 * application context in a companion field shared by every instance.
 */
package com.teldetro.kairossdkandroid.react

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class DynamicFontsReactModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    companion object {
        /**
         * Each new instance overwrites this, so it holds the context of the most recently built
         * module, or null before any is built.
         */
        var reactContext: ReactApplicationContext? = null
    }

    init {
        reactContext = context
    }

    override fun getName(): String {
        return "KairosFonts"
    }

    @ReactMethod
    fun hasFont() {

    }

    @ReactMethod
    fun loadFont(options: ReadableMap, callback: Callback) {

    }


}
