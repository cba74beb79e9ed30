/*
 * Turns the bitmap in vmTargetBitmap into a PNG and then either saves it to the public Pictures
 * folder or wraps it in a share Intent for the view to launch. shareOrSaveClicked always writes a
 * timestamped copy into app-specific storage first. That copy comes from addWatermark, which
 * rotates the bitmap by the EXIF orientation and draws the watermark unless isPremium.
 * manageShareOrSave then branches on the save flag, and results reach observers only through the
 * MutableLiveData fields. vmTargetBitmap and context must be set before shareOrSaveClicked runs.
 */
package com.galbevo.ui.share

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData

import com.galbevo.R
import com.galbevo.util.ProgressDialogHelper
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ShareViewModel : AresViewModel<BaseNavigator>() {

    var shareData = MutableLiveData<Intent>()
    var shareInstagramStoryData = MutableLiveData<Intent>()
    var isImageSaved = MutableLiveData<Boolean>()
    var backPressClicked = MutableLiveData<Boolean>()
    var waterMarkClicked = MutableLiveData<Boolean>()
    var imageIsSaved = false
    var isPremium = false
    var context : Context? = null
    lateinit var vmTargetBitmap : Bitmap

    /**
     * Reports whether the Instagram package is known to the package manager; the lookup throwing
     * NameNotFoundException means false.
     */
    fun isInstagramInstalled(packageManager: PackageManager) = try {
        packageManager.getPackageInfo("com.instagram.android", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private fun addWatermark(file : File) : Bitmap{

        val originalBitmap = Bitmap.createBitmap(vmTargetBitmap)
        // Reads EXIF from the path of the file the caller has just opened for writing, not from
        // vmTargetBitmap itself.
        val orientedBitmap = orientationSettings(originalBitmap, file.absolutePath)

        val watermarkImage = BitmapFactory.decodeResource(context?.resources, R.drawable.watermark_galbevo_real)

        val width: Int = orientedBitmap.width
        val height: Int = orientedBitmap.height
        val widthWM: Int = watermarkImage.width
        val heightWM: Int = watermarkImage.height
        // Centered horizontally, pushed toward the bottom vertically
        val startX: Float = (width * 0.5 - widthWM * 0.5).toFloat()
        // Example: height 1000 and heightWM 100 give (500 - 50) * 1.85 = 832.5, so the mark spans
        // 832.5 to 932.5; its bottom stays inside whenever the watermark is no taller than the
        // image.
        val startY: Float = ((height * 0.5 - heightWM * 0.5) * 1.85).toFloat()

        // Uses the oriented size, so a 90 or 270 degree rotation swaps width and height here.
        val combined: Bitmap = Bitmap.createBitmap(width, height, orientedBitmap.config)
        val canvas = Canvas(combined)
        canvas.drawBitmap(orientedBitmap, Matrix(), null)
        // Premium users get the oriented image with nothing drawn over it.
        if (isPremium.not()) {
            canvas.drawBitmap(watermarkImage, startX, startY, null)
        }
        return combined
    }

    fun shareOrSaveClicked(clickedSave: Boolean,isInstagram:Boolean){

        // Second resolution: two calls within the same second produce the same name and overwrite
        // the earlier file.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val storageDirectory: File? = context?.getExternalFilesDir(null)
        val file = File(storageDirectory, "galbevo" + timeStamp + ".png")

        val stream = FileOutputStream(file)
        // The stream is opened before addWatermark, so this file exists but is still empty when
        // orientationSettings reads it.
        val bitmapRes = addWatermark(file)
        bitmapRes.compress(Bitmap.CompressFormat.PNG, 100, stream)
        stream.flush()
        stream.close()

        // For sharing, this app-storage file is the one sent; for saving, only the bitmap is
        // reused.
        manageShareOrSave(bitmapRes,file,clickedSave,isInstagram)
    }

    private fun manageShareOrSave(bitmapRes:Bitmap,file: File, isClickedSave: Boolean, isInstagram: Boolean){
        if(isClickedSave){
            ProgressDialogHelper.showCircularProgressDialog(context!!)
            // imageIsSaved turns true only after a successful gallery write, so a failed save
            // writes again on the next click.
            if(!imageIsSaved){
                val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
                val storageDirectory: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val file = File(storageDirectory, "galbevo_" + timeStamp + ".png")
                saveImageToGallery(file,bitmapRes)
                // Scanning the new path lets gallery apps index the image.
                MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf("image/*"), null)
            }else{
                // Already saved: reports success without writing another copy.
                isImageSaved.postValue(true)
            }
        }else {
            fileShare(file, isInstagram)
        }
    }

    /**
     * Always compresses as lossless PNG at quality 100, whatever the extension; an IOException is
     * printed and leaves imageIsSaved unchanged.
     */
    private fun saveImageToGallery(file: File, bmp: Bitmap) : File {
        try {
            val fOut = FileOutputStream(file)
            bmp.setHasAlpha(true)
            val fileName = file.path.toString()
            if (fileName.contains(".png") || fileName.contains(".PNG")) {
                bmp.setHasAlpha(true)
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut)
            } else {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut)
            }
            fOut.flush()
            fOut.close()
            imageIsSaved = true
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Observers are notified either way; true only when the write succeeded.
        isImageSaved.postValue(imageIsSaved)
        return file
    }

    private fun orientationSettings(
        bitmap: Bitmap,
        photoPath: String
    ): Bitmap {
        val ei = ExifInterface(photoPath)
        // Falls back to ORIENTATION_NORMAL when the tag is absent, which leaves the bitmap
        // unrotated.
        val orientation: Int = ei.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        var rotatedBitmap: Bitmap = bitmap
        // Only 90, 180 and 270 rotations are handled; mirrored orientations pass through as they
        // are.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotatedBitmap = rotateImage(bitmap, 90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotatedBitmap =
                rotateImage(bitmap, 180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotatedBitmap =
                rotateImage(bitmap, 270f)
        }
        return rotatedBitmap
    }
    private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix: Matrix = Matrix()
        matrix.postRotate(angle)
        // Passing the rotation matrix makes the new bitmap take the rotated bounds, and filter
        // true smooths the resampled pixels.
        return Bitmap.createBitmap(
            source, 0, 0, source.width, source.height,
            matrix, true
        )
    }

    private fun fileShare(file : File? = null, isInstagram: Boolean){
        if(isInstagram.not()) {
            val share = Intent(Intent.ACTION_SEND)
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            share.type = "image/*"
            file?.also {
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(it))
                // The stream ends up as a content URI whose authority is the package name plus
                // ".provider", which has to match a FileProvider the app declares.
                share.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        context!!,
                        "${context?.applicationContext?.packageName.toString()}.provider",
                        file
                    )
                )
            }
            // When file is null, the Intent is posted with no stream attached.
            shareData.postValue(share)
        }else{
            val instagramIntent = Intent("com.instagram.share.ADD_TO_STORY")
            // If no activity handles the story action, a toast is shown and nothing is posted.
            if (instagramIntent.resolveActivity(context!!.packageManager) == null) {
                Toast.makeText(context,"Instagram App Not Found",Toast.LENGTH_LONG).show()
            }else{

                instagramIntent.setDataAndType(
                    FileProvider.getUriForFile(
                        context!!,
                        "${context?.applicationContext?.packageName.toString()}.provider",
                        file!!
                    ), "image/jpeg"
                )
                // Assigning flags replaces any existing flags with the read grant alone.
                instagramIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                shareInstagramStoryData.postValue(instagramIntent)
            }
        }
    }

    fun backPress() {
        // Posts true each time; observers of backPressClicked and waterMarkClicked decide the
        // navigation.
        backPressClicked.postValue(true)
    }
    fun waterMarkClick() {
        waterMarkClicked.postValue(true)
    }
}
