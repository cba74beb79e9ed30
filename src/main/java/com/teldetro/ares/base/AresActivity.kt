/*
 * A base activity that inflates a data-binding layout, records a campaign id from the launch
 * intent, and listens to an event stream from onCreate until onDestroy. Events reach listener.
 * Subscription results, sent as JSON strings or objects, update the cached premium flag and an
 * observed property that calls listenSubscriptionState. View-change events call needToChangeView.
 * Subclasses supply the layout and override these hooks.
 */
package com.teldetro.ares.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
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

abstract class AresActivity<T : ViewDataBinding> : AppCompatActivity(), LifecycleOwner,
        BaseAresListener {

    lateinit var lifecycleRegistry: LifecycleRegistry
    lateinit var binding: T

    /**
     * Injected lazily by Koin on first access and used by both onCreate and listener.
     */
    val cacheManager: CacheManager by inject()

    private lateinit var disposeObservable: Disposable

    abstract fun getLayoutResId(): Int

    open fun listenSubscriptionState(
        isPremium: Boolean,
        expire: String,
        data: BackendSubscriptionResult
    ) {

    }

    /**
     * Starts as a default BackendSubscriptionResult. Each assignment whose hash code differs from
     * the previous value calls listenSubscriptionState, reading a null premium flag as false and a
     * null expiry as an empty string. A result that hashes equal to the current value triggers no
     * call.
     */
    private var subscriptionDetails: BackendSubscriptionResult by Delegates.observable(
        BackendSubscriptionResult()
    ) { _, oldValue, newValue ->
        if (oldValue.hashCode() != newValue.hashCode()) {
            listenSubscriptionState(
                newValue.is_premium == true,
                newValue.expire_date ?: "",
                newValue
            )
        }
    }


    /**
     * view binding e müdahale etmek ve classlar uygulanmadan önce view binding için işlem
    yapmak istersek burayı override edebiliriz.
     *
     **/
    protected open fun getTransformFunction(): ((T) -> T) = {
        it
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The registry made during construction is kept, so the observers added there stay.
        if (!::lifecycleRegistry.isInitialized) lifecycleRegistry = LifecycleRegistry(this)

        // Only a non-blank extra is written to the cache, so a launch without it leaves any
        // earlier value in place.
        val campaignId = intent.getStringExtra("notification_campaign")
        if (!campaignId.isNullOrBlank()) {
            cacheManager.write(
                "notification_campaign",
                campaignId
            )
        }

        binding = DataBindingUtil.inflate(
            layoutInflater,
            getLayoutResId(),
            null,
            false
        )

        // The binding field keeps the inflated object, while the view shown is the root of
        // whatever the transform returns. With the default transform they are the same object.
        setContentView(getTransformFunction()(binding).root)
        // Subscribes after the content view is set, and the returned Disposable is released in
        // onDestroy.
        disposeObservable = disposableListener("EVENT_IN_ACTIVITY")
    }

    override fun getLifecycle(): Lifecycle {
        if (!::lifecycleRegistry.isInitialized)
            lifecycleRegistry = LifecycleRegistry(this)

        return lifecycleRegistry
    }

    override fun disposableListener(log: String) =
        super.disposableListener(log)

    /**
     * The inherited handling runs first, and then only AresModelWrapper events are matched, by
     * name.
     */
    override fun listener(event: Any) {
        super.listener(event)

        if (event is AresModelWrapper) {
            if (event.name == BackendSubscriptionResult::class.java.simpleName) {
                // A String model is parsed with Gson, and a parse failure yields null, which skips
                // the update. Any other model is cast directly, so a model of another type throws
                // ClassCastException.
                val data = (if (event.model is String) {
                    try {
                        Utils.gson.fromJson(
                            event.model,
                            BackendSubscriptionResult::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    event.model as BackendSubscriptionResult
                })

                data?.let {
                    // The premium flag is cached and subscriptionDetails set for every parsed
                    // result, so losing premium also fires listenSubscriptionState.
                    cacheManager.isUserPremium = it.is_premium ?: false

                    subscriptionDetails = it
                }
            } else if (event.name == "NEED_TO_CHANGED_VIEW") {
                val data: ArrayList<String>? = if (event.model is String) {
                    try {
                        Utils.gson.fromJson(
                            event.model,
                            kotlin.collections.ArrayList::class.java
                        ) as ArrayList<String>
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    event.model as ArrayList<String>
                }

                data?.let {
                    // The list is parsed the same way as above, and its first two items become the
                    // reason and the result, so a list with fewer than two items throws
                    // IndexOutOfBoundsException.
                    needToChangeView(it[0], it[1])
                }
            }
        }
    }

    open fun needToChangeView(reason: String? = null, result: String? = null) {
        /**
         * Empty
         * **/
    }

    override fun onDestroy() {
        super.onDestroy()
        safelyDispose(disposeObservable)
    }

}
