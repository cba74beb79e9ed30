package com.galbevo.util

import android.app.ProgressDialog
import android.content.Context

class ProgressDialogHelper {
    companion object {

        var progressDialog: ProgressDialog? = null

        fun showCircularProgressDialog(context: Context) {

            // Only one dialog at a time; a call while one shows does nothing.
            if (progressDialog != null) {
                if (progressDialog!!.isShowing) {
                    return
                }
            }


            progressDialog = GalbevoProgressDialog.builder(context)
            progressDialog?.show()

        }


        fun dismiss() {
            if (progressDialog != null) {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                    // The reference stays set if the dialog was not showing.
                    progressDialog = null
                }
            }
        }


    }
}
