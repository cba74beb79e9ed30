// Stand-in for React Native's MainReactPackage: its modules are JavaScript-side only here.
package com.facebook.react.shell

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext

class MainReactPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext) = listOf<Nothing>()
}
