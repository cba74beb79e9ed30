/*
 * Shows a small confirmation popup, started for result through start(), whose texts come from
 * static keys in CacheManager. Its yes button finishes with POPUP_RESULT_CODE_YES, while the no
 * and close buttons finish with POPUP_RESULT_CODE_NO, which the caller reads in onActivityResult
 * under SHOW_EXIT_POPUP_REQUEST_CODE.
 */
package com.galbevo.ui.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galbevo.R
import com.galbevo.util.ProgressDialogHelper
import com.teldetro.ares.helper.CacheManager
import org.koin.android.ext.android.inject

class ExitPopupActivity : AppCompatActivity() {

    companion object {
        const val SHOW_EXIT_POPUP_REQUEST_CODE = 1
        /**
         * YES is 1, not Activity.RESULT_OK (-1), so callers must compare with this constant; NO is
         * 0, the same value as RESULT_CANCELED, so leaving with back also reads as no.
         */
        const val POPUP_RESULT_CODE_YES = 1
        const val POPUP_RESULT_CODE_NO = 0
        fun start(activity: Activity) {
            val starter = Intent(activity, ExitPopupActivity::class.java)
            activity.startActivityForResult(starter, SHOW_EXIT_POPUP_REQUEST_CODE)
        }
    }

    val cacheManager: CacheManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_popup_exit)
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.tv_content_exitpopup).text =
            cacheManager.getStaticKey("CONTINUE_DELETE_MESSAGE_DESCRIPTION")

        findViewById<Button>(R.id.btn_yes_exitpopup).text =
            cacheManager.getStaticKey("CONTINUE_DELETE_MESSAGE_BUTTON_YES")

        findViewById<Button>(R.id.btn_no_exitpopup).text =
            cacheManager.getStaticKey("CONTINUE_DELETE_MESSAGE_BUTTON_NO")
        findViewById<ImageView>(R.id.btn_close_popup).setOnClickListener {
            setResult(POPUP_RESULT_CODE_NO)
            finish()
        }
        findViewById<Button>(R.id.btn_yes_exitpopup).setOnClickListener {
            setResult(POPUP_RESULT_CODE_YES)
            finish()
        }
        findViewById<Button>(R.id.btn_no_exitpopup).setOnClickListener {
            setResult(POPUP_RESULT_CODE_NO)
            finish()
        }
        // Closes the shared progress dialog once the popup's views are set up.
        ProgressDialogHelper.dismiss()
    }


}
