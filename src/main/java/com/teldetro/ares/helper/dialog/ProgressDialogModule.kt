/*
 * Shows a non-cancelable dialog holding only a ProgressBar and removes it on dismiss; the dialog
 * field links both calls, so show while it is visible, or with a cleared context reference, does
 * nothing.
 */
package com.teldetro.ares.helper.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import java.lang.ref.WeakReference

/**
 * A spinner shown over a screen while work runs.
 */
class ProgressDialogModule {
    private var dialog: Dialog? = null

    fun show(context: WeakReference<Context>) {
        val ctx = context.get() ?: return
        if (dialog?.isShowing == true) return
        dialog = Dialog(ctx).apply {
            setCancelable(false)
            setContentView(ProgressBar(ctx))
            show()
        }
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
