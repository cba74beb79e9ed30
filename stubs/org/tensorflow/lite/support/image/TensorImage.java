// Stand-in for tflite-support's TensorImage (not served here): a bitmap's RGB values as a tensor
// buffer of floats in native order, row by row.
package org.tensorflow.lite.support.image;

import android.graphics.Bitmap;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.tensorflow.lite.DataType;

public class TensorImage {
    private final DataType dataType;
    private ByteBuffer buffer;

    public TensorImage(DataType dataType) {
        this.dataType = dataType;
    }

    public DataType getDataType() {
        return dataType;
    }

    public void load(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        buffer = ByteBuffer.allocateDirect(pixels.length * 3 * 4).order(ByteOrder.nativeOrder());
        for (int p : pixels) {
            buffer.putFloat((p >> 16) & 0xff).putFloat((p >> 8) & 0xff).putFloat(p & 0xff);
        }
        buffer.rewind();
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }
}
