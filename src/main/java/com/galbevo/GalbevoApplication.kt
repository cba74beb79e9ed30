package com.galbevo

import com.galbevo.model.GalbevoInitResponse
import com.galbevo.model.GalbevoLocalization
import com.galbevo.ui.settings.SettingsViewModel
import com.galbevo.ui.settings.language.LanguageViewModel
import com.teldetro.ares.base.AresApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * The app: AresApplication starts Koin with the library's modules, then the app's own are loaded.
 */
class GalbevoApplication : AresApplication<GalbevoInitResponse, GalbevoLocalization>() {

    override val initResponseClass = GalbevoInitResponse::class
    override val localizationClass = GalbevoLocalization::class

    override fun firebaseLogs() = true
    override fun aresLogs() = false

    private val appModule = module {
    }

    private val viewModelModule = module {
        viewModel { SettingsViewModel() }
        viewModel { LanguageViewModel() }
    }

    override fun onCreate() {
        super.onCreate()
        loadKoinModules(listOf(appModule, viewModelModule))
    }
}
