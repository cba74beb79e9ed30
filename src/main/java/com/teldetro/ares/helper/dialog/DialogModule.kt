/*
 * Builds and shows a two-button alert. set stores the text and handlers and can tie dismissal to a
 * lifecycle; show builds a fresh non-cancelable AlertDialog each time and replaces any one already
 * showing.
 */
package com.teldetro.ares.helper.dialog

import android.app.AlertDialog
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleRegistry
import java.lang.ref.WeakReference

/**
 * A message popup with up to two buttons; set() prepares it, show() shows it on a screen. It is
 * dismissed when the screen's lifecycle is destroyed.
 */
class DialogModule {
    private var message: String = ""
    private var leftBtnString: String? = null
    private var rightBtnString: String? = null
    private var leftBtnClickListener: (() -> Unit)? = null
    private var rightBtnClickListener: (() -> Unit)? = null
    /**
     * The dialog currently shown, if any.
     */
    private var dialog: AlertDialog? = null

    fun set(
        message: String,
        lifecycleRegistry: LifecycleRegistry? = null,
        leftBtnString: String? = null,
        leftBtnClickListener: (() -> Unit)? = null,
        rightBtnString: String? = null,
        rightBtnClickListener: (() -> Unit)? = null
    ): DialogModule {
        this.message = message
        this.leftBtnString = leftBtnString
        this.leftBtnClickListener = leftBtnClickListener
        this.rightBtnString = rightBtnString
        this.rightBtnClickListener = rightBtnClickListener
        // Each call with a registry adds another observer.
        lifecycleRegistry?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dismiss()
        })
        return this
    }

    fun show(context: WeakReference<Context>) {
        // Does nothing once the context has been collected.
        val ctx = context.get() ?: return
        // Closes any dialog already open, so at most one is showing.
        dismiss()
        val builder = AlertDialog.Builder(ctx)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(rightBtnString ?: ctx.getString(android.R.string.ok)) { _, _ ->
                rightBtnClickListener?.invoke()
            }
        // The positive button always appears, with OK as its default text. The negative button
        // appears only when a left text or handler was given.
        if (leftBtnString != null || leftBtnClickListener != null) {
            builder.setNegativeButton(leftBtnString ?: ctx.getString(android.R.string.cancel)) { _, _ ->
                leftBtnClickListener?.invoke()
            }
        }
        dialog = builder.show()
    }

    fun dismiss() {
        // Dismisses only a dialog that is still showing, then drops the reference either way.
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
