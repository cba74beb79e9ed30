/*
 * Handles the share menu tap. A premium style chosen by a non-premium user only triggers the lock
 * vibration. Otherwise the final image view is drawn to a bitmap and ShareActivity is opened. The
 * bitmap is handed over through the static BitmapBearer holder, while the selected model id and
 * crop aspect ratio go as intent extras.
 */
package com.galbevo.ui.edit

import android.content.Intent
import android.view.View
import androidx.core.view.drawToBitmap
import com.galbevo.R
import com.galbevo.ui.share.BitmapBearer
import com.galbevo.ui.share.ShareActivity
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MenuShareClickListener(private val activity: EditActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.isSelectedStylePremium && !activity.cacheManager.isUserPremium) {
            activity.vibratePremiumLock()
            return
        }

        val imageFile = File(
            activity.getExternalFilesDir(null),
            "cartoonaress.png"
        )
        // Opened for appending and closed at once, so the photo the editor may have at this path
        // keeps its content.
        val fileOutputStream = FileOutputStream(imageFile, true)
        fileOutputStream.close()
        val bitmap = activity.mergeBitmapsForSharing(
            activity.originalBitmap!!,
            activity.styleBitmap,
            activity.filterBitmap,
            activity.adjustBitmap
        )

        val intent = Intent(activity, ShareActivity::class.java)
        CoroutineScope(Dispatchers.Main).launch {
            // The capture runs on the main thread after a 500 ms delay, and the stored crop
            // matrix, when present, is reapplied to the view first.
            delay(500)

            if (activity.cropSettings.matrix != null) {
                activity.findViewById<AspectRatioImageView>(R.id.iv_final)
                    .setDisplayMatrix(activity.cropSettings.matrix!!)
            }
            // drawToBitmap captures what the view currently shows, so it reflects the display
            // matrix set just above.
            val bmp = activity.findViewById<AspectRatioImageView>(R.id.iv_final).drawToBitmap()
            // The previous shared bitmap is recycled before it is replaced, so nothing may still
            // be drawing it at this point.
            BitmapBearer.bmp?.recycle()
            BitmapBearer.bmp = null
            BitmapBearer.bmp = bmp
            intent.putExtra("modelid", activity.selectedModelId)
            intent.putExtra("ratio", activity.cropSettings.aspectRatio)
            // CLEAR_TOP with SINGLE_TOP brings an existing ShareActivity in the task forward with
            // the new intent instead of stacking another instance.
            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
        }
    }
}
