// Stand-in for CameraX (androidx.camera:camera-core, not served here; a device): the preview use
// case hands its frames to a SurfaceProvider (the stand-in camera has none to hand).
package androidx.camera.core;

public class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public interface SurfaceProvider {
    }

    public static class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
