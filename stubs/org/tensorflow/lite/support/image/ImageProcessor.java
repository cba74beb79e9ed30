// Stand-in for tflite-support's ImageProcessor (not served here): the app adds no operations,
// so an image passes through unchanged.
package org.tensorflow.lite.support.image;

public class ImageProcessor {
    public static class Builder {
        public ImageProcessor build() {
            return new ImageProcessor();
        }
    }

    public TensorImage process(TensorImage image) {
        return image;
    }
}
