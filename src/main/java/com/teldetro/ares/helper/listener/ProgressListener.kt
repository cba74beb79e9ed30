/*
 * Lends implementers a ProgressDialogModule looked up in Koin's root scope on each access;
 * showProgress hands it the receiving Context as a WeakReference, and hideProgress dismisses it.
 */
package com.teldetro.ares.helper.listener

import android.content.Context
import androidx.lifecycle.LifecycleRegistry
import com.teldetro.ares.helper.dialog.ProgressDialogModule
import java.lang.ref.WeakReference
import org.koin.core.context.GlobalContext

interface ProgressListener {
    val progress get() = GlobalContext.get().koin.rootScope.get<ProgressDialogModule>()

    fun Context.showProgress(lifecycleRegistry: LifecycleRegistry? = null) {
        progress.show(WeakReference(this))
    }

    fun hideProgress() {
        progress.dismiss()
    }
}
