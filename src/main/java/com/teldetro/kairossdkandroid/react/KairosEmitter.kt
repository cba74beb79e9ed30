/*
 * React Native module named KairosEmitter that takes events from JavaScript through event1 and
 * answers with a ClientEvent on the device event emitter. The incoming map is turned into JSON
 * with Gson and parsed into a KairosEventModel. The model's data string goes back under
 * data.content with type 2. The companion holds a shared context that KairosEventListener also
 * writes, so sendEvent reaches whichever context was set last.
 */
package com.teldetro.kairossdkandroid.react

import android.util.Log

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.GsonBuilder
import com.teldetro.kairoseventbus.KairosEventModel

class KairosEmitter(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    companion object {
        var reactContext: ReactApplicationContext? = null
        fun sendEvent(reactContext: ReactContext,
                      eventName: String,
                      params: WritableMap) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                    .emit(eventName, params)
        }
    }

    init {
        reactContext = context
    }

    @ReactMethod
    fun event1(data: ReadableMap) {
        val map = data.toHashMap()
        Log.e("XXXX", "KairosEmitter event1 ${map["type"]}")
        // numbers coming from JS arrive as Double; type 1 events are not forwarded
        if (map["type"].toString() == "1.0"){
            return
        }

        val gson = GsonBuilder().create()
        val eventModel: KairosEventModel? = try {
            // If serialising or parsing fails the model is null, and the reply still goes out with
            // a null content.
            gson.toJson(map)?.let { gson.fromJson(it, KairosEventModel::class.java) }
        } catch (ex: Exception) {
            null
        }

        // The shared context must have been set by a module constructor first; if it is still
        // null, the !! throws here.
        sendEvent(reactContext!!, "ClientEvent", Arguments.createMap().apply {
            putInt("type", 2)
            putMap("data", Arguments.createMap().apply {
                putString("content", eventModel?.data)
            })
        })
    }

    inline fun <reified T> Any.mapTo(): T {
        val gson = GsonBuilder().create()
        return try {
            gson.toJson(this)?.let { gson.fromJson(it, T::class.java) }
        } catch (ex: Exception) {
            null
        } as T
    }

    override fun getName(): String {
        return "KairosEmitter"
    }
}
