/*
 * Renders camera frames with OpenGL through a GlCameraTexture that onDrawFrame creates on first
 * use and attaches to the bound CameraX Preview. onFrameAvailable flags a waiting frame and asks
 * the preview for a render. onDrawFrame then latches the frame and builds or reuses a GlOperator
 * chain that depends on the stage size. It draws with that chain and always reports
 * onFrameRendered. The projection comes from the first surface size and the model rotation from
 * the camera transform. ConditionalCache finalizers free GL resources when a cached texture or
 * operator is dropped.
 */
package ly.img.android.acs.opengl.renderer

import android.opengl.GLES20
import android.opengl.Matrix
import androidx.annotation.MainThread
import androidx.camera.core.Preview
import javax.microedition.khronos.egl.EGLConfig
import ly.img.android.acs.Camera
import ly.img.android.acs.GlCameraPreview
import ly.img.android.acs.TransformListener
import ly.img.android.acs.opengl.textures.GlCameraTexture
import ly.img.android.opengl.egl.Renderer
import ly.img.android.pesdk.backend.model.state.CameraSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.preview.GlCameraDrawOperation
import ly.img.android.pesdk.backend.operator.preview.GlCameraInputCorrectionOperation
import ly.img.android.pesdk.backend.operator.preview.GlFilterOperation
import ly.img.android.pesdk.backend.operator.preview.GlOperator
import ly.img.android.pesdk.utils.ConditionalCache

class PreviewRenderer(val camera: Camera, private val callback: GlCameraPreview, private val stateHandler: StateHandler) : Renderer, GlCameraTexture.OnFrameAvailableListener, TransformListener {

	private val previewTexture = ConditionalCache<GlCameraTexture> {
		/**
		 * The cache of the texture image has to be remove. Therefore we need to release the owned buffers.
		 */
		it.releaseGlContext()
	}

	/**
	 * If the texture already exists it is attached now. Otherwise the stored preview is attached
	 * when onDrawFrame first creates the texture.
	 */
	@MainThread
	fun bindPreview(preview:Preview,mirror: Boolean) {
		this.preview = preview
		previewTexture.cache?.attachToPreview(preview, camera)
	}

	private val glOperator = ConditionalCache<GlOperator> {
		/**
		 * The cache of the GlOperator has to be remove. Therefore we need release the owned GL Stuff.
		 */
		it.release()
	}

	/**
	 * onFrameAvailable writes this flag and onDrawFrame reads it on the GL thread, so it is
	 * volatile. It marks a new camera frame waiting to be latched.
	 */
	@Volatile
	private var updateSurface = false
	private val matrix = FloatArray(16)
	private val vMatrix = FloatArray(16)
	private val stMatrix = FloatArray(16)
	private val mvpMatrix = FloatArray(16)
	private val projMatrix = FloatArray(16)
	private var cameraRatio = 1.0f
	private var stageRatio = Float.MIN_VALUE
	/**
	 * Read once, at construction. Its four entries go to glClearColor as red, green, blue and
	 * alpha.
	 */
	private val backgroundColor = stateHandler.getStateModel(CameraSettings::class.java).backgroundColor
	private var preview : Preview?=null
	private val rendererCallback: RendererCallback? = callback
	private fun resetMatrix() {
		Matrix.setIdentityM(stMatrix, 0)
		Matrix.setIdentityM(matrix, 0)
		// Model matrix: a half turn about z, followed by a flip on x.
		val rotX = 180f
		Matrix.rotateM(matrix, 0, rotX, 0f, 0f, 1f)
		Matrix.scaleM(matrix, 0, -1f, 1f, 1f)

		// Set the view matrix
		Matrix.setLookAtM(vMatrix, 0, 0f, 0f, 5f, 0f, 0f, 0f, 0f, 1.0f, 0.0f)
	}

	override fun changeCameraTransformInfo(rotation: Int, width: Int, height: Int) {
		var rotation = rotation
		// Offsets the reported rotation by 270 and wraps it: 90 becomes 0 and 0 becomes 270, and
		// the model matrix then turns by the negative of that. A 1920×1080 camera size gives a
		// cameraRatio of 1.78.
		rotation = (270 + rotation) % 360
		resetMatrix()
		Matrix.setIdentityM(matrix, 0)
		Matrix.rotateM(matrix, 0, (-rotation).toFloat(), 0f, 0f, 1f)
		cameraRatio = 1f * width / height
	}

	@Synchronized
	override fun onDrawFrame() {
		try {
			val textureBound = previewTexture._bound
			// Marks the texture cache for reuse, so the same texture serves every frame.
			textureBound.reuseCache = true
			val textureParent = textureBound.parent
			var cache = textureParent.cache
			if (cache == null) {
				// Create the camera texture on first use
				cache = GlCameraTexture().apply {
					setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE)
					attach(this@PreviewRenderer)
					preview?.let { boundPreview ->
						camera.inCameraContext {
							attachToPreview(boundPreview, camera)
						}
					}
				}

				textureBound.parent.cache = cache
			}

			cache!!.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE)

			// A frame is latched only once per onFrameAvailable, and the texture transform is
			// refreshed with it.
			if (updateSurface) {
				cache!!.updateTexture()
				cache!!.getTransformMatrix(stMatrix)
				updateSurface = false
			}
			val bg = backgroundColor
			GLES20.glClearColor(bg[0], bg[1], bg[2], bg[3])

			Matrix.multiplyMM(mvpMatrix, 0, vMatrix, 0, matrix, 0)
			// The result is projection × view × model.
			Matrix.multiplyMM(mvpMatrix, 0, projMatrix, 0, mvpMatrix, 0)

			val w = callback.width
			val h = callback.height

			// The operator is only reused while the stage size is unchanged
			val operatorBound = glOperator._bound
			val currentOperator = glOperator.cache
			operatorBound.reuseCache =
				currentOperator != null && currentOperator.stageWidth == w && currentOperator.stageHeight == h

			val operatorParent = operatorBound.parent
			var renderOperator = operatorParent.cache
			// A size change, for example from 1080×1920 to 1920×1080, finalizes the old operator.
			// A new chain of input correction, filter and draw is then built for the new size.
			if (renderOperator == null || !operatorBound.reuseCache) {
				if (renderOperator != null) {
					operatorParent.finalize.invoke(renderOperator)
				}
				with(GlOperator(stateHandler, w, h)) {
					setGlOperation(
						GlCameraInputCorrectionOperation::class.java,
						GlFilterOperation::class.java,
						GlCameraDrawOperation::class.java
					)
					renderOperator = this
				}
				operatorBound.parent.cache = renderOperator
			}
			(renderOperator as GlOperator).render(cache, true)
		} finally {
			// Runs even if drawing throws, so the preview still learns of the frame and keeps
			// requesting draws.
			rendererCallback?.onFrameRendered()
		}
	}

	@Synchronized
	override fun onFrameAvailable(cameraTexture: GlCameraTexture?) {
		updateSurface = true
		rendererCallback!!.requestRender()
	}

	override fun onSurfaceChanged(width: Int, height: Int) {
		// Only the first surface size sets the ratio, and Float.MIN_VALUE marks it as unset. With
		// 1080×1920 the frustum spans ±0.5625 wide and ±1 high, from 5 to 7 in front of the eye.
		// The view matrix places the eye at z 5, so the origin lies on the near plane.
		if (stageRatio == Float.MIN_VALUE) {
			stageRatio = 1f * width / height
		}
		val ratio = stageRatio
		val near = 5f
		val far = near + 2
		Matrix.frustumM(projMatrix, 0, -ratio, ratio, -1f, 1f, near, far)
		if (rendererCallback != null) {
			rendererCallback.onSurfaceChanged(width, height)
		}
	}

	override fun onSurfaceCreated(config: EGLConfig) {
		val bg = backgroundColor
		GLES20.glClearColor(bg[0], bg[1], bg[2], bg[3])
		synchronized(this) {
			// Cleared so that a flag left from an earlier context does not latch a frame before a
			// new one arrives.
			updateSurface = false
		}
	}

	fun release() {
		// Drops the texture, whose cache finalizer releases its GL context; the next onDrawFrame
		// creates a new texture.
		previewTexture.release()
		camera.removeTransformListener(this)
		camera.addTransformListener(this)
	}

	/**
	 * Implemented by GlCameraPreview. requestRender is called for each available frame and
	 * onFrameRendered after each draw.
	 */
	interface RendererCallback {
		fun onSurfaceChanged(width: Int, height: Int)
		fun onFrameRendered()
		fun onStartPreviewFinished()
		fun requestRender()
	}
}
