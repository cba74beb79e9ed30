// Stand-in for TensorFlow Lite's GPU delegate (a device): nothing to set up or free here.
package org.tensorflow.lite.gpu;

public class GpuDelegate implements AutoCloseable {
    @Override
    public void close() {
    }
}
