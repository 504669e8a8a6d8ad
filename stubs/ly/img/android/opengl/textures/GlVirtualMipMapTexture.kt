// Stand-in for the GL engine's GlVirtualMipMapTexture (a renderer is not rebuilt): up to 8 levels of detail,
// each a frame buffer the caller renders into; bound as a texture it gives its first level's pixels.
package ly.img.android.opengl.textures

import ly.img.android.pesdk.backend.model.chunk.MultiRect

class GlVirtualMipMapTexture : GlTexture() {

    enum class VirtualTextureType {
        TEXTURE_CHOICE
    }

    /** The levels of detail. */
    val frameBuffers: Array<GlTexture> = Array(MAX_LOD_COUNT) { GlFrameBufferTexture() }

    /** Per level: width, height, offset and doubled offset of its content. */
    var lodRectValues = IntArray(MAX_LOD_COUNT * 4)
    var lodCount = 1
    var lodSteps = 0
    var offset = 0
    var samplingX = 1f
    var samplingY = 1f
    var virtualWidth = 1
    var virtualHeight = 1

    /** The shape and program that draw a source into one level (the stand-in copies it, see GlProgram). */
    val mipMapShape: ly.img.android.opengl.canvas.GlShape by lazy { ly.img.android.opengl.canvas.GlShape() }
    val copyProgram: ly.img.android.opengl.programs.GlProgramShapeDraw by lazy { ly.img.android.opengl.programs.GlProgramShapeDraw() }

    override fun getTextureWidth(): Int = virtualWidth
    override fun getTextureHeight(): Int = virtualHeight
    override fun getBitmap(): android.graphics.Bitmap? = frameBuffers[0].bitmap

    override fun bindTexture(slot: Int): Int {
        frameBuffers[0].bindTexture(slot)
        return super.bindTexture(slot)
    }

    /** The placement of one level's content: its size, its margins and the source region it covers. */
    class StepInfo private constructor() {
        var xRes = 0
        var yRes = 0
        var offsetLeft = 0
        var offsetTop = 0
        var offsetRight = 0
        var offsetBottom = 0
        var relativeOffsetLeft = 0f
        var relativeOffsetTop = 0f
        var relativeOffsetRight = 0f
        var relativeOffsetBottom = 0f
        var sourceSample = 1
        val region: MultiRect = MultiRect.permanent()

        fun recycle() {}

        companion object {
            @JvmStatic
            fun obtain() = StepInfo()
        }
    }

    companion object {
        const val MAX_LOD_COUNT = 8
    }
}
