/*
 * Runs a TensorFlow Lite model file from a given directory on one bitmap and returns the model's
 * output as a new square bitmap. execute opens an interpreter for each call. runTransform loads
 * the bitmap into input tensor 0 through getInputTensorImage and reads output tensor 0 into a
 * 1×imageSize×imageSize×3 buffer. It then hands those floats to
 * StyleTransferUtils.convertOutputToBmp. The interpreter and the GPU delegate are closed in a
 * finally block, whether inference returns or throws.
 */
package com.galbevo.styletransfer

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.gpu.GpuDelegate
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

class StyleTransferExecuter(val context: Context) {
    val gpu = GpuDelegate()
    val transformOptions = Interpreter.Options().apply {
        setNumThreads(8)
        setAllowBufferHandleOutput(false)
    }

    var targetBitmap: Bitmap? = null
    var transformInterpreter: Interpreter? = null
    /**
     * Sets both the height and the width of the output tensor buffer and of the result bitmap; 320
     * means 320×320×3 = 307200 floats.
     */
    var imageSize: Int = 320

    /**
     * Stores the bitmap and returns this for chaining; execute takes its own bitmap argument and
     * does not read targetBitmap.
     */
    fun loadBitmap(
        targetBitmap: Bitmap
    ): StyleTransferExecuter {
        this.targetBitmap = targetBitmap

        return this
    }

    fun execute(dir: String, targetBitmap: Bitmap): Bitmap {
        val file = File(dir, "m")
        // The model is read from the file again on every call, since each call builds a new
        // interpreter.
        transformInterpreter = Interpreter(file, transformOptions)

        return try { runTransform(transformInterpreter!!, targetBitmap) } finally {
            transformInterpreter!!.close()
            transformInterpreter = null
            gpu.close()
        }
    }

    private fun runTransform(tflite: Interpreter, contentImage: Bitmap): Bitmap {
        // Preprocessing: load the input image into a tensor
        val inputTensorImage = getInputTensorImage(tflite, contentImage)

        val inputArr = arrayOf<Any>(inputTensorImage.buffer)
        // The shape and data type must match what the model writes to output tensor 0, or the run
        // cannot fill the buffer.
        val outputBuffer = TensorBuffer.createFixedSize(
            intArrayOf(
                DIM_BATCH_SIZE,
                imageSize,
                imageSize,
                DIM_PIXEL_SIZE
            ), tflite.getOutputTensor(0).dataType()
        )
        val outputMap = HashMap<Int, Any>()
        outputMap[0] = outputBuffer.buffer
        // Input index 0 receives the image bytes, and output index 0 is written directly into
        // outputBuffer's backing buffer.
        tflite.runForMultipleInputsOutputs(inputArr, outputMap)

        // Postprocessing: convert output array to stylized image bitmap
        val stylizedRgb = outputBuffer.floatArray
        return StyleTransferUtils.convertOutputToBmp(stylizedRgb, imageSize)
    }

    private fun getInputTensorImage(tflite: Interpreter, inputBitmap: Bitmap): TensorImage {
        val dataType = tflite.getInputTensor(0).dataType()
        val inputTensorImage = TensorImage(dataType)

        System.out.println("datatype: $dataType")

        inputTensorImage.load(inputBitmap)

        // With no ops added, process returns the image as loaded, with no resize or normalization,
        // so the bitmap must already fit the model's input.
        val processor = ImageProcessor.Builder()
            .build()
        return processor.process(inputTensorImage)
    }

    companion object {
        private const val DIM_BATCH_SIZE = 1
        private const val DIM_PIXEL_SIZE = 3
    }
}
