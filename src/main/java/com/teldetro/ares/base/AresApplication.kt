/*
 * Boots the app's shared services (dependency injection, logging and remote config), then listens
 * on the event bus for init and static-key payloads and merges them into the cached localization
 * and init-response objects. onCreate stops at once if required splits are missing; otherwise Koin
 * must start before anything touches the injected cacheManager or logger. setLocalizationData is
 * synchronized because both the bus subscriber and GlobalScope coroutines call it, and each call
 * reads, merges and rewrites the same cached entries. Subclasses supply the concrete init and
 * localization classes and the log switches.
 */
package com.teldetro.ares.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import androidx.multidex.MultiDexApplication
import com.facebook.stetho.Stetho
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.teldetro.ares.R
import com.teldetro.ares.data.model.AresException
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.data.model.MaintenanceMode
import com.teldetro.ares.helper.AresInitResponse
import com.teldetro.ares.helper.AresLocalization
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.Utils
import com.teldetro.ares.helper.anyToBoolean
import com.teldetro.ares.helper.dialog.DialogModule
import com.teldetro.ares.helper.dialog.ProgressDialogModule
import com.teldetro.aresbus.AresBus
import com.teldetro.logger.LoggerAres
import com.teldetro.logger.model.AresFirebaseEvents
import io.reactivex.functions.Consumer
import java.util.Locale
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.qualifier.named
import org.koin.dsl.module

abstract class AresApplication<I : AresInitResponse, L : AresLocalization> : MultiDexApplication() {
    open val prefsName = "prefs_com.teldetro.ares"

    /**
     * Passed to setMinimumFetchIntervalInSeconds in coreModule, so 3600 allows at most one remote
     * fetch per hour.
     */
    open val firebaseConfigFetchInterval: Long = 3600

    private var androidLogsForLogger = true
    private var firebaseLogsForLogger = true

    /**
     * Resolved lazily from Koin, so neither property may be read before startKoin runs in
     * onCreate.
     */
    val cacheManager: CacheManager by inject()
    val logger: LoggerAres by inject()

    override fun onCreate() {
        // When required splits are missing this returns true, and even super.onCreate is skipped,
        // so no service below is initialized.
        if (MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits()) {
            // Do not continue loading the app.
            return
        }

        super.onCreate()

        if (aresLogs()) {
            Stetho.initializeWithDefaults(this)
        }

        // Must run before setAresBusListener and the logger calls, because both resolve injected
        // objects.
        startKoin {
            androidContext(applicationContext)
            modules(listOf(progressModule, dialogModule, persistenceModule, localizationModule, logModule, coreModule))
        }

        setAresBusListener()

        logger.setLogEnabled(aresLogs())
        logger.setSendToFirebase(firebaseLogs())
        logger.sendAresEventToFirebaseAnalytics(this, AresFirebaseEvents.lastOpen)
        logger.addCustomAdapter("ARES_LOGS", this)

        // The device language is stored only when none is cached yet; later changes go through
        // onConfigurationChanged.
        if (cacheManager.language.isBlank()) {
            cacheManager.language = Locale.getDefault().language
        }
        // Firebase is initialized before the remote config single is resolved, because that single
        // calls FirebaseRemoteConfig.getInstance().
        FirebaseApp.initializeApp(this)

        val remoteConfig =
            getKoin().rootScope.get<FirebaseRemoteConfig>()

        // The listener runs on success and on failure; the outcome is published as a boolean under
        // REMOTE_CONFIG.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->

            AresBus.publish(AresModelWrapper("REMOTE_CONFIG", task.isSuccessful))

            // Both an empty value (Gson yields null) and malformed JSON fall back to maintenance
            // off with an empty message.
            val maintenanceMode: MaintenanceMode = try {
                Gson().fromJson(
                    remoteConfig.getString("AndroidMaintenanceMode"),
                    MaintenanceMode::class.java
                ) ?: MaintenanceMode(false, "")
            } catch (e: JsonSyntaxException) {
                MaintenanceMode(false, "")
            }

            cacheManager.setMaintenanceMode(maintenanceMode)
        }
    }

    @SuppressLint("CheckResult")
    private fun setAresBusListener() {
        // Errors raised while handling a wrapper are republished as an AresException with code 0.
        val throwableConsumer = Consumer { t: Throwable ->
            AresBus.publish(
                AresException(
                    0,
                    t.localizedMessage
                )
            )
        }

        AresBus.publisher.ofType(AresException::class.java).subscribe {
            logger.e("ARES_EXCEPTION", it.message ?: "", it.throwable)
        }
        // Dispatch is by wrapper name; only InitResponse, STATIC_KEYS_RESPONSE and
        // STATIC_KEYS_CALLBACK are handled, and any other name is ignored.
        AresBus.publisher.ofType(AresModelWrapper::class.java).subscribe({ aresModelWrapper ->
            if (aresModelWrapper.name == "InitResponse") {
                val jsonObject = JSONObject(aresModelWrapper.model as String)

                // meta may be absent; then both landing flags are written as false and no new keys
                // are merged, but the init response is still parsed and cached.
                val metaObject = jsonObject.optJSONObject("meta")

                saveLandingPageStatus(metaObject)
                setLocalizationData(metaObject?.optJSONObject("updated_static_keys"), aresModelWrapper.model)
            }
            if (aresModelWrapper.name == "STATIC_KEYS_RESPONSE") {
                // The previously cached init JSON is read back so it is rewritten together with
                // the merged keys.
                val initModel = cacheManager.readObject(initResponseClass.java.simpleName, JsonObject::class.java)
                val jsonObject = JSONObject(aresModelWrapper.model as String)

                // The merge runs off the main thread; the deprecation notice is published on Main
                // only after the merge has finished.
                GlobalScope.launch {
                    async { setLocalizationData(jsonObject, initModel.toString()) }.await()
                    withContext(Dispatchers.Main) {
                        AresBus.publish(AresException(600, "Deprecated STATIC_KEYS_RESPONSE please use new version of " +
                            "Ares Network", "Deprecated " +
                            "STATIC_KEYS_RESPONSE please use new version of Ares Network"))
                    }
                }
            }
            if (aresModelWrapper.name == "STATIC_KEYS_CALLBACK") {
                val initModel = cacheManager.readObject(initResponseClass.java.simpleName, JsonObject::class.java)

                // The model may arrive as JSON text or as an already built map; a parse failure
                // gives null, so the language becomes "unknown" and nothing is merged.
                val model: HashMap<String, String>? = if(aresModelWrapper.model is String){
                    try {
                        Utils.gson.fromJson(aresModelWrapper.model, HashMap::class.java) as HashMap<String, String>?
                    } catch (e: Exception) {
                        null
                    }
                }else {
                    aresModelWrapper.model as HashMap<String, String>
                }

                val language = model?.get("language") ?: "unknown"
                val staticKeys = model?.get("static_keys")

                // static_keys holds a JSON object encoded as a string, e.g.
                // "{\"hello\":\"Hallo\"}".
                if (staticKeys != null) {
                    val jsonObject = JSONObject(staticKeys)
                    GlobalScope.launch {
                        async { setLocalizationData(jsonObject, initModel.toString()) }.await()
                        withContext(Dispatchers.Main) {
                            // Views receive a list such as ["LANGUAGE_CHANGED", "de"] after the
                            // keys are cached.
                            AresBus.publish( AresModelWrapper("NEED_TO_CHANGED_VIEW", arrayListOf<String>("LANGUAGE_CHANGED", language)) )
                        }
                    }
                }
            }
        }, throwableConsumer)
    }

    /**
     * Each flag is read as text first; org.json getString throws when the key is missing, and the
     * catch then reads the key with a typed default. A null metaObject leaves both flags null, and
     * the == true checks write them as false.
     */
    internal fun saveLandingPageStatus(metaObject: JSONObject?) {
        var inActivityLandingPage: Boolean? = null
        try {
            metaObject?.getString("show_landing_page_at_startup_for_deeplink")?.let {
                inActivityLandingPage = it.anyToBoolean()
            }
        } catch (e: JSONException) {
            inActivityLandingPage = metaObject?.optInt("show_landing_page_at_startup_for_deeplink")?.anyToBoolean()
        }

        cacheManager.write("show_landing_page_at_startup_for_deeplink", inActivityLandingPage == true)

        var inActivityLandingPageAfterOnboarding: Boolean? = null
        try {
            metaObject?.getString("show_landing_page_at_startup")?.let {
                inActivityLandingPageAfterOnboarding = it.anyToBoolean()
            }
        } catch (e: JSONException) {
            inActivityLandingPageAfterOnboarding = metaObject?.optBoolean("show_landing_page_at_startup")
        }

        cacheManager.write("show_landing_page_at_startup", inActivityLandingPageAfterOnboarding == true)
    }

    /**
     * Each new key overwrites the same key in both the localization JSON and the STATIC_KEYS map.
     * For example, cached {"hello":"Hi"} merged with {"hello":"Hallo","bye":"Tschüss"} gives
     * hello=Hallo and keeps bye.
     */
    @Synchronized
    internal fun setLocalizationData(newStaticKeyObject: JSONObject?, initResponse: Any?) {
        val localization: JsonObject = cacheManager.readObject(localizationClass.java.simpleName, JsonObject::class.java)
            ?: JsonObject()
        var staticMap: HashMap<String, String>? =
            cacheManager.readObject("STATIC_KEYS", HashMap::class.java) as HashMap<String, String>?
        if (staticMap == null) staticMap = hashMapOf()
        newStaticKeyObject?.keys()?.let {
            while (it.hasNext()) {
                val next = it.next()
                localization.addProperty(next, newStaticKeyObject.getString(next))
                staticMap.put(next, newStaticKeyObject.getString(next))
            }
        }
        // An empty map is not written.
        if (staticMap.count() > 0) {
            cacheManager.writeObject("STATIC_KEYS", staticMap)
        }
        try {
            // The merged JSON is converted into the subclass's localization type; a failure is
            // logged and skipped, so the init response below is still cached.
            val parsedLocalization = Gson().fromJson(localization.toString(), localizationClass.java)
            cacheManager.writeObject(data = parsedLocalization)
            // The event name is prefixed with the class name, e.g. "AresMyLocalization" for a
            // class named MyLocalization.
            AresBus.publish(AresModelWrapper("Ares${localizationClass.java.simpleName}", parsedLocalization))
        } catch (e: Exception) {
            logger.e("ARES_EXCEPTION", e.message.toString(), e)
        }
        try {
            // toString() gives JSON text both when the caller passes a String and when it passes a
            // JsonObject.
            val init = Gson().fromJson(initResponse.toString(), initResponseClass.java)
            cacheManager.writeObject(data = init)
        } catch (e: Exception) {
            logger.e("ARES_EXCEPTION", e.message.toString(), e)
        }

        // Drops the held single instance so that a later resolution of LOCALIZATION rebuilds it
        // from the object just cached.
        localizationBeanDefinition.close()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // From API 24 the first entry of the locale list is compared; older versions use the
        // single locale field.
        val changed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cacheManager.language != newConfig.locales.get(0).language
        } else {
            cacheManager.language != newConfig.locale.language
        }
        if (changed) {
            // When a subclass opts in, the launcher activity is restarted; otherwise the new
            // language is cached and announced on the bus.
            if (onLanguageChangedAndRestart()) {

                val packageManager: PackageManager = baseContext.packageManager
                val intent = packageManager.getLaunchIntentForPackage(baseContext.packageName)
                intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)

            } else {
                val language = Locale.getDefault().language
                cacheManager.language = language
                AresBus.publish(AresModelWrapper("LOCALE_CHANGED_BY_APP_SETTINGS", language))
            }
        }
    }

    abstract fun firebaseLogs(): Boolean
    abstract fun aresLogs(): Boolean
    abstract val initResponseClass: KClass<I>
    abstract val localizationClass: KClass<L>
    /**
     * Defaults to false, so a language change is only published unless a subclass overrides this.
     */
    open fun onLanguageChangedAndRestart() = false

    private val progressModule = module {
        single {
            ProgressDialogModule()
        }
    }
    private val dialogModule = module {
        // DialogModule can only be resolved inside a scope named DIALOG_SCOPE, with one instance
        // per scope.
        scope(named("DIALOG_SCOPE")) {
            scoped {
                DialogModule()
            }
        }
    }
    private val persistenceModule = module {
        // prefsName is read when the singleton is first created, so an override in a subclass
        // takes effect.
        single { CacheManager(androidContext(), prefsName) }
    }
    /**
     * Lazy so that localizationClass, which a subclass supplies, is read only when the module
     * builder first uses this definition.
     */
    internal val localizationBeanDefinition: BeanDefinition<L> by lazy {BeanDefinition<L>(named("LOCALIZATION"), named("LOCALIZATION"), localizationClass) }
    private val localizationModule = module {
        localizationBeanDefinition.apply {
            // Builds the localization from the cached object, or falls back to an empty base
            // AresLocalization that is cast to L.
            definition = {
                (get<CacheManager>().readObject(target = localizationClass.java) ?: AresLocalization()) as L
            }
            kind = Kind.Single
        }

        declareDefinition(localizationBeanDefinition, Options(false, false))
    }
    private val logModule = module {
        single { LoggerAres() }
    }
    private val coreModule = module {
        // A factory, so each resolve builds new settings from the current
        // firebaseConfigFetchInterval.
        factory {
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(firebaseConfigFetchInterval).build()
        }
        single {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.setConfigSettingsAsync(get())
            // These XML defaults serve reads until fetched values are activated.
            remoteConfig.setDefaultsAsync(R.xml.remote_config_default)

            remoteConfig
        }
    }
}
