// Stand-in for CameraX (androidx.camera:camera-lifecycle, not served here; a device): one camera
// provider per process, handed over asynchronously; binding use cases to a lens makes them work
// until they are unbound.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private final List<UseCase> bound = new ArrayList<>();

    public static Future getInstance(Context context) {
        return new Future();
    }

    public Object bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            useCase.bindTo(selector);
            bound.add(useCase);
        }
        return selector;
    }

    public void unbindAll() {
        for (UseCase useCase : bound) useCase.bindTo(null);
        bound.clear();
    }

    /** The provider, ready at once: listeners run on their executor. */
    public static class Future {
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        public ProcessCameraProvider get() {
            return INSTANCE;
        }
    }
}
