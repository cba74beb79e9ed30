package com.galbevo.util

import android.app.ProgressDialog
import android.content.Context

object GalbevoProgressDialog {
    /** A circular progress dialog (back dismisses it). */
    fun builder(context: Context): ProgressDialog =
        ProgressDialog(context).apply { setProgressStyle(ProgressDialog.STYLE_SPINNER) }
}
