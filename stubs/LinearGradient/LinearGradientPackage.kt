// Stand-in for react-native-linear-gradient's package: it registers no native module here.
package LinearGradient

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext

class LinearGradientPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext) = listOf<Nothing>()
}
