package com.galbevo.ui.edit

import android.graphics.Bitmap
import android.graphics.Matrix

fun Bitmap.rotate(degrees: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }

/**
 * A value of -1 mirrors the bitmap left to right; 1 leaves it as is.
 */
fun Bitmap.flip(value: Float): Bitmap {
        val matrix = Matrix().apply { postScale(value, 1f, width / 2f, width / 2f) }
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }
