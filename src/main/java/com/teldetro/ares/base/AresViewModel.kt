/*
 * Base view model that bridges data binding and coroutines. It forwards binding callbacks to an
 * inner BaseObservable, runs launchOnUi work on a main-thread scope that onCleared cancels, and
 * gives Koin-injected cache access.
 */
package com.teldetro.ares.base

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.lifecycle.ViewModel
import com.teldetro.ares.helper.CacheManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Base of the screens' view models: an observable ViewModel that knows its screen's navigator.
 */
abstract class AresViewModel<N : BaseNavigator> : ViewModel(), Observable, KoinComponent {

    /**
     * Set by start. Reading it before start throws.
     */
    lateinit var navigator: N

    /**
     * Renamed for the JVM, because the default getter would clash with getCacheManager() below.
     */
    @get:JvmName("cacheManagerProperty")
    val cacheManager: CacheManager by inject()

    private val callbacks = BaseObservable()
    /**
     * SupervisorJob keeps one failing coroutine from cancelling the others.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun getCacheManager() = cacheManager

    open fun start(navigator: N) {
        this.navigator = navigator
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.addOnPropertyChangedCallback(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.removeOnPropertyChangedCallback(callback)
    }

    fun notifyChange() {
        callbacks.notifyChange()
    }

    fun notifyPropertyChanged(fieldId: Int) {
        callbacks.notifyPropertyChanged(fieldId)
    }

    fun launchOnUi(block: suspend CoroutineScope.() -> Unit): Job = uiScope.launch(block = block)

    override fun onCleared() {
        // Cancels every launchOnUi job when the view model is cleared.
        uiScope.cancel()
        super.onCleared()
    }
}
