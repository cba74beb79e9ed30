package com.teldetro.ares.base

import android.content.Intent
import com.teldetro.ares.data.model.BackendSubscriptionResult

/**
 * What a view model may ask of its screen. AresViewModelActivity and AresViewModelFragment
 * implement it.
 */
interface BaseNavigator {
    fun forceLogout(intent: Intent?) {}

    fun unhandledError(message: String?) {}

    fun askUser(
        message: String,
        yesText: String?,
        noText: String?,
        yesClickListener: () -> Unit,
        noClickListener: () -> Unit
    ) {
    }

    fun listenSubscriptionState(isPremium: Boolean, expire: String, data: BackendSubscriptionResult)

    fun needToChangeView(reason: String?, result: String?)
}
