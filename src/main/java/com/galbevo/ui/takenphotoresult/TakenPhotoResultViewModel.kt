/*
 * Holds the two button events as LiveData that the activity observes, and turns a decoded bitmap
 * upright using the EXIF orientation tag of its source file. goBack and usePhoto post true, so
 * they can be called from any thread.
 */
package com.galbevo.ui.takenphotoresult

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import androidx.lifecycle.MutableLiveData
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator

class TakenPhotoResultViewModel : AresViewModel<BaseNavigator>() {
    var context: Context? = null
    var isRephotoClicked: MutableLiveData<Boolean> = MutableLiveData()
    var usePhotoClicked: MutableLiveData<Boolean> = MutableLiveData()

    fun goBack(){
        isRephotoClicked.postValue(true)
    }

    fun usePhoto(){
        usePhotoClicked.postValue(true)
    }

    fun orientationSettings(bitmap: Bitmap,path:String): Bitmap{
        val ei = ExifInterface(path)
        // A missing tag reads as normal, so the bitmap comes back unchanged.
        val orientation: Int = ei.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )

        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                rotateImage(bitmap, 90f)
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                rotateImage(bitmap, 180f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                rotateImage(bitmap, 270f)
            }
            else -> {
                // Mirrored and transposed orientations also land here and are returned without
                // flipping.
                bitmap
            }
        }
    }

    fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // createBitmap shifts the rotated result to fit its bounds, so a 90° turn of 4000×3000
        // gives 3000×4000; true turns on filtering.
        return Bitmap.createBitmap(
            source, 0, 0, source.width, source.height,
            matrix, true
        )
    }
}
