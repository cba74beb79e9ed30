/*
 * React Native module named KairosEventListener that turns JavaScript events into KairosEventBus
 * publications. The event method matches the map's type against the KairosEvent entries and
 * publishes a model with that entry's value and the map's data as text. Building it also sets
 * KairosEmitter's shared context, which event1 needs before it can reply.
 */
package com.teldetro.kairossdkandroid.react

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.google.gson.GsonBuilder
import com.teldetro.kairoseventbus.KairosEventBus
import com.teldetro.kairoseventbus.KairosEventModel
import com.teldetro.kairossdkandroid.models.KairosEvent

class KairosEventListener(context: ReactApplicationContext) : ReactContextBaseJavaModule(context){

    init {
        KairosEmitter.reactContext = context
    }

    @ReactMethod
    fun event(data: ReadableMap) {
        val hashMap = data.toHashMap()
        // Both sides are compared as strings, so only types whose text equals a listed
        // KairosEvent's toString publish; any other type publishes nothing.
        when (hashMap["type"].toString()){
            // A missing data entry becomes the text "null", not a null value.
            KairosEvent.CLOSE.toString() -> KairosEventBus.publish(KairosEventModel().apply { type = KairosEvent.CLOSE.value; this.data = hashMap["data"].toString() })
            KairosEvent.PURCHASE.toString() -> KairosEventBus.publish(KairosEventModel().apply { type = KairosEvent.PURCHASE.value; this.data = hashMap["data"].toString() })
            KairosEvent.PURCHASE_FAILED.toString() -> KairosEventBus.publish(KairosEventModel().apply { type = KairosEvent.PURCHASE_FAILED.value; this.data = hashMap["data"].toString() })
            KairosEvent.RESTORE.toString() -> KairosEventBus.publish(KairosEventModel().apply { type = KairosEvent.RESTORE.value; this.data = hashMap["data"].toString() })
            KairosEvent.RESTORE_FAILED.toString() -> KairosEventBus.publish(KairosEventModel().apply { type = KairosEvent.RESTORE_FAILED.value; this.data = hashMap["data"].toString() })
        }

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
        return "KairosEventListener"
    }
}
