/*
 * Connects CameraX preview frames to an external OpenGL texture. attachToPreview installs a
 * surface provider that creates a SurfaceTexture on the texture handle when none exists, wraps it
 * in a cached Surface and hands that to CameraX. Transformation updates report rotation and size
 * to the camera and resize the buffer. Each new frame goes to the listener set by attach,
 * updateTexture latches the latest image, and onRelease drops the SurfaceTexture so the next
 * provider call rebuilds it.
 */
package ly.img.android.acs.opengl.textures

import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import androidx.camera.core.Preview
import java.util.concurrent.Executor
import ly.img.android.acs.Camera
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.utils.ConditionalCache

/**
 * An OpenGL external texture that receives the camera preview frames.
 *
 * @see GlTexture
 */
class GlCameraTexture() : GlTexture(TEXTURE_TARGET), SurfaceTexture.OnFrameAvailableListener {

  private var cameraTextureHeight: Int = 0
  private var cameraTextureWidth: Int = 0
  override fun getTextureHeight(): Int = cameraTextureHeight
  override fun getTextureWidth(): Int = cameraTextureWidth
  override fun isExternalTexture(): Boolean = true

  private val surfaceCache = ConditionalCache<Surface> { surface ->
    try {
      surface.release()
    } catch (e: Exception) {
      Log.e("GlCameraTexture", "surfaceCache", e)
    }
  }

  private var onFrameAvailableListener: OnFrameAvailableListener? = null

  private fun buildSurfaceProvider(executor: Executor, camera: Camera): Preview.SurfaceProvider {
    return Preview.SurfaceProvider {
      // Runs only when no SurfaceTexture exists; releasing the cache here drops any Surface built
      // on an earlier SurfaceTexture so the getter wraps the new one.
      if (surfaceTexture == null) {
        surfaceTexture = SurfaceTexture(getTextureHandle())
        surfaceTexture?.setOnFrameAvailableListener(this@GlCameraTexture)
        surfaceCache.release()
      }
      it.setTransformationInfoListener(executor) { transformation ->
        camera.transformListener(transformation.rotationDegrees, it.resolution.height, it.resolution.width)
        cameraTextureWidth = it.resolution.width
        cameraTextureHeight = it.resolution.height
        surfaceTexture?.setDefaultBufferSize(cameraTextureWidth, cameraTextureHeight)
      }
      // Reading the surface getter here needs the SurfaceTexture created above; the result
      // callback does nothing.
      it.provideSurface(surface, executor) { }
    }
  }

  override fun onAttach(textureHandle: Int) {
    setBehave(upScaleFiltering, downScaleFiltering, horizontalWrap, verticalWrap)
  }

  @Synchronized
  fun attach(onFrameAvailableListener: OnFrameAvailableListener?) {
    attach()
    this.onFrameAvailableListener = onFrameAvailableListener
  }

  /**
   * Binds this texture to the camera preview.
   */
  fun attachToPreview(preview: Preview, camera: Camera) {
    preview.setSurfaceProvider(buildSurfaceProvider(camera.mainExecutor, camera))
  }

  private val surface: Surface
    get() {
      // Reuses the Surface held by the cache's parent and builds one from the current
      // SurfaceTexture only when that slot is empty.
      val cache = surfaceCache._bound
      cache.reuseCache = true
      val parent = cache.parent
      var value = parent.cache
      if (value == null) {
        value = Surface(surfaceTexture)
        cache.parent.cache = value
      }
      return value
    }
  private var surfaceTexture: SurfaceTexture? = null

  @Synchronized
  override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
    // Throws if a frame arrives while no listener is set; synchronized with attach so the listener
    // is read consistently.
    onFrameAvailableListener!!.onFrameAvailable(this)
  }

  override fun onRelease() {
    super.onRelease()
    // Clearing the field makes the next surface provider call create a fresh SurfaceTexture.
    if (surfaceTexture != null) {
      surfaceCache.release()
      surfaceTexture?.setOnFrameAvailableListener(null)
      surfaceTexture = null
    }
  }

  override fun updateTexture(): Boolean {
    // Does nothing and returns false before the first provider call or after release.
    if (surfaceTexture != null) {
      surfaceTexture?.updateTexImage()
      textureChanged()
    }
    return surfaceTexture != null
  }

  fun getTransformMatrix(mtx: FloatArray?) {
    surfaceTexture?.getTransformMatrix(mtx)
  }

  companion object {
    private const val TEXTURE_TARGET = 0x8d65 //GLES11Ext.GL_TEXTURE_EXTERNAL_OES
  }

  interface OnFrameAvailableListener {
    /**
     * Called when a new frame is available from the camera.
     */
    fun onFrameAvailable(cameraTexture: GlCameraTexture?)
  }
}
