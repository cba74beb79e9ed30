/*
 * Decodes the photo named by the path extra, shows it over a blurred copy of itself, and lets the
 * user tune brightness, contrast, saturation, hue and exposure with sliders supplied by the
 * adapter. Each slider change writes into the shared adjustSettings and re-applies a color filter
 * to the preview only. Done or back bakes the same filter into a full-size copy, writes it as a
 * PNG and returns its path with the settings JSON. Both settings extras must be parsed before
 * getAdjustItems, setLayoutParams and apply run, since each reads them.
 */
package com.galbevo.ui.photoadjust

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout

import com.galbevo.R
import com.galbevo.adapter.PhotoAdjustAdapter
import com.galbevo.databinding.ActivityPhotoAdjustBinding
import com.galbevo.model.AdjustItem
import com.galbevo.model.AdjustSettings
import com.galbevo.model.CropSettings
import com.galbevo.ui.edit.AspectRatioImageView
import com.galbevo.util.AdjustType
import com.galbevo.util.ColorFilterGenerator
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.base.extensions.AresViewModelActivity

import java.io.File
import java.io.FileOutputStream

import jp.wasabeef.blurry.Blurry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class PhotoAdjustActivity :
    AresViewModelActivity<ActivityPhotoAdjustBinding, BaseNavigator, PhotoAdjustViewModel>() {
    override val vm: PhotoAdjustViewModel by inject()
    lateinit var cropSettings : CropSettings
    lateinit var adjustSettings : AdjustSettings
    /**
     * Mutable copy of the decoded photo that exportAndFinish draws from; the preview view is given
     * the original bitmap instead.
     */
    var bmp : Bitmap? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_photo_adjust
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bitmap = BitmapFactory.decodeFile(intent.getStringExtra(INTENT_PHOTO_PATH))
        bmp = bitmap.copy(bitmap.config, true)
        // Scaled to a fixed 640x640 whatever the photo's aspect ratio, because it only feeds the
        // blurred background.
        val resized = Bitmap.createScaledBitmap(bitmap, 640, 640, false)
        Blurry.with(this)
            .radius(8)
            .sampling(8)
            .from(resized)
            .into(findViewById(R.id.iv_bg_adjust))

        // Both settings extras are required, so the !! throws if a caller omits either one.
        var json = intent.getStringExtra(INTENT_CROP_SETTINGS)!!
        println(json)
        cropSettings = CropSettings.fromJSON(json)
        json = intent.getStringExtra(INTENT_ADJUST_SETTINGS)!!
        adjustSettings = AdjustSettings.fromJSON(json)

        binding.imageViewAdjustPhoto.setImageBitmap(bitmap)


        // The adapter is seeded with the current values, which is why the settings are parsed
        // above first.
        val adapter = PhotoAdjustAdapter(getAdjustItems())
        binding.recyclerViewAdjust.adapter = adapter
        adapter.onProgressSet = { progress, adjustType ->
            setFilter(progress, adjustType)
        }

        binding.ivAdjustCancel.setOnClickListener {
            finish()
        }

        binding.ivAdjustDone.setOnClickListener {
            exportAndFinish()
        }


        // The aspect ratio is set first, the crop matrix is applied after a delay, and apply shows
        // the incoming settings before any slider moves.
        setLayoutParams()
        setMatrix()
        apply()

    }

    private fun setLayoutParams() {
        val imageView = findViewById<AspectRatioImageView>(R.id.imageViewAdjustPhoto)
        val params = imageView.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = cropSettings.aspectRatio
        imageView.layoutParams = params
    }

    fun setMatrix() {
        CoroutineScope(Dispatchers.Main).launch {
            // Runs 150 ms later on the main thread; when the crop matrix is null the view keeps
            // its own display.
            delay(150)
            if(cropSettings.matrix != null) {
                val imageView = findViewById<AspectRatioImageView>(R.id.imageViewAdjustPhoto)
                imageView.setDisplayMatrix(cropSettings.matrix)
            }
        }
    }

    private fun exportAndFinish() {
        // A fixed file name, so each export overwrites the previous one.
        val file = File(getExternalFilesDir(null), "cartoonaress.png")
        val oStream = FileOutputStream(file)

        val width = bmp!!.width
        val height = bmp!!.height

        // Drawing through a Paint with the color filter bakes the adjustments into new pixels,
        // whereas the preview only sets a filter on the view.
        val newBitmap = Bitmap.createBitmap(width, height, bmp!!.config)
        val canvas = Canvas(newBitmap)

        val paint = Paint()
        paint.colorFilter = ColorFilterGenerator.adjustColor(adjustSettings.brightness, adjustSettings.contrast, adjustSettings.saturation, adjustSettings.hue, adjustSettings.exposure)
        canvas.drawBitmap(bmp!!, 0F, 0F, paint)


        newBitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream)
        oStream.flush()
        oStream.close()

        val settingsJson = adjustSettings.toJSON()

        // The result code is the literal 100 rather than RESULT_OK, so the caller has to check for
        // 100.
        setResult(100, Intent().putExtra(INTENT_PHOTO_PATH, file.path).putExtra(INTENT_ADJUST_SETTINGS, settingsJson))
        finish()
    }

    /**
     * Back exports just like the done button, so only the cancel button leaves without a result.
     */
    override fun onBackPressed() {
        exportAndFinish()
    }

    private fun getAdjustItems(): ArrayList<AdjustItem> {
        val list = ArrayList<AdjustItem>()
        list.add(
            AdjustItem(
                cacheManager.getStaticKey("CORRECT_BRIGHTNESS"),
                AdjustType.BRIGHTNESS,
                adjustSettings.brightness
            )
        )
        list.add(
            AdjustItem(
                cacheManager.getStaticKey("CORRECT_CONTRAST"),
                AdjustType.CONTRAST,
                adjustSettings.contrast
            )
        )
        list.add(
            AdjustItem(
                cacheManager.getStaticKey("CORRECT_SATURATION"),
                AdjustType.SATURATION,
                adjustSettings.saturation
            )
        )
        list.add(
            AdjustItem(
                cacheManager.getStaticKey("CORRECT_HUE"),
                AdjustType.HUE,
                adjustSettings.hue
            )
        )
        list.add(
            AdjustItem(
                cacheManager.getStaticKey("CORRECT_EXPOSURE"),
                AdjustType.EXPOSURE,
                ((adjustSettings.exposure -1) * 100).toInt()
            )
        )

        return list
    }

    private fun setFilter(progress: Int, adjustType: AdjustType) {
        // Maps the slider to a signed range centred on 50; for example, progress 75 gives 50,
        // progress 50 gives 0 and progress 0 gives -100.
        val ratProgress = (progress-50)*2
        binding.tvAdjustIntensity.text = "${adjustType.name} $ratProgress"
        when(adjustType) {
            AdjustType.BRIGHTNESS -> adjustSettings.brightness = ratProgress
            AdjustType.CONTRAST -> adjustSettings.contrast = ratProgress
            AdjustType.SATURATION -> adjustSettings.saturation = ratProgress
            AdjustType.HUE -> adjustSettings.hue = ratProgress
            // Exposure is stored as a multiplier, so ratProgress 50 gives 1.5 and -100 gives 0.
            AdjustType.EXPOSURE -> adjustSettings.exposure = 1 + (ratProgress.toFloat() / 100f)
        }
        apply()
    }

    private fun apply() {
        // Every change rebuilds the filter from all five stored values, so the adjustments combine
        // instead of replacing one another.
        binding.imageViewAdjustPhoto.colorFilter =  ColorFilterGenerator.adjustColor(adjustSettings.brightness, adjustSettings.contrast, adjustSettings.saturation, adjustSettings.hue, adjustSettings.exposure)
    }

    companion object {
        const val SHOW_ADJUST_REQUEST_CODE = 101
        const val INTENT_PHOTO_PATH = "photopath"
        const val INTENT_CROP_SETTINGS = "crop_settings"
        const val INTENT_ADJUST_SETTINGS = "settings"
        fun start(activity: Activity, photoPath: String, cropSettings: String, adjustSettings: String) {
            // Started for a result under request code 101, with the photo path and both settings
            // passed as JSON strings.
            activity.startActivityForResult(Intent(activity, PhotoAdjustActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(INTENT_PHOTO_PATH, photoPath)
                .putExtra(INTENT_CROP_SETTINGS, cropSettings)
                .putExtra(INTENT_ADJUST_SETTINGS, adjustSettings)
            , SHOW_ADJUST_REQUEST_CODE)
        }
    }
}
