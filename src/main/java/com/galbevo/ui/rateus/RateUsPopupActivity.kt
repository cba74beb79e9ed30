/*
 * Shows a star-rating popup whose texts come from cached static keys. A rating above 3 opens the
 * store listing, sets the yes result and closes the popup. A lower rating reveals the comment box
 * and confirm button and hides the cancel button. Confirm then sends the rating and the comment
 * through the repository, authorised with the api_token of the cached init response, and closes
 * the popup afterwards.
 */
package com.galbevo.ui.rateus

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.galbevo.R
import com.galbevo.data.RateUsFeedBack
import com.galbevo.data.repo.GalbevoRepository
import com.galbevo.model.GalbevoInitResponse
import com.galbevo.util.CoroutineHelper
import com.galbevo.util.Utils
import com.teldetro.ares.helper.CacheManager
import com.willy.ratingbar.ScaleRatingBar
import org.koin.android.ext.android.inject

class RateUsPopupActivity : AppCompatActivity() {

    val cacheManager: CacheManager by inject()
    val repository: GalbevoRepository by inject()

    companion object {
        const val SHOW_POPUP_REQUEST_CODE = 10
        const val POPUP_RESULT_CODE_NO = 0
        const val POPUP_RESULT_CODE_YES = 1
        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, RateUsPopupActivity::class.java), SHOW_POPUP_REQUEST_CODE)
        }
    }

    var confirmed = false
    /**
     * Whole-star rating taken from the bar; -1 means no rating yet, and the confirm button then
     * has nothing to send.
     */
    var rate = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_popup_rateus)

        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // Sizes the window to wrap its content in both directions, so the popup takes only the
        // room its layout needs.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        findViewById<TextView>(R.id.tv_rateus_title).apply {
            text = cacheManager.getStaticKey("OTHERS_SCREEN_RATING_LABEL")
        }
        findViewById<TextView>(R.id.tv_rateus_subtitle).apply {
            text = cacheManager.getStaticKey("RATING_SCREEN_MESSAGE_DESCRIPTION")
        }
        findViewById<EditText>(R.id.et_rateus_comment).apply {
            hint = cacheManager.getStaticKey("RATE_US_COMMENT_BOX_LABEL")
        }

        findViewById<Button>(R.id.btn_rateus_confirm).apply {
            text = cacheManager.getStaticKey("COMMON_RATE_BUTTON_LABEL")
        }
        findViewById<Button>(R.id.btn_rateus_cancel).apply {
            text = cacheManager.getStaticKey("RATE_US_NO_THANKS")
        }

        findViewById<ScaleRatingBar>(R.id.ratingbar_rateus).apply {
            // rating.toInt() truncates while the branch tests the raw value, so 3.5 stores rate 3
            // yet still goes to the store, and 3.0 stores 3 and shows the comment box.
            setOnRatingChangeListener { ratingBar, rating, fromUser ->
                rate = rating.toInt()
                // High ratings go to the store, low ones ask for a comment
                if(rating > 3) {
                    // The store opens before finish runs, so the popup closes behind the store
                    // screen with the yes result already set.
                    goToStore()
                    setResult(POPUP_RESULT_CODE_YES)
                    finish()
                } else {
                    this@RateUsPopupActivity.findViewById<CardView>(R.id.cv_container_comment).visibility = View.VISIBLE
                    this@RateUsPopupActivity.findViewById<Button>(R.id.btn_rateus_confirm).visibility = View.VISIBLE
                    this@RateUsPopupActivity.findViewById<Button>(R.id.btn_rateus_cancel).visibility = View.GONE
                }
            }
        }

        // Closing by the icon sets no result, so the caller gets RESULT_CANCELED (0), the same
        // value as POPUP_RESULT_CODE_NO.
        findViewById<ImageView>(R.id.btn_close_popup).apply {
            setOnClickListener {
                finish()
            }
        }
        findViewById<Button>(R.id.btn_rateus_confirm).apply {
            setOnClickListener {
                // With a high rating, confirm reopens the store and sends no feedback.
                if (rate > 3) {
                    goToStore()
                    return@setOnClickListener
                }
                val comment = this@RateUsPopupActivity.findViewById<EditText>(R.id.et_rateus_comment).text
                // A blank comment or a missing rating returns silently, with no message to the
                // user.
                if (comment.isBlank() || rate == -1) {
                    return@setOnClickListener
                }
                // Without a network only a toast is shown and the popup stays open, so the user
                // can try again.
                if (!Utils.isNetworkConnectionAvailable(this@RateUsPopupActivity)) {
                    Toast.makeText(this@RateUsPopupActivity, "No connection.", Toast.LENGTH_LONG).show()
                } else {
                    // The `!!` throws if no GalbevoInitResponse is cached, since its api_token is
                    // sent as the bearer token.
                    CoroutineHelper.doAsyncWork(this@RateUsPopupActivity, {
                        // The comment is read again here as a String, so the text sent is what the
                        // box holds when this block runs.
                        repository.saveRateUsFeedback(
                            "Bearer " + cacheManager.readObject(
                                target = GalbevoInitResponse::class.java
                            )!!.meta.api_token,
                            RateUsFeedBack(rate, this@RateUsPopupActivity.findViewById<EditText>(R.id.et_rateus_comment).text.toString())
                        )
                        // Finishes without setResult, so a sent comment reaches the caller as
                        // RESULT_CANCELED, the same value as the no code.
                        finish()
                    }, {
                    })
                }
            }
        }
        findViewById<Button>(R.id.btn_rateus_cancel).apply {
            setOnClickListener {
                setResult(POPUP_RESULT_CODE_NO)
                finish()
            }
        }

    }

    /**
     * Uses the same market-then-web lookup as the gift popup, but for the com.galbevo listing; the
     * web fallback intent has none of the flags.
     */
    fun goToStore() {
        val appPackageName = "com.galbevo"
        val uri = Uri.parse("market://details?id=$appPackageName")
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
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

    /**
     * Only calls super; unlike the gift popup, nothing is needed on return from the store, because
     * this popup finishes as it opens the store.
     */
    override fun onResume() {
        super.onResume()
    }

}
