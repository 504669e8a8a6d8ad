/*
 * Draws the shared preview texture from RoxLoadOperation onto a full-viewport rectangle after
 * clearing the view to opaque black. Each frame posts another render while the view is attached,
 * so drawing repeats until it is detached.
 */
package ly.img.android.pesdk.ui.panels

import android.content.Context
import android.opengl.GLES20
import android.util.AttributeSet
import kotlin.jvm.JvmOverloads

import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUITextureView

open class ThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImgLyUITextureView(context, attrs, defStyleAttr) {

    /**
     * Uses vertically flipped full-viewport vertices, so the texture fills the whole view.
     */
    private val shape: GlRect by SetupInit {
        GlRect(GlShape.FILL_VIEWPORT_VERTICES_DATA_VERTICAL_FLIPPED, true)
    }
    private val shapeDrawProgram: GlProgramShapeDraw by SetupInit { GlProgramShapeDraw() }

    override fun glSetup(): Boolean {
        return true
    }

    override fun onDrawGl() {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        val previewTexture = RoxLoadOperation.previewTexture
        if (previewTexture != null) {
            // The input mode is reset from the texture on every frame, so a switch between
            // external and regular textures is followed.
            shapeDrawProgram.setUseDynamicInput(previewTexture.isExternalTexture)
            shapeDrawProgram.apply {
                // The shape is enabled with this program before the image uniform is set and the
                // draw is issued, and it is disabled afterwards.
                shape.enable(this@apply)
                this@apply.setUniformImage(previewTexture)
                shape.draw()
                shape.disable()
            }
        }
        // Keep rendering continuously while attached
        if (isAttached) {
            post { render() }
        }
    }
}
