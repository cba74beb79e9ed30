/*
 * Sets up the app process around the base application, which is typed with the init-response and
 * localization model classes. onCreate adds this app's dependency definitions on top of those the
 * base class registers. Koin resolves the singletons in appModule and the view-model factories in
 * viewModelModule only when a screen or another definition first asks for them. The downloader is
 * initialized last.
 */
package com.galbevo

import com.downloader.PRDownloader
import com.galbevo.data.IApiService
import com.galbevo.data.NetworkConnectionInterceptor
import com.galbevo.data.repo.GalbevoRepository
import com.galbevo.model.GalbevoInitResponse
import com.galbevo.model.GalbevoLocalization
import com.galbevo.ui.edit.EditViewModel
import com.galbevo.ui.edit.PhotoCropViewModel
import com.galbevo.ui.photoadjust.PhotoAdjustViewModel
import com.galbevo.ui.intro.IntroViewModel
import com.galbevo.ui.splash.SplashViewModel
import com.galbevo.ui.photos.PhotosViewModel
import com.galbevo.ui.takenphotoresult.TakenPhotoResultViewModel
import com.galbevo.ui.takephoto.TakePhotoViewModel
import com.galbevo.ui.settings.SettingsViewModel
import com.galbevo.ui.settings.language.LanguageViewModel
import com.galbevo.ui.photofilter.PhotoFilterViewModel
import com.galbevo.ui.share.ShareViewModel
import com.teldetro.ares.base.AresApplication
import com.teldetro.ares.landing.landingModule
import com.teldetro.ares.network.NetworkFactory
import com.teldetro.ares.network.Utils
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * The app: AresApplication starts Koin with the library's modules, then the app's own are loaded.
 */
class GalbevoApplication : AresApplication<GalbevoInitResponse, GalbevoLocalization>() {

    // Getters, not fields: AresApplication reads them while it is being constructed.
    override val initResponseClass get() = GalbevoInitResponse::class
    override val localizationClass get() = GalbevoLocalization::class

    /**
     * Switches read by the base class: Firebase logging on, the library's own logging off.
     */
    override fun firebaseLogs() = true
    override fun aresLogs() = false

    /**
     * Each definition is one shared instance in the Koin container; every get() resolves a
     * constructor argument by type from any loaded module, the library's included.
     */
    private val appModule = module {
        single { Utils(androidApplication()) }
        single { NetworkFactory(androidApplication()) }
        single { IApiService(NetworkConnectionInterceptor(get())) }
        single { GalbevoRepository(get()) }
    }

    /**
     * Each viewModel entry gives the owning screen its own instance, kept across configuration
     * changes. PhotosViewModel receives the application context, and EditViewModel receives two
     * dependencies resolved by type.
     */
    private val viewModelModule = module {
        viewModel { SplashViewModel() }
        viewModel { PhotoCropViewModel() }
        viewModel { PhotoAdjustViewModel() }
        viewModel { IntroViewModel() }
        viewModel { PhotosViewModel(androidContext()) }
        viewModel { TakePhotoViewModel() }
        viewModel { TakenPhotoResultViewModel() }
        viewModel { SettingsViewModel() }
        viewModel { LanguageViewModel() }
        viewModel { ShareViewModel() }
        viewModel { PhotoFilterViewModel() }
        viewModel { EditViewModel(get(), get()) }
    }

    override fun onCreate() {
        super.onCreate()
        // Must follow super.onCreate(): loadKoinModules adds to a Koin context that has already
        // been started and fails if none is running.
        loadKoinModules(listOf(appModule, viewModelModule,
            landingModule(kairosApiKey = "galbevo", debuggable = false, paymentInitEventToken = "payment_init")))
        PRDownloader.initialize(applicationContext)
    }
}
