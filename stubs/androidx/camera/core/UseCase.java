// Stand-in for CameraX (androidx.camera:camera-core, not served here; a device): a use case works
// only while bound to a camera by ProcessCameraProvider.
package androidx.camera.core;

public abstract class UseCase {
    private CameraSelector camera;

    public void bindTo(CameraSelector camera) {
        this.camera = camera;
    }

    public CameraSelector getBoundCamera() {
        return camera;
    }
}
