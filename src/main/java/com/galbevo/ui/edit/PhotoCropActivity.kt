/*
 * Lets the user reframe a photo: the file at the intent's path is decoded into originalBitmap, a
 * blurred copy fills the background, and a rotated and mirrored copy is shown in an image view
 * that accepts a display matrix. Its height follows the chosen aspect ratio. Crop settings arrive
 * as JSON, are applied on start, and on Done the view's matrix and the running rotation are
 * written back and returned as JSON with result code 102. Clicking a category refills the options
 * list, and clicking an option sets the ratio. originalBitmap must be decoded before
 * getCropCategories and any rotate or flip reads it.
 */
package com.galbevo.ui.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galbevo.R
import com.galbevo.adapter.PhotoCropAdapter
import com.galbevo.adapter.PhotoCropOptionsAdapter
import com.galbevo.databinding.ActivityPhotoCropBinding
import com.galbevo.model.CropSettings
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.base.extensions.AresViewModelActivity

import jp.wasabeef.blurry.Blurry

import kotlinx.android.synthetic.main.activity_photo_crop.*

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class PhotoCropActivity : AresViewModelActivity<ActivityPhotoCropBinding, BaseNavigator, PhotoCropViewModel>() {

    override fun getLayoutResId(): Int = R.layout.activity_photo_crop

    override val vm: PhotoCropViewModel by inject()

    lateinit var bmp: Bitmap

    /**
     * Parsed from the intent in onCreate; after that, every handler dereferences it with !!, so it
     * is expected to stay non-null.
     */
    var cropSettings: CropSettings? = null

    /**
     * Running angle in degrees, seeded from the settings and changed in 90-degree steps; it
     * reaches cropSettings only when Done is pressed.
     */
    var rotation: Float = 0F

    /**
     * item.value is the option's ratio string, for example "4:5". It drives both the on-screen
     * frame and the aspect ratio that is saved.
     */
    val cropOptionsAdapter = PhotoCropOptionsAdapter().apply {
        itemSelected = { item, i ->
            println(item.value)
            setLayoutParams(item.value)
            cropSettings?.aspectRatio = item.value
        }
    }

    /**
     * ratio is in ConstraintLayout dimensionRatio form, either "W:H" or a plain float such as
     * "1.3333334". Assigning layoutParams back makes the view lay out again with the new ratio.
     */
    private fun setLayoutParams(ratio: String) {
        var lp: ConstraintLayout.LayoutParams = iv_crop_image.layoutParams as ConstraintLayout.LayoutParams
        lp.dimensionRatio = ratio
        iv_crop_image.layoutParams = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the extra is absent; start() always supplies it.
        val settings = intent.getStringExtra(INTENT_CROP_SETTINGS)!!
        this.cropSettings = CropSettings.fromJSON(settings)
        rotation = cropSettings!!.rotation

        originalBitmap = BitmapFactory.decodeFile(intent.getStringExtra(INTENT_PHOTO_PATH))

        // A square 640x640 downscale, stretched regardless of the photo's shape and unfiltered,
        // used only as the source for the blurred background.
        var resized = Bitmap.createScaledBitmap(originalBitmap, 640, 640, false)
        Blurry.with(this)
            .radius(8).sampling(8)
            .from(resized)
            .into(iv_bg_crop)


        rv_crop_categories.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // getCropCategories reads originalBitmap's size, so this must come after the decode above.
        val cropMainAdapter = PhotoCropAdapter(getCropCategories())
        cropMainAdapter.onCropCategoryClicked = {
            this.updateCategoryItems(it)
        }
        rv_crop_categories.adapter = cropMainAdapter

        rv_crop_options.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rv_crop_options.adapter = cropOptionsAdapter


        // The rotation is applied first, then the flip. A flip of 1 keeps the image as it is and
        // -1 mirrors it left to right.
        iv_crop_image.setImageBitmap(originalBitmap.rotate(rotation).flip(cropSettings!!.flip))

        val cropSettings = this.cropSettings!!
        setLayoutParams(cropSettings.aspectRatio)

        // Restore the saved matrix once the image view has been laid out
        CoroutineScope(Dispatchers.Main).launch {
            // The fixed 150 ms wait gives the view time to lay out before the matrix is set. The
            // matrix is applied only when both the settings and a saved matrix exist.
            delay(150)

            if (this@PhotoCropActivity.cropSettings != null) {
                if (this@PhotoCropActivity.cropSettings?.matrix != null) {
                    iv_crop_image.setDisplayMatrix(this@PhotoCropActivity.cropSettings?.matrix)
                }
            }
        }

        btn_crop_close.setOnClickListener {
            finish()
        }


        btn_crop_done.setOnClickListener {
            val matrix = Matrix()
            // Copies the view's supplementary matrix, the user's pan and zoom on top of its base
            // fit, into a fresh Matrix, so the saved value does not change with later gestures.
            iv_crop_image.attacher.getSuppMatrix(matrix)

            this.cropSettings?.matrix = matrix

            this.cropSettings!!.rotation = rotation
            // The caller gets this in onActivityResult under request code 1234, with the updated
            // settings as JSON.
            setResult(102, Intent().putExtra(INTENT_CROP_SETTINGS, this.cropSettings?.toJSON()))
            finish()
        }


        btn_rotate_left.setOnClickListener {
            // Each turn redraws from originalBitmap using the running angle and the mirror, so
            // repeated turns never stack on an already rotated copy. The angle is not wrapped:
            // four left taps give -360.
            this.rotation -= 90F
            iv_crop_image.setImageBitmap(originalBitmap.rotate(rotation).flip(cropSettings!!.flip))
        }


        btn_rotate_right.setOnClickListener {
            // Works like rotate left. Four taps give 360 because the angle is not wrapped.
            this.rotation += 90F

            println(this.cropSettings?.rotation)
            iv_crop_image.setImageBitmap(originalBitmap.rotate(rotation).flip(cropSettings!!.flip))
        }

        btn_mirror.setOnClickListener {
            // Multiplying by -1 toggles between 1 and -1, for example 1, then -1, then 1. Unlike
            // rotation, the mirror state is stored in cropSettings at once.
            this.cropSettings!!.flip = this.cropSettings!!.flip * -1
            iv_crop_image.setImageBitmap(originalBitmap.rotate(rotation).flip(this.cropSettings!!.flip))
        }
    }

    fun updateCategoryItems(category: CropCategory) {
        // Replaces the options list with the clicked category's options; the selection in the
        // options list is handled by that adapter.
        cropOptionsAdapter.updateList(category.categories)
    }






    override fun onDestroy() {
        // Frees the decoded photo's pixels; any later use of originalBitmap would fail.
        originalBitmap.recycle();
        System.gc()
        super.onDestroy()
    }

    companion object {
        const val SHOW_CROP_REQUEST_CODE = 1234
        const val INTENT_PHOTO_PATH = "photopath"
        const val INTENT_CROP_SETTINGS = "settings"

        /**
         * settings is the JSON form of CropSettings that onCreate parses back with
         * CropSettings.fromJSON.
         */
        fun start(activity: Activity, photoPath: String, settings: String) {
            val intent = Intent(activity, PhotoCropActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(INTENT_PHOTO_PATH, photoPath)
                .putExtra(INTENT_CROP_SETTINGS, settings)

            activity.startActivityForResult(intent, SHOW_CROP_REQUEST_CODE)
        }
    }

    lateinit var originalBitmap: Bitmap


    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap. A width or height
     * of 0 makes createBitmap throw IllegalArgumentException.
     */
    fun getBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        view.draw(c)
        return bitmap
    }




    /**
     * Builds six categories. Each has a normal and a selected icon and its own options, and each
     * option pairs a label with a ratio string. The first option uses the unrotated original's
     * width divided by its height as a float, for example 4000x3000 gives "1.3333334". The others
     * are "W:H" strings.
     */
    fun getCropCategories(): ArrayList<CropCategory> {
        return arrayListOf(
            CropCategory(
                R.drawable.ic_crop, R.drawable.ic_crop_selected,
                arrayListOf(
                    CropCategoryOption(cacheManager.getStaticKey("CROP_ORIGINAL"), "${originalBitmap.width.toFloat() / originalBitmap.height}"),
                    CropCategoryOption("4x5", "4:5"),

                    CropCategoryOption(cacheManager.getStaticKey("CROP_SQUARE"), "1:1"),
                    CropCategoryOption("3x4", "3:4"),
                    CropCategoryOption("2x3", "2:3"),
                    CropCategoryOption("3x5", "3:5"),
                    CropCategoryOption("1x1", "1:1"),

                    CropCategoryOption("4x6", "4:6"),
                    CropCategoryOption("9x16", "9:16"),
                    CropCategoryOption("5x3", "5:3"),
                    CropCategoryOption("16x9", "16:9"),
                    CropCategoryOption("4x3", "4:3"),
                    CropCategoryOption("3x2", "3:2"),
                    CropCategoryOption("6x4", "6:4")
                )
            ),
            CropCategory(
                R.drawable.ic_crop_instagram, R.drawable.ic_crop_instagram_selected,
                arrayListOf(
                    CropCategoryOption(cacheManager.getStaticKey("SCALE_IMAGES_INSTAGRAM_STORY"),"1080:1920"),
                    CropCategoryOption(cacheManager.getStaticKey("SCALE_IMAGES_POST"), "1080:1080")
                )
            ),
            CropCategory(
                R.drawable.ic_crop_facebook, R.drawable.ic_crop_facebook_selected,
                arrayListOf(
                    CropCategoryOption(cacheManager.getStaticKey("SCALE_IMAGES_COVER_IMAGE"), "820:312"),
                    CropCategoryOption(cacheManager.getStaticKey("SCALE_IMAGES_POST"), "1200:630")
                )
            ),
            CropCategory(
                R.drawable.ic_crop_twitter, R.drawable.ic_crop_twitter_selected,
                arrayListOf(
                    CropCategoryOption(cacheManager.getStaticKey("SCALE_IMAGES_BACKGROUND"), "1500:500"),
                    CropCategoryOption(cacheManager.getStaticKey("SCALE_IMAGES_POST"), "440:220")
                )
            ),
            CropCategory(
                R.drawable.ic_crop_youtube, R.drawable.ic_crop_youtube_selected,
                arrayListOf(
                    CropCategoryOption(cacheManager.getStaticKey("SCALE_IMAGES_YOUTUBE_CHANNEL"), "2560:1440"),
                    CropCategoryOption(cacheManager.getStaticKey("SCALE_IMAGES_YOUTUBE_VIDEO"), "1280:720")
                )
            ),
            CropCategory(
                R.drawable.ic_crop_linkedin, R.drawable.ic_crop_linkedin_selected,
                arrayListOf(
                    CropCategoryOption(cacheManager.getStaticKey("SCALE_IMAGES_BACKGROUND"), "1584:396"),
                    CropCategoryOption(cacheManager.getStaticKey("SCALE_IMAGES_POST"), "1200:627")
                )
            )
        )
    }


}

/**
 * Returns a new bitmap sized to the rotated bounds, with smoothing turned on. For example,
 * 4000x3000 turned by 90 degrees gives 3000x4000, and by 45 degrees it gives a larger bitmap with
 * transparent corners.
 */
fun Bitmap.rotate(degrees: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }

fun Bitmap.flip(value: Float): Bitmap {
        // Scales x by value around x = width/2; the y pivot has no effect because y is scaled by
        // 1. createBitmap shifts the result back to the origin, so a value of -1 gives a
        // left-right mirror of the same size.
        val matrix = Matrix().apply { postScale(value, 1f, width / 2f, width / 2f) }
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }
