/*
 * Holds stateless helpers for the style transfer pipeline. They crop and scale an input bitmap,
 * turn a flat RGB float array into an opaque ARGB bitmap, and memory-map a model stored in the
 * app's assets.
 */
package com.galbevo.styletransfer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import java.io.FileInputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

class StyleTransferUtils {
    companion object {
        fun scaleBitmapAndKeepRatio(
            targetBmp: Bitmap,
            reqHeightInPixels: Int,
            reqWidthInPixels: Int
        ): Bitmap {
            if (targetBmp.height == reqHeightInPixels && targetBmp.width == reqWidthInPixels) {
                // Returns the same Bitmap object, not a copy, when the size already matches.
                return targetBmp
            }
            // The top-left square of the shorter side is scaled to the requested size.
            val side = minOf(targetBmp.width, targetBmp.height)
            val matrix = Matrix()
            matrix.setRectToRect(
                RectF(
                    0.0f, 0.0f,
                    side.toFloat(),
                    side.toFloat()
                ),
                RectF(
                    0.0f, 0.0f,
                    reqWidthInPixels.toFloat(),
                    reqHeightInPixels.toFloat()
                ),
                Matrix.ScaleToFit.FILL
            )
                // The last argument, true, turns on bilinear filtering while scaling.
                return Bitmap.createBitmap(
                    targetBmp, 0, 0,
                    side,
                    side, matrix, true
                )
        }

        /**
         * Reads output as consecutive r, g, b triples, one per pixel in row-major order, so
         * output.size should be 3·imageSize². Each float is truncated toward zero, so 12.7 becomes
         * 12.
         */
        fun convertOutputToBmp(output: FloatArray, imageSize: Int): Bitmap {
            val outBmp = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888)
            val intValues = IntArray(imageSize * imageSize)
            var idx = 0
            var index = 0
            while (idx < output.size) {
                val r = output[idx++].toInt()
                val g = output[idx++].toInt()
                val b = output[idx++].toInt()
                val color = Color.argb(255, r, g, b)
                intValues[index++] = color
            }

            // The stride equals imageSize because intValues holds rows with no padding.
            outBmp.setPixels(intValues, 0, imageSize, 0, 0, imageSize,
                imageSize
            )
            return outBmp
        }

        fun loadModelFile(context: Context, modelPath: String): MappedByteBuffer {
            // openFd only works for assets stored uncompressed. The mapping covers just this
            // asset's byte range inside the package file.
            val fileDescriptor = context.assets.openFd(modelPath)
            val inputStream = FileInputStream(fileDescriptor.fileDescriptor)
            val fileChannel = inputStream.channel
            val startOffset = fileDescriptor.startOffset
            val declaredLength = fileDescriptor.declaredLength

            // The mapping stays valid after the stream and the descriptor are closed.
            return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
                .also { inputStream.close(); fileDescriptor.close() }
        }
    }
}
