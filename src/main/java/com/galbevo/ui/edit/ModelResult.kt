/*
 * Holds a bitmap together with a string id as one value.
 */
package com.galbevo.ui.edit

import android.graphics.Bitmap

/**
 * Generated equality compares the bitmap by reference, since Bitmap uses Object equality.
 */
data class ModelResult(val bitmap: Bitmap, val id: String)
