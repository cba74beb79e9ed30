package com.teldetro.kairossdkandroid.react

import com.facebook.react.bridge.ReactApplicationContext

/**
 * Registers KairosEmitter, through which the page's events come back to it.
 */
class ReactPackage : com.facebook.react.ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext) = listOf(KairosEmitter(reactContext))
}

/**
 * Registers KairosEventListener, which turns the page's events into KairosEventBus events.
 */
class KairosEventListenerPackage : com.facebook.react.ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext) = listOf(KairosEventListener(reactContext))
}

/**
 * Registers DynamicFontsReactModule (KairosFonts).
 */
class DynamicFontsPackage : com.facebook.react.ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext) = listOf(DynamicFontsReactModule(reactContext))
}
