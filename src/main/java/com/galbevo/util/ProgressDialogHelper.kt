/*
 * Keeps at most one circular progress dialog in a shared companion field. Showing does nothing
 * while a dialog is visible; dismissing hides it if visible and clears the field.
 */
package com.galbevo.util

import android.app.ProgressDialog
import android.content.Context

class ProgressDialogHelper {
    companion object {

        var progressDialog: ProgressDialog? = null

        fun showCircularProgressDialog(context: Context) {

            // A stored dialog that is no longer showing is replaced by a new one.
            if (progressDialog != null) {
                if (progressDialog!!.isShowing) {
                    return
                }
            }


            // The field keeps a reference to the dialog until dismiss clears it.
            progressDialog = GalbevoProgressDialog.builder(context)
            progressDialog?.show()

        }


        fun dismiss() {
            if (progressDialog != null) {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
                // Cleared also when the dialog was cancelled or its screen ended, so neither is kept.
                progressDialog = null
            }
        }


    }
}
