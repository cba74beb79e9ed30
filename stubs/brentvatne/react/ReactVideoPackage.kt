// Stand-in for react-native-video's package: it registers no native module here.
package brentvatne.react

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext

class ReactVideoPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext) = listOf<Nothing>()
}
