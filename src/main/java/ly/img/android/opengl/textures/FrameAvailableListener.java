/*
 * Forwards every SurfaceTexture frame-available callback straight to the static
 * GlVideoTexture.onSurfaceFrameAvailable, keeping no state of its own.
 */
package ly.img.android.opengl.textures;

import android.graphics.SurfaceTexture;

/**
 * A FrameAvailableListener, simply call the internal method of GlVideoTexture.onSurfaceFrameAvailable(...)
 */
public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public FrameAvailableListener() {
    }

    /**
     * The int argument is ignored, so instances built by either constructor behave the same.
     */
    public FrameAvailableListener(int i) {
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        GlVideoTexture.onSurfaceFrameAvailable(surfaceTexture);
    }
}
