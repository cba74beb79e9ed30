// Stand-in for TensorFlow Lite (org.tensorflow.lite, native code that cannot run here): tensor
// element types.
package org.tensorflow.lite;

public enum DataType {
    FLOAT32
}
