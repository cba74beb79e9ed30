// Stand-in for tflite-support's TensorBuffer (not served here): a fixed-size float tensor in
// native byte order.
package org.tensorflow.lite.support.tensorbuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.tensorflow.lite.DataType;

public class TensorBuffer {
    private final ByteBuffer buffer;
    private final int size;

    private TensorBuffer(int size) {
        this.size = size;
        buffer = ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder());
    }

    /**
     * dataType is ignored here; tflite-support also makes UINT8 buffers, this stub only floats.
     */
    public static TensorBuffer createFixedSize(int[] shape, DataType dataType) {
        int size = 1;
        for (int d : shape) size *= d;
        return new TensorBuffer(size);
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public float[] getFloatArray() {
        float[] values = new float[size];
        buffer.duplicate().order(buffer.order()).asFloatBuffer().get(values);
        return values;
    }
}
