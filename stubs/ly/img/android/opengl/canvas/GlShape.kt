// Stand-in for the GL engine's shapes (a renderer is not rebuilt): a shape keeps its vertices and, for the
// pixel stand-in, where it lands in the viewport (a rectangle in 0..1 viewport fractions, null = all of it).
// draw() has the enabled program copy its input there (see GlProgram).
package ly.img.android.opengl.canvas

import android.graphics.Matrix
import android.graphics.RectF

open class GlShape @JvmOverloads constructor(verticesData: FloatArray = FILL_VIEWPORT_VERTICES_DATA, val isStatic: Boolean = true) : GlObject() {

    var verticesData: FloatArray = verticesData.copyOf()
        private set
    var textureData: FloatArray? = null
        private set

    /** Where the shape lands in the viewport, as fractions of its width and height; null fills it. */
    protected var destination: RectF? = null

    private var program: GlProgram? = null

    open fun updateVerticesData(verticesData: FloatArray) {
        this.verticesData = verticesData.copyOf()
        destination = boundsOfVertices(verticesData)
    }

    open fun updateVerticesData(verticesData: FloatArray, textureData: FloatArray) {
        updateVerticesData(verticesData)
        this.textureData = textureData.copyOf()
    }

    open fun enable(program: GlProgram) {
        this.program = program
        program.use()
    }

    open fun draw() {
        program?.drawInput(destination)
    }

    open fun disable() {
        program = null
    }

    /** Sets where the shape lands: [rect] (mapped by [matrix]) inside [stage], as viewport fractions. */
    protected fun placeIn(rect: RectF, matrix: Matrix?, stage: RectF) {
        val mapped = RectF(rect)
        mapped.sort()
        matrix?.mapRect(mapped)
        val w = stage.width().takeIf { it != 0f } ?: 1f
        val h = stage.height().takeIf { it != 0f } ?: 1f
        destination = RectF(
            (mapped.left - stage.left) / w, (mapped.top - stage.top) / h,
            (mapped.right - stage.left) / w, (mapped.bottom - stage.top) / h
        ).apply { sort() }
    }

    companion object {
        @JvmField
        val FILL_VIEWPORT_VERTICES_DATA = floatArrayOf(-1f, 1f, 1f, 1f, -1f, -1f, 1f, -1f)
        @JvmField
        val FILL_VIEWPORT_VERTICES_DATA_VERTICAL_FLIPPED = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
        @JvmField
        val FILL_STAGE_VERTICES_CORDS = floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)

        /** Points (x, y pairs) inside [region] to texture coordinates (0..1). */
        @JvmStatic
        fun normalizeToTextureCords(points: FloatArray, region: RectF) {
            for (i in 0 until points.size - 1 step 2) {
                points[i] = (points[i] - region.left) / region.width()
                points[i + 1] = (points[i + 1] - region.top) / region.height()
            }
        }

        /** Points (x, y pairs) inside [region] to vertex coordinates (-1..1, y up). */
        @JvmStatic
        fun normalizeToVertexCords(points: FloatArray, region: RectF) {
            for (i in 0 until points.size - 1 step 2) {
                points[i] = (points[i] - region.left) / region.width() * 2f - 1f
                points[i + 1] = 1f - (points[i + 1] - region.top) / region.height() * 2f
            }
        }

        private fun boundsOfVertices(v: FloatArray): RectF? {
            if (v.size < 2) return null
            var minX = Float.MAX_VALUE; var minY = Float.MAX_VALUE
            var maxX = -Float.MAX_VALUE; var maxY = -Float.MAX_VALUE
            for (i in 0 until v.size - 1 step 2) {
                minX = minOf(minX, v[i]); maxX = maxOf(maxX, v[i])
                minY = minOf(minY, v[i + 1]); maxY = maxOf(maxY, v[i + 1])
            }
            // vertex space (-1..1, y up) to viewport fractions (0..1, y down)
            return RectF((minX + 1f) / 2f, (1f - maxY) / 2f, (maxX + 1f) / 2f, (1f - minY) / 2f)
        }
    }
}

/** A rectangle shape: placed from a rectangle in the coordinates of the rendered region. */
open class GlRect @JvmOverloads constructor(verticesData: FloatArray = FILL_VIEWPORT_VERTICES_DATA, isStatic: Boolean = false) : GlShape(verticesData, isStatic) {

    @JvmOverloads
    fun setShape(boundingBox: RectF, matrix: Matrix? = null, renderRect: RectF, flipY: Boolean = false) {
        placeIn(boundingBox, matrix, renderRect)
    }

    /** The rectangle in viewport pixels of a viewport of the rectangle's own bounds. */
    fun setShapeInViewport(rect: RectF) {
        destination = null
    }
}

/** A layer shape: vertices plus the background's texture coordinates. */
open class GlLayerShape @JvmOverloads constructor(verticesData: FloatArray = FILL_VIEWPORT_VERTICES_DATA, isStatic: Boolean = false) : GlShape(verticesData, isStatic) {

    fun updateVerticesData(verticesData: FloatArray, textureData: FloatArray, backgroundTextureData: FloatArray) {
        updateVerticesData(verticesData, textureData)
    }
}

/** A layer rectangle: placed like GlRect, with the background sampled from the same area. */
open class GlLayerRect : GlLayerShape() {

    @JvmOverloads
    fun setShape(rect: RectF, matrix: Matrix? = null, stageRect: RectF) {
        placeIn(rect, matrix, stageRect)
    }

    @JvmOverloads
    fun setBackgroundTexture(rect: RectF, matrix: Matrix? = null, stageRect: RectF) {
    }
}

/** Scissor and viewport clear of the GL context. */
class GlClearScissor : GlObject() {
    private var enabled = false

    fun set(rect: RectF, region: RectF): GlClearScissor = this

    fun enable(): GlClearScissor = also { enabled = true }

    fun enable(width: Int, height: Int): GlClearScissor = also { enabled = true }

    fun disable() {
        enabled = false
    }

    companion object {
        /** Clears the frame buffer that is recording with the given colour. */
        @JvmStatic
        fun viewPortClear(r: Float, g: Float, b: Float, a: Float) {
            ly.img.android.opengl.textures.GlFrameBufferTexture.clearRecording(
                android.graphics.Color.argb((a * 255).toInt(), (r * 255).toInt(), (g * 255).toInt(), (b * 255).toInt())
            )
        }
    }
}
