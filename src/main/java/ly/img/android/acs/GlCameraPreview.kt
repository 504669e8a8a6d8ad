/*
 * Shows the camera preview on a GL surface by handing its lifecycle to a PreviewRenderer built
 * around the shared Camera. GL work such as size changes and release is queued onto the GL thread.
 * resume binds a CameraX Preview and marks the camera state ready. After each frame the renderer
 * reports back, and render(false) asks for the next draw.
 */
package ly.img.android.acs

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import androidx.camera.core.Preview
import ly.img.android.acs.opengl.renderer.PreviewRenderer
import ly.img.android.pesdk.backend.model.state.CameraState
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUISurfaceView
import ly.img.android.pesdk.utils.ThreadUtils

class GlCameraPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ImgLyUISurfaceView(context, attrs), CameraView.Preview, PreviewRenderer.RendererCallback {

    private var camera: Camera
    private var faceMirror = true

    private var width = 0
    private var height = 0

    val cameraRenderer: PreviewRenderer

    init {
        camera = Camera.getInstance(context)
        cameraRenderer = PreviewRenderer(camera, this, stateHandler)
    }

    @Synchronized
    override fun onStartPreviewFinished() {}

    override fun pause() {
        // Release is queued onto the GL thread because it frees the texture's GL context.
        queueEvent(Runnable { cameraRenderer.release() })
    }

    override fun resume(preview: Preview) {
        // Reuses the mirror flag from the last start, which is true until then.
        startPreview(preview, faceMirror)
    }

    /** The surface's new size goes to the renderer on the GL thread. */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        queueEvent { cameraRenderer.onSurfaceChanged(width, height) }
    }

    /** The renderer's notice that it took the new size; handing it back would queue it again without end. */
    override fun onSurfaceChanged(width: Int, height: Int) {}

    override fun glSetup(): Boolean {
        cameraRenderer.onSurfaceCreated(ThreadUtils.glRender.eglConfig)
        return true
    }

    override fun onDrawGl() {
        cameraRenderer.onDrawFrame()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        width = w
        height = h
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onFrameRendered() {
        render(false)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        super.surfaceCreated(holder)
    }

    @Synchronized
    private fun startPreview(preview: Preview, mirror: Boolean) {
        faceMirror = mirror
        cameraRenderer.bindPreview(preview,mirror)

        // Ready is announced only after the renderer holds the preview.
        stateHandler.get(CameraState::class).notifyIsReady()
    }
}
