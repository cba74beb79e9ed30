// Stand-in for TensorFlow Lite (org.tensorflow.lite, native code that cannot run here): a tensor
// of the stand-in interpreter.
package org.tensorflow.lite;

public class Tensor {
    public DataType dataType() {
        return DataType.FLOAT32;
    }
}
