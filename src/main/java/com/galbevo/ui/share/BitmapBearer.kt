/*
 * Holds one process-wide, mutable bitmap, which ShareActivity reads when it opens.
 */
package com.galbevo.ui.share

import android.graphics.Bitmap

class BitmapBearer {
    companion object {
        var bmp : Bitmap? = null
    }

}
