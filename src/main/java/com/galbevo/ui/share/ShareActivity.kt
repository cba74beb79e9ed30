/*
 * Shows a finished image for sharing over a blurred copy of itself, and reacts to view-model
 * events for sharing, saving, going back and the watermark. onCreate reads the bitmap from
 * BitmapBearer and the model id and ratio from the Intent, then hands the bitmap and this activity
 * to the view model. Share and story Intents go out under shareIntentRequestCode. When one returns
 * uncancelled, or a save succeeds, a message fades in and out, followed by a one-time rate-us
 * popup and an analytics event. A landing purchase marks the user premium and restarts this screen
 * without the watermark.
 */
package com.galbevo.ui.share

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.galbevo.R
import com.galbevo.databinding.ActivityShareBinding
import com.galbevo.model.GalbevoInitResponse
import com.galbevo.ui.rateus.RateUsPopupActivity
import com.galbevo.util.ProgressDialogHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.base.extensions.AresViewModelActivity
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.ares.helper.Utils
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LANDINGSTATUS
import com.teldetro.ares.landing.LandingResult

import jp.wasabeef.blurry.Blurry

import org.koin.android.ext.android.inject

class ShareActivity : AresViewModelActivity<ActivityShareBinding, BaseNavigator, ShareViewModel>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_share
    }

    /**
     * Injected by Koin and bound to the layout in onCreate before observe() subscribes to it.
     */
    override val vm : ShareViewModel by inject()

    /**
     * The chooser Intent and the story Intent both use this request code, so onActivityResult
     * treats both results the same way.
     */
    val shareIntentRequestCode = 37
    private val aresLanding : AresLanding by inject()

    /**
     * Read from the launching Intent in onCreate. Both values are passed on again when the screen
     * restarts after a purchase, and modelId goes into the analytics event.
     */
    var modelId : String? = ""
    var ratio : String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = vm
        // Premium state is copied once at creation; a later purchase restarts the activity rather
        // than updating this value.
        vm.isPremium = cacheManager.isUserPremium

        // Observers are registered before the rest of setup, but with this activity as owner
        // LiveData delivers values only once it is started, so none fire inside onCreate.
        observe()

        modelId = intent.getStringExtra("modelid")
        ratio = intent.getStringExtra("ratio")

        binding.context = this
        // The bitmap must be placed in BitmapBearer before this activity starts.
        val bmp = BitmapBearer.bmp!!
        // An unfiltered 640 by 640 copy is used only as the blur source; the sharp view and the
        // view model get the original bitmap.
        val targetBitmap = Bitmap.createScaledBitmap(bmp, 640, 640, false)
        binding.imageViewReadyPhoto2.setImageBitmap(bmp)
        binding.imageViewReadyPhoto2.isZoomable = false

        setLayoutParams(binding.imageViewReadyPhoto2 , ratio!!)

        // The scaled copy is downsampled by 8 and blurred with radius 8, then drawn into the
        // background image view.
        Blurry.with(this)
            .radius(8)
            .sampling(8)
            .from(targetBitmap)
            .into(binding.imageViewReadyPhoto)

        // Hiding the story option with INVISIBLE rather than GONE keeps its space in the layout.
        if (vm.isInstagramInstalled(packageManager)) {
            binding.viewStoryContainer.visibility = View.VISIBLE
            binding.textViewStory.visibility = View.VISIBLE
        } else {
            binding.viewStoryContainer.visibility = View.INVISIBLE
            binding.textViewStory.visibility = View.INVISIBLE
        }

        // Only non-premium users see the watermark and its close button; waterMarkClicked events
        // open the landing page.
        if(cacheManager.isUserPremium) {
            binding.imageViewWatermark.visibility = View.GONE
            binding.imageViewWatermarkClose.visibility = View.GONE
        } else {
            binding.imageViewWatermark.visibility = View.VISIBLE
            binding.imageViewWatermarkClose.visibility = View.VISIBLE
        }

        // The view model keeps this activity as its context and the full-size bitmap, not the 640
        // by 640 copy.
        vm.context = this
        vm.vmTargetBitmap = bmp
    }

    /**
     * ratio is a ConstraintLayout dimension ratio string such as "1:1"; assigning layoutParams
     * again makes the view lay itself out anew.
     */
    fun setLayoutParams(imageView : ImageView , ratio : String) {
        val params = imageView.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = ratio
        imageView.layoutParams = params
    }

    fun observe() {
        vm.shareData.observe(this, Observer {
            it?.let {
                // The view model's Intent is wrapped in a chooser, and its result returns to
                // onActivityResult under shareIntentRequestCode.
                startActivityForResult(Intent.createChooser(it, "Share"), shareIntentRequestCode)
            }
        })

        vm.shareInstagramStoryData.observe(this    , Observer {
            it?.let {
                // Checks that some activity can handle the story Intent before starting it, and
                // shows a toast when none can.
                if (it.resolveActivity(packageManager) == null) {
                    Toast.makeText(this, "Instagram App Not Found", Toast.LENGTH_LONG).show()
                } else {
                    startActivityForResult(it, shareIntentRequestCode)
                }
            }
        })

        vm.backPressClicked.observe(this, Observer {
            it?.let {
                onBackPressed()
            }
        })
        // Unlike the other observers, this one reacts to every emission, null included.
        vm.waterMarkClicked.observe(this, Observer {
            startLanding()
        })

        // The progress dialog is dismissed on any result, but only true starts the saved message.
        vm.isImageSaved.observe(this, Observer {
            ProgressDialogHelper.dismiss()
            if (it == true) {
                // The saved label fades in over 2000 ms and out over 500 ms; the popup and the
                // analytics event run only after the fade-out ends.
                binding.textViewSaved.animate().alphaBy(0f).alpha(1f).setDuration(2000).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        binding.textViewSaved.animate().alphaBy(1f).alpha(0f).setDuration(500).setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator?) {
                                showRateUsPopup()
                                sendLogToFirebase()
                            }
                        })
                    }
                })
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_CANCELED counts as shared and runs the same fade sequence
        // as a save, this time on the shared label.
        if (requestCode == shareIntentRequestCode && resultCode != Activity.RESULT_CANCELED) {
            binding.textViewShared.animate().alphaBy(0f).alpha(1f).setDuration(2000).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                        binding.textViewShared.animate().alphaBy(1f).alpha(0f).setDuration(500).setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator?) {
                                showRateUsPopup()
                                sendLogToFirebase()
                            }
                        })
                }
            })

        }
    }

    fun showRateUsPopup() {
        // This flag is persisted, so the popup opens at most once across launches, and it is
        // marked shown as soon as it starts.
        val isRateUsShowed = cacheManager.read("isRateShowed" , false)!!
        if(!isRateUsShowed) {
            RateUsPopupActivity.start(this)
            cacheManager.write("isRateShowed",true)
        }
    }

    fun sendLogToFirebase() {
        // No event is logged when the Intent carried no model id.
        modelId?.let {
            val bundle = Bundle()
            bundle.putString("model_id", modelId)
            FirebaseAnalytics.getInstance(this).logEvent("content_shared",bundle)
        }
    }

    fun startLanding() {
        // Opens the landing with the "SETTINGS" key; the callback shows its string result as a
        // short toast.
        aresLanding.showLanding("SETTINGS" , this ,105){
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Handles results that arrive as AresModelWrapper events, matched on their name.
     */
    override fun listener(event: Any) {
        super.listener(event)
        when (event) {
            is AresModelWrapper -> when (event.name) {
                "LandingResult" -> {
                    val result = event.model as LandingResult
                    // After a purchase the user is marked premium, and a fresh ShareActivity
                    // starts with the same model id and ratio. Its onCreate reads the image from
                    // BitmapBearer again and hides the watermark.
                    if(result.status == LANDINGSTATUS.BOUGHT) {
                        cacheManager.isUserPremium = true
                        val intent = Intent(this , ShareActivity::class.java)
                        intent.putExtra("modelid", modelId)
                        intent.putExtra("ratio", ratio)
                        startActivity(intent)
                        finish()
                    }
                }
                BackendSubscriptionResult::class.java.simpleName -> {
                    val model = event.model
                    var result : BackendSubscriptionResult? = null
                    // The model may arrive as JSON text or as an object; text that fails to parse
                    // leaves result null.
                    if (model is String) {
                        result = try {
                            Utils.gson.fromJson(model, BackendSubscriptionResult::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        result = model as BackendSubscriptionResult
                    }

                    // Copies the expiry date into the cached init response and writes it back, so
                    // a null result stores a null expiry.
                    val initResponse = cacheManager.readObject(target = GalbevoInitResponse::class.java)
                    initResponse?.meta?.current_subscription_expiration_date = result?.expire_date
                    cacheManager.writeObject(data = initResponse!!)
                }
            }
        }
    }

}
