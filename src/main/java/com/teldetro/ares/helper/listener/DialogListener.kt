/*
 * Lends implementers a DialogModule held in a Koin scope that getDialogScope opens on first use;
 * showDialog passes the receiving Context to it as a WeakReference, and dismissDialog hides it.
 */
package com.teldetro.ares.helper.listener

import android.content.Context
import androidx.lifecycle.LifecycleRegistry
import com.teldetro.ares.helper.dialog.DialogModule
import java.lang.ref.WeakReference
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

interface DialogListener {
    val dialog get() = getDialogScope().get<DialogModule>()

    fun Context.showDialog(lifecycleRegistry: LifecycleRegistry? = null) {
        dialog.show(WeakReference(this))
    }

    fun dismissDialog(
        killDialogInstance: Boolean = true
    ) {
        dialog.dismiss()
        if (killDialogInstance) {
            // Closing the scope means the next dialog access goes back through getOrCreateScope
            // and opens a new scope.
            getDialogScope().close()
        }
    }


    // ****************
    // PRIVATE METHODS
    // ****************
    private fun getDialogScope(): Scope =
        GlobalContext.get().koin.getOrCreateScope("DIALOG_SCOPE", named("DIALOG_SCOPE"))
}
