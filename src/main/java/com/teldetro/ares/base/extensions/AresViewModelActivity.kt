/*
 * Base activity that starts its view model with the activity itself as the navigator and routes
 * navigator callbacks into activity actions. Subscription and view-change callbacks run the
 * inherited handling and then call notifyChange on the view model. Errors and questions go to the
 * shared dialog as one- or two-button popups. A forced logout clears the cache first and only then
 * starts the given intent and closes this activity.
 */
package com.teldetro.ares.base.extensions

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.teldetro.ares.R
import com.teldetro.ares.base.AresActivity
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.listener.DialogListener
import java.lang.ref.WeakReference
import org.koin.android.ext.android.inject

/**
 * @see [AresActivity]
 * */
abstract class AresViewModelActivity<T : ViewDataBinding, N : BaseNavigator, V : AresViewModel<N>> :
        AresActivity<T>(), BaseNavigator, DialogListener {

    /**
     * Subclasses supply the view model, and onCreate reads it, so it must be ready by then.
     */
    abstract val vm: V

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast is unchecked because N is erased, so a subclass that does not implement N fails
        // only when the view model uses it as N.
        vm.start(this as N)
    }

    /**
     * @see [BaseNavigator.listenSubscriptionState]
     * */
    override fun listenSubscriptionState(isPremium: Boolean, expire: String, data: BackendSubscriptionResult) {
        super.listenSubscriptionState(isPremium, expire, data)
        // The inherited handling runs first, so the refresh by notifyChange sees its result.
        vm.notifyChange()
    }

    /**
     * @see [BaseNavigator.needToChangeView]
     * */
    override fun needToChangeView(reason: String?, result: String?) {
        super.needToChangeView(reason, result)
        vm.notifyChange()
    }

    /**
     * @see [BaseNavigator.forceLogout]
     * */
    override fun forceLogout(intent: Intent?) {
        // Koin resolves CacheManager lazily on first use, so the lookup happens only when a logout
        // is forced.
        val cacheManager: CacheManager by inject()
        // The restart and finish run inside the callback, so they wait until clearEverything
        // invokes it.
        cacheManager.clearEverything {
            // CLEAR_TOP with NEW_TASK starts the target on a cleared stack, and a null intent
            // skips both flags.
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
    }

    /**
     * @see [BaseNavigator.unhandledError]
     * */
    override fun unhandledError(message: String?) {
        // A null message falls back to the default error text, and fatal is true either way, so
        // dismissing closes the activity.
        if (message != null) {
            showPopup(message, true)
        } else {
            showPopup(resources.getString(R.string.DefaultErrorDescription), true)
        }
    }

    /**
     * Show SingleButton Popup
     *
     * @param message error text.
     * @param fatal when true, the popup's button callback finishes the activity.
     * */
    fun showPopup(message: String, fatal: Boolean = false) {
        dialog
                .set(
                        message,
                        lifecycleRegistry,
                        rightBtnClickListener = {
                            if (fatal) {
                                finish()
                            }
                        }
                )
        // The WeakReference keeps the dialog from holding this activity strongly.
        dialog.show(WeakReference(this))
    }

    /**
     * Show DoubleButton Popup.
     *
     * @param message text shown in the popup.
     * */
    override fun askUser(
            message: String,
            yesText: String?,
            noText: String?,
            yesClickListener: () -> Unit,
            noClickListener: () -> Unit
    ) {
        // The left button is "no" and the right is "yes".
        dialog
                .set(
                        message,
                        lifecycleRegistry,
                        leftBtnString = noText,
                        leftBtnClickListener = { noClickListener() },
                        rightBtnString = yesText,
                        rightBtnClickListener = { yesClickListener() }
                )
        dialog.show(WeakReference(this))
    }
}
