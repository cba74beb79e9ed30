/*
 * Persists app state in a named SharedPreferences file and publishes maintenance status through
 * LiveData. Primitive reads and writes pick their branch from the runtime type of the value or
 * default: String, Int, Boolean or Long. Objects are stored as Gson JSON strings under an explicit
 * key or the class's simple name, so writeObject, readObject and get line up when the key is
 * omitted. Properties for premium state and language wrap fixed keys.
 */
package com.teldetro.ares.helper

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.teldetro.ares.data.model.MaintenanceMode
import java.util.Locale

open class CacheManager(val context: Context, private val sharedPrefsName: String) {

    private val gson: Gson = Gson()
    /**
     * Lazy, so the preferences file is opened on first use rather than during construction.
     */
    private val prefs: SharedPreferences by lazy { getPrefs(context, sharedPrefsName) }

    /**
     * Held privately as mutable; callers observe only the read-only maintenanceMode view.
     */
    private val _maintenanceMode = MutableLiveData<MaintenanceMode?>()
    val maintenanceMode: LiveData<MaintenanceMode?>
        get() = _maintenanceMode

    fun setMaintenanceMode(data: MaintenanceMode) {
        // postValue allows calls from background threads; observers receive the value on the main
        // thread, and only the last of several quick posts is delivered.
        _maintenanceMode.postValue(data)
    }

    /**
     * The branch follows defValue's runtime type, e.g. read("USER_PREMIUM_STATE", false) takes the
     * Boolean branch; any other type returns defValue without touching storage.
     */
    fun <T> read(key:String, defValue: T): T {
        when (defValue) {
            is String -> {
                val prefsResponse = prefs.getString(key, defValue)
                @Suppress("UNCHECKED_CAST")
                return prefsResponse?.let { it as T } ?: run { defValue }
            }
            is Int -> {
                @Suppress("UNCHECKED_CAST")
                return prefs.getInt(key, defValue) as T
            }
            is Boolean -> {
                @Suppress("UNCHECKED_CAST")
                return prefs.getBoolean(key, defValue) as T
            }
            is Long -> {
                @Suppress("UNCHECKED_CAST")
                return prefs.getLong(key, defValue) as T
            }
            else -> {
                return defValue
            }
        }
    }
    
    /**
     * Only String, Int, Boolean and Long values are stored; a value of any other type is dropped
     * without writing.
     */
    fun <T> write(key: String, value: T) {
        
        when (value) {
            is String -> {
                val editor = prefs.edit()
                editor.putString(key, value).commit()
                return editor.apply()
            }
            is Int -> {
                val editor = prefs.edit()
                editor.putInt(key, value).commit()
                return editor.apply()
            }
            is Boolean -> {
                val editor = prefs.edit()
                editor.putBoolean(key, value).commit()
                return editor.apply()
            }
            is Long -> {
                val editor = prefs.edit()
                editor.putLong(key, value).commit()
                return editor.apply()
            }
            else -> {
            }
        }
    }

    /**
     * With no key, the class's simple name is used, which matches the key writeObject picks when
     * it gets none.
     */
    fun <T> readObject(key: String? = null, target: Class<T>): T? {
        return if (key != null) {
            val prefsString = read(key, "")
            gson.fromJson(prefsString, target)
        } else {
            val simpleName = target.simpleName
            val prefsString = read(simpleName, "")
            gson.fromJson(prefsString, target)
        }
    }

    inline fun <reified T> get(): T? {
        return readObject(null, T::class.java)
    }

    /**
     * Returns the entry from the JSON map stored under STATIC_KEYS, or an empty string when the
     * map, the key or a String value is missing.
     */
    fun getStaticKey(key: String): String {
        val readObject: Map<*, *>? =
            this.readObject("STATIC_KEYS", HashMap::class.java)
        return readObject?.get(key) as? String ?: run { "" }
    }

    @Suppress("UNCHECKED_CAST")
    fun getStaticKeys(): HashMap<String, String>? {
        return readObject("STATIC_KEYS", HashMap::class.java) as? HashMap<String, String>
    }

    fun writeObject(key: String? = null, data: Any) {
        key?.let {
            write(key, gson.toJson(data))
        } ?: run {
            val simpleName = data::class.java.simpleName
            write(simpleName, gson.toJson(data))
        }
    }

    fun clearObject(key: String) {
        val editor = prefs.edit()
        editor.remove(key)
        editor.apply()
    }

    /**
     * commit clears synchronously, so successFunction runs only after all keys are gone.
     */
    fun clearEverything(successFunction: () -> Unit = {}) {
        val editor = prefs.edit()
        editor.clear().commit()
        successFunction()
        editor.apply()
    }

    var isUserPremium: Boolean
        get() = read("USER_PREMIUM_STATE", false)
        set(state) {
            write("USER_PREMIUM_STATE", state)
        }

    /**
     * When unset, falls back to the device locale's language code.
     */
    var language: String
        get() = read("USER_LANGUAGE", Locale.getDefault().language)
        set(lang) {
            write("USER_LANGUAGE", lang)
        }
}
