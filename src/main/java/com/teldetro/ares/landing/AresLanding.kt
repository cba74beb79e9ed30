package com.teldetro.ares.landing

import com.teldetro.ares.helper.CacheManager
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

const val STARTUP = "STARTUP"
const val SETTINGS = "SETTINGS"

/**
 * kairosApiKey may be omitted and defaults to null. AresLanding and VideoCacheProvider are
 * singletons built on the same CacheManager.
 */
fun landingModule(
    kairosApiKey: String? = null,
    debuggable: Boolean,
    paymentInitEventToken: String,
): Module = module {
    single { AresLanding(androidApplication(), get<CacheManager>(), kairosApiKey, debuggable, paymentInitEventToken) }
    single { VideoCacheProvider(androidApplication(), get<CacheManager>()) }
    viewModel { LandingViewModel(get(), get<VideoCacheProvider>()) }

}

/**
 * STARTUP becomes "AppLaunch" and SETTINGS becomes "Settings". Any other string is returned
 * unchanged.
 */
internal fun String.toActionKeys(): String {
    return when (this) {
        STARTUP -> {
            "AppLaunch"
        }
        SETTINGS -> {
            "Settings"
        }
        else -> {
            this
        }
    }
}
