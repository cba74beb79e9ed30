// Stand-in for React Native (com.facebook.react), an engine that can't run here: there is no
// JavaScript runtime. The instance manager builds the app's context and registers the native
// modules of its packages; the root view keeps the component and props it is started with.
package com.facebook.react

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler

interface ReactPackage {
    fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule>
}

class ReactInstanceManager private constructor(application: Application, val jsBundleFile: String?, packages: List<ReactPackage>) {
    /**
     * Built at once, so never null; the library creates its context in the background and returns
     * null until then.
     */
    val currentReactContext: ReactContext = ReactApplicationContext(application)
    val nativeModules = packages.flatMap { it.createNativeModules(currentReactContext as ReactApplicationContext) }
    var lifecycleState = LifecycleState.BEFORE_CREATE
        private set

    fun onHostResume(activity: Activity, handler: DefaultHardwareBackBtnHandler) {
        lifecycleState = LifecycleState.RESUMED
    }

    fun onHostPause(activity: Activity) {
        lifecycleState = LifecycleState.BEFORE_RESUME
    }

    fun onHostDestroy(activity: Activity) {
        lifecycleState = LifecycleState.BEFORE_CREATE
    }

    class Builder {
        private var application: Application? = null
        private var jsBundleFile: String? = null
        private val packages = mutableListOf<ReactPackage>()
        fun setApplication(application: Application) = apply { this.application = application }
        fun setJSBundleFile(file: String) = apply { jsBundleFile = file }
        fun addPackage(reactPackage: ReactPackage) = apply { packages.add(reactPackage) }
        fun setUseDeveloperSupport(use: Boolean) = this
        fun setInitialLifecycleState(state: LifecycleState) = this
        /**
         * No check that a bundle is set; the library asserts a bundle file or asset unless
         * developer support is on.
         */
        fun build() = ReactInstanceManager(application!!, jsBundleFile, packages)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class ReactRootView(context: Context) : FrameLayout(context) {
    var moduleName: String? = null
        private set
    var appProperties: Bundle? = null
        private set

    fun startReactApplication(manager: ReactInstanceManager, moduleName: String, initialProperties: Bundle?) {
        this.moduleName = moduleName
        appProperties = initialProperties
    }

    fun unmountReactApplication() {
        moduleName = null
    }
}
