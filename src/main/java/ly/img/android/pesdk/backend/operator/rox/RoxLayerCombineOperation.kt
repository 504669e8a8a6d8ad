/*
 * Renders the layer pass: the source is fetched at the same region and sampling, blitted into this
 * operation's own frame buffer, and each drawable GlLayerBase then draws onto it in list order.
 * The layer list is read under the settings' read lock only while layers are collected, so drawing
 * happens after the lock is released.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.layer.base.GlBackdropLayer
import ly.img.android.pesdk.backend.layer.base.GlLayerBase
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested

/**
 * Draws the layers of LayerListSettings (stickers, texts, frames, overlays ...) over its source, in list
 * order. A layer that needs its backdrop gets a copy of what lies below it.
 */
class RoxLayerCombineOperation : RoxGlOperation() {

    override val estimatedMemoryConsumptionFactor: Float = 2f

    private val layerListSettings by lazy { stateHandler.getStateModel(LayerListSettings::class.java) }

    private val frameBufferTexture by SetupInit { GlFrameBufferTexture().apply { setBehave(GLES20.GL_LINEAR) } }
    private val backdropTexture by SetupInit { GlFrameBufferTexture().apply { setBehave(GLES20.GL_LINEAR) } }
    private val drawProgram by SetupInit { GlProgramShapeDraw() }

    override fun doOperation(requested: Requested): GlTexture? {
        val request = Request.generateSourceRequest(requested)
        val source = requestSourceAsTexture(request)
        request.recycle()

        val layers = ArrayList<GlLayerBase>()
        // The read lock keeps the list stable while it is walked; the finally block releases it
        // even if a layer's shouldDrawLayer throws.
        layerListSettings.acquireLayerReadLock()
        try {
            for (settings in layerListSettings.layerSettingsList) {
                val layer = settings.layer
                if (layer is GlLayerBase && layer.shouldDrawLayer()) layers.add(layer)
            }
        } finally {
            layerListSettings.releaseLayerReadLock()
        }
        if (layers.isEmpty()) return source

        val result = frameBufferTexture
        result.changeSize(requested.width, requested.height)
        try {
            result.startRecord(true, 0)
            drawProgram.use()
            drawProgram.setUniformImage(source)
            drawProgram.blitToViewPort()
            for (layer in layers) {
                // A layer collected above is still skipped for this pass when prepareDraw returns
                // false.
                if (!layer.prepareDraw()) continue
                // For a backdrop layer, recording pauses so backdropTexture receives a snapshot of
                // the source plus all earlier layers, then resumes on the same buffer; the layer
                // reads what lies below it while drawing into result. Other layers get null.
                val backdrop = if (layer is GlBackdropLayer && layer.needBackdrop()) {
                    result.stopRecord()
                    backdropTexture.copyFrom(result)
                    result.startRecord(false, 0)
                    backdropTexture
                } else null
                layer.draw(requested, backdrop)
            }
        } finally {
            result.stopRecord()
        }
        // The same frameBufferTexture object is returned on every call, so the next doOperation
        // replaces its content.
        return result
    }
}
