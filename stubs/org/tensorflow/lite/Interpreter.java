// Stand-in for TensorFlow Lite's Interpreter (native code that cannot run here). A plain engine:
// the "model" file's first three bytes are a colour, and running it blends every RGB value of the
// float input (0..255) halfway towards that colour into an output of the same size.
package org.tensorflow.lite;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.file.Files;
import java.util.Map;

public final class Interpreter implements AutoCloseable {
    public static class Options {
        public Options setNumThreads(int numThreads) {
            return this;
        }

        public Options setAllowBufferHandleOutput(boolean allow) {
            return this;
        }
    }

    private byte[] model;

    public Interpreter(File modelFile, Options options) {
        try {
            model = Files.readAllBytes(modelFile.toPath());
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read model " + modelFile, e);
        }
        if (model.length < 3) throw new IllegalArgumentException("Not a valid model: " + modelFile);
    }

    public Tensor getInputTensor(int index) {
        return new Tensor();
    }

    public Tensor getOutputTensor(int index) {
        return new Tensor();
    }

    public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
        if (model == null) throw new IllegalStateException("Interpreter has been closed");
        FloatBuffer in = ((ByteBuffer) inputs[0]).duplicate().order(((ByteBuffer) inputs[0]).order()).asFloatBuffer();
        ByteBuffer outBytes = (ByteBuffer) outputs.get(0);
        FloatBuffer out = outBytes.duplicate().order(outBytes.order()).asFloatBuffer();
        in.rewind();
        out.rewind();
        if (in.remaining() != out.remaining()) {
            throw new IllegalArgumentException("Output holds " + out.remaining() + " values, input " + in.remaining());
        }
        for (int i = 0; in.hasRemaining(); i++) {
            out.put((in.get() + (model[i % 3] & 0xff)) / 2f);
        }
    }

    @Override
    public void close() {
        model = null;
    }
}
