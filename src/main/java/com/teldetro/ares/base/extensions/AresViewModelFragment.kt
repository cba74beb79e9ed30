/*
 * Fragment base that starts its view model with the fragment as navigator once the view exists,
 * then hands logout, errors, popups and questions to the host activity. Each delegation casts the
 * host to AresViewModelActivity, so a host of another type throws. When no activity is attached,
 * those calls do nothing. Subscription changes are handled here and then trigger notifyChange on
 * the view model.
 */
package com.teldetro.ares.base.extensions

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.teldetro.ares.base.AresFragment
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.data.model.BackendSubscriptionResult

/**
 * @see [AresFragment]
 * */
abstract class AresViewModelFragment<B : ViewDataBinding, T : BaseNavigator, V : AresViewModel<T>> :
        AresFragment(), BaseNavigator {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B
    abstract val vm: V

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this as? BaseNavigator)?.let {
            // The cast to T is unchecked, so the subclass must implement T itself.
            vm.start(it as T)
        } ?: tryToFinish()
    }

    /**
     * This does nothing when the fragment is detached.
     */
    private fun tryToFinish() {
        activity?.finish()
    }

    /**
     * @see [BaseNavigator.forceLogout]
     * */
    override fun forceLogout(intent: Intent?) {
        // The host's forceLogout clears the cache and then restarts through the intent.
        activity?.let {
            (it as AresViewModelActivity<*, *, *>).forceLogout(intent)
        }
    }

    /**
     * @see [BaseNavigator.unhandledError]
     * */
    override fun unhandledError(message: String?) {
        // The popup is the activity's, so its button finishes the whole activity.
        activity?.let {
            (it as AresViewModelActivity<*, *, *>).unhandledError(message)
        }
    }

    /**
     * @see [AresViewModelActivity.showPopup]
     * */
    fun showPopup(message: String, fatal: Boolean = false) {
        // With fatal set to true, the host activity closes, not only this fragment.
        activity?.let {
            (it as AresViewModelActivity<*, *, *>).showPopup(message, fatal)
        }
    }

    /**
     * @see [BaseNavigator.listenSubscriptionState]
     * */
    override fun listenSubscriptionState(isPremium: Boolean, expire: String, data: BackendSubscriptionResult) {
        super.listenSubscriptionState(isPremium, expire, data)
        vm.notifyChange()
    }

    /**
     * @see [AresViewModelActivity.askUser]
     * */
    override fun askUser(
            message: String,
            yesText: String?,
            noText: String?,
            yesClickListener: () -> Unit,
            noClickListener: () -> Unit
    ) {
        // The callbacks are passed through unchanged, so they run when the host dialog's buttons
        // are pressed.
        activity?.let {
            (it as AresViewModelActivity<*, *, *>).askUser(
                    message,
                    yesText,
                    noText,
                    yesClickListener,
                    noClickListener
            )
        }
    }
}
