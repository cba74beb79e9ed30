// Build scaffold (not app code): lets ProgressDialogHelper compile until the editor issue, which
// writes GalbevoProgressDialog, lands and deletes this file.
package com.galbevo.util

import android.app.ProgressDialog
import android.content.Context

object GalbevoProgressDialog {
    fun builder(context: Context) = ProgressDialog(context)
}
