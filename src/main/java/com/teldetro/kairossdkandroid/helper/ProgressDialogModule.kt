package com.teldetro.kairossdkandroid.helper

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar
import java.lang.ref.WeakReference

/**
 * A spinner dialog over an activity while a page loads.
 */
class ProgressDialogModule {
    private var cancelable = true
    private var dialog: Dialog? = null

    fun setConfig(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    /**
     * Does nothing when the activity is gone; a dialog already shown is replaced.
     */
    fun show(activity: WeakReference<Activity>) {
        val context = activity.get() ?: return
        dismiss()
        dialog = Dialog(context).apply {
            setContentView(ProgressBar(context))
            setCancelable(cancelable)
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
