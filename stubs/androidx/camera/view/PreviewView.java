// Stand-in for CameraX (androidx.camera:camera-view, not served here; a device): the view the
// preview is shown in; the stand-in camera shows a dark frame.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public Preview.SurfaceProvider getPreviewSurfaceProvider() {
        return surfaceProvider;
    }
}
