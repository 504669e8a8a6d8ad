/*
 * Fetches only the visible region of the image from its source, in preview mode, and draws it
 * through a rectangle shaped by the world transformation and the stage rect. The source texture
 * itself is returned.
 */
package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested

/** The last operation of the preview: draws the visible part of the image onto the preview's surface. */
class RoxScreenOperation : RoxGlOperation() {

    override val estimatedMemoryConsumptionFactor: Float = 1f

    private val showState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }

    private val screenShape by SetupInit { GlRect() }
    private val drawProgram by SetupInit { GlProgramShapeDraw() }

    override fun doOperation(requested: Requested): GlTexture? {
        val visible = showState.getVisibleImageRegion(MultiRect.obtain())
        val request = Request.generateSourceRequest(requested)
        // Requesting only the visible region keeps the source from rendering off-screen parts;
        // setRegion also rebuilds the request's transformation for that region.
        request.setRegion(visible)
        request.setPreviewMode(true)
        val texture = requestSourceAsTexture(request)
        request.recycle()

        val stage = MultiRect.obtain(showState.realStageRect)
        val world = showState.obtainWorldTransformation()
        screenShape.setShape(visible, world, stage)
        // The pooled rects and transformation obtained here are recycled once the shape is set and
        // drawn, so none outlives this call.
        world.recycle()
        screenShape.enable(drawProgram)
        drawProgram.setUniformImage(texture)
        screenShape.draw()
        screenShape.disable()
        stage.recycle()
        visible.recycle()
        return texture
    }
}
