/*
 * Base fragment that listens for events from attach to detach and turns subscription results among
 * them into a premium flag in CacheManager and a callback for subclasses. onAttach starts the
 * listener and keeps its Disposable, and onDetach disposes it. listener parses the payload and
 * assigns subscriptionDetails, whose observer then calls listenSubscriptionState.
 */
package com.teldetro.ares.base

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.Utils
import com.teldetro.aresbus.BaseAresListener
import com.teldetro.aresbus.safelyDispose
import io.reactivex.disposables.Disposable
import kotlin.properties.Delegates
import org.koin.android.ext.android.inject

abstract class AresFragment : Fragment(), LifecycleOwner, BaseAresListener {

    val cacheManager: CacheManager by inject<CacheManager>()

    private lateinit var disposeObservable: Disposable

    override fun disposableListener(log: String): Disposable {
        return super.disposableListener(log)
    }

    /**
     * The observer calls listenSubscriptionState only when the new result's hashCode differs from
     * the old one, so a repeated result with the same hashCode does not call subclasses again; a
     * null is_premium is passed as false and a null expire_date as an empty string.
     */
    private var subscriptionDetails: BackendSubscriptionResult by Delegates.observable(BackendSubscriptionResult()) { _, old, new ->
        if (old.hashCode() != new.hashCode()) {
            listenSubscriptionState(new.is_premium ?: false, new.expire_date ?: "", new)
        }
    }

    open fun listenSubscriptionState(isPremium: Boolean, expire: String, data: BackendSubscriptionResult) {}

    var lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    /**
     * Observers asking this fragment for its lifecycle get lifecycleRegistry rather than the
     * Fragment's own, so they see only the states moved on that registry.
     */
    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        disposeObservable = disposableListener("EVENT_IN_FRAGMENT")
    }

    override fun onDetach() {
        super.onDetach()
        disposeObservable.safelyDispose()
    }

    override fun listener(event: Any) {
        super.listener(event)
        if (event is AresModelWrapper) {
            // Events are matched by the simple class name carried in the wrapper, not by the
            // model's type.
            if (event.name == BackendSubscriptionResult::class.java.simpleName) {
                // The model arrives either as JSON text or as an already parsed object
                val data = event.model
                val model =
                    if (data is String) {
                        try {
                            Utils.gson.fromJson(data, BackendSubscriptionResult::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    } else
                        data as BackendSubscriptionResult
                // A parse failure yields null and the event is dropped; the cache flag is set
                // before subscriptionDetails, so listenSubscriptionState already sees the new
                // flag.
                model?.let { result ->
                    cacheManager.isUserPremium = result.is_premium ?: false
                    subscriptionDetails = result
                }
            }
        }
    }
}
