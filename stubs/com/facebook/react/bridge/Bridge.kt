// Stand-in for React Native's bridge (com.facebook.react.bridge): contexts, native modules and the
// maps passed to and from JavaScript (plain hash maps here).
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import com.facebook.react.modules.core.DeviceEventManagerModule

open class ReactContext(base: Context) : ContextWrapper(base) {
    /** There is no JavaScript to receive events: they are logged. */
    fun <T> getJSModule(type: Class<T>): T = type.cast(object : DeviceEventManagerModule.RCTDeviceEventEmitter {
        override fun emit(eventName: String, data: Any?) {
            Log.d("ReactNative", "$eventName $data")
        }
    })!!
}

class ReactApplicationContext(base: Context) : ReactContext(base)

interface NativeModule {
    fun getName(): String
}

abstract class ReactContextBaseJavaModule(val reactApplicationContext: ReactApplicationContext) : NativeModule

@Target(AnnotationTarget.FUNCTION)
annotation class ReactMethod

fun interface Callback {
    fun invoke(vararg args: Any?)
}

interface ReadableMap {
    fun toHashMap(): HashMap<String, Any?>
}

interface WritableMap : ReadableMap {
    fun putInt(key: String, value: Int)
    fun putString(key: String, value: String?)
    fun putMap(key: String, value: ReadableMap?)
}

open class WritableNativeMap : WritableMap {
    private val values = LinkedHashMap<String, Any?>()
    override fun putInt(key: String, value: Int) { values[key] = value }
    override fun putString(key: String, value: String?) { values[key] = value }
    override fun putMap(key: String, value: ReadableMap?) { values[key] = value }
    /**
     * Ints come back as Int here; React Native's native maps return every number as Double.
     */
    override fun toHashMap() = HashMap(values.mapValues { (_, v) -> if (v is ReadableMap) v.toHashMap() else v })
    override fun toString() = toHashMap().toString()
}

object Arguments {
    @JvmStatic
    fun createMap(): WritableMap = WritableNativeMap()
}
