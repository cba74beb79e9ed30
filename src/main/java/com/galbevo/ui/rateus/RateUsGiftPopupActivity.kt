/*
 * Shows a rate-us popup whose texts all come from cached static keys, and reports the user's
 * choice to the activity that started it for a result. Confirming sets the yes result, marks the
 * popup as confirmed and opens a store listing. When the user comes back, onResume sees the flag,
 * shows a toast and closes the popup. Cancelling sets the no result and closes at once.
 */
package com.galbevo.ui.rateus

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.galbevo.R
import com.teldetro.ares.helper.CacheManager
import org.koin.android.ext.android.inject

class RateUsGiftPopupActivity : AppCompatActivity() {

    val cacheManager: CacheManager by inject()

    /**
     * The caller compares its resultCode with these values; POPUP_RESULT_CODE_NO equals
     * Activity.RESULT_CANCELED (0), so a back press also reads as no.
     */
    companion object {
        const val SHOW_POPUP_REQUEST_CODE = 10
        const val POPUP_RESULT_CODE_NO = 0
        const val POPUP_RESULT_CODE_YES = 1
        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, RateUsGiftPopupActivity::class.java), SHOW_POPUP_REQUEST_CODE)
        }
    }

    /**
     * Only the confirm button sets this, and onResume reads and clears it, so the first onResume
     * after onCreate leaves the popup open.
     */
    var confirmed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_popup_rateus_gift)

        findViewById<TextView>(R.id.tv_rateus_title).apply {
            text = cacheManager.getStaticKey("OTHERS_SCREEN_RATING_LABEL")
        }
        findViewById<TextView>(R.id.tv_rateus_subtitle).apply {
            text = cacheManager.getStaticKey("RATE_US_QUESTION_DESCRIPTION")
        }
        findViewById<TextView>(R.id.tv_rateus_desc).apply {
            text = cacheManager.getStaticKey("RATE_US_DESCRIPTION")
        }

        findViewById<Button>(R.id.btn_rateus_confirm).apply {
            text = cacheManager.getStaticKey("COMMON_RATE_BUTTON_LABEL")
        }
        findViewById<Button>(R.id.btn_rateus_cancel).apply {
            text = cacheManager.getStaticKey("RATE_US_NO_THANKS")
        }

        // setResult runs before the store opens, so the yes result is already stored when onResume
        // later finishes the popup.
        findViewById<Button>(R.id.btn_rateus_confirm).apply {
            setOnClickListener {
                setResult(POPUP_RESULT_CODE_YES)
                confirmed = true
                goToStore()
            }
        }
        findViewById<Button>(R.id.btn_rateus_cancel).apply {
            setOnClickListener {
                setResult(POPUP_RESULT_CODE_NO)
                finish()
            }
        }

    }

    fun goToStore() {
        val appPackageName = "com.teldetro.relaxingsounds"
        val uri = Uri.parse("market://details?id=$appPackageName")
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and
            // NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task.
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        }

        try {
            startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (confirmed) {
            Toast.makeText(this, "Premium etkinlestirilecek..", Toast.LENGTH_LONG).show()
            confirmed = false
            finish()
        }
    }

}
