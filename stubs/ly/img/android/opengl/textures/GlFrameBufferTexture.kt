// Stand-in for the GL engine's GlFrameBufferTexture (a renderer is not rebuilt): a texture that can be drawn
// into. startRecord() makes it the target of the stand-in context; programs draw their input into its
// Bitmap with android.graphics.Canvas (see GlProgram). Its pixels can be read back as a Bitmap or raw ARGB.
package ly.img.android.opengl.textures

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import ly.img.android.opengl.GlRawTextureData
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.utils.ConditionalCache

open class GlFrameBufferTexture @JvmOverloads constructor(width: Int = 1, height: Int = 1) : GlTexture() {

    init {
        changeSize(width, height)
    }

    /** The frame buffer's id in the stand-in context. */
    val frameBufferId: Int get() { attach(); return textureHandle }

    /** The viewport of this frame buffer. */
    val glViewport = GlClearScissor()

    private var previousRecording: GlFrameBufferTexture? = null

    fun changeSize(width: Int, height: Int) {
        val w = width.coerceAtLeast(1)
        val h = height.coerceAtLeast(1)
        val current = pixels
        if (current == null || current.width != w || current.height != h) {
            pixels = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            textureChanged()
        }
    }

    /** Takes the size of [texture]. */
    fun changeSize(texture: GlTexture) = changeSize(texture.width, texture.height)

    /** Makes this the target of the following draws; [clear] fills it with [clearColor] first. */
    @JvmOverloads
    fun startRecord(clear: Boolean = false, clearColor: Int = 0) {
        attach()
        previousRecording = recording.get()
        recording.set(this)
        if (clear) clear(clearColor)
    }

    fun stopRecord() {
        recording.set(previousRecording)
        previousRecording = null
        textureChanged()
    }

    private fun clear(color: Int) {
        pixels?.eraseColor(color)
    }

    /** Draws [source] into this texture, scaled to [width] x [height] (the new size). */
    @JvmOverloads
    fun copyFrom(source: GlTexture, width: Int = source.width, height: Int = source.height) {
        changeSize(width, height)
        startRecord(true, Color.TRANSPARENT)
        draw(source, null, null)
        stopRecord()
    }

    /** Draws the part [chunk] (in [sourceWidth] x [sourceHeight] coordinates of [source]) over this texture. */
    fun copyChunkOf(source: GlTexture, chunk: RectF, sourceWidth: Int, sourceHeight: Int) {
        val sx = source.width.toFloat() / sourceWidth.coerceAtLeast(1)
        val sy = source.height.toFloat() / sourceHeight.coerceAtLeast(1)
        val part = Rect(
            (chunk.left * sx).toInt(), (chunk.top * sy).toInt(),
            (chunk.right * sx).toInt(), (chunk.bottom * sy).toInt()
        )
        startRecord(true, Color.TRANSPARENT)
        draw(source, part, null)
        stopRecord()
    }

    /** Fills this texture from the part [chunk] (in pixels of [source]); parts of [chunk] outside [source] show [backgroundColor]. */
    fun copyChunkOf(source: GlTexture, chunk: MultiRect, backgroundColor: Int) {
        startRecord(true, backgroundColor)
        val sourcePixels = source.bitmap
        if (sourcePixels != null && chunk.width() > 0f && chunk.height() > 0f) {
            val inside = RectF(chunk)
            if (inside.intersect(0f, 0f, source.width.toFloat(), source.height.toFloat())) {
                val destination = RectF(
                    (inside.left - chunk.left) / chunk.width(), (inside.top - chunk.top) / chunk.height(),
                    (inside.right - chunk.left) / chunk.width(), (inside.bottom - chunk.top) / chunk.height()
                )
                draw(source, Rect(inside.left.toInt(), inside.top.toInt(), inside.right.toInt(), inside.bottom.toInt()), destination)
            }
        }
        stopRecord()
    }

    fun copyToBitmap(): Bitmap = pixels!!.copy(Bitmap.Config.ARGB_8888, false)

    /** The part at ([x], [y]) of size [width] x [height], y counted from the bottom as GL reads pixels. */
    fun copyToBitmap(x: Int, y: Int, width: Int, height: Int): Bitmap {
        val b = pixels!!
        return Bitmap.createBitmap(b, x, b.height - y - height, width, height)
    }

    fun copyToRaw(): GlRawTextureData {
        val b = pixels!!
        val data = IntArray(b.width * b.height)
        b.getPixels(data, 0, b.width, 0, 0, b.width, b.height)
        return GlRawTextureData(b.width, b.height, data)
    }

    fun copyToRawTextureData(): GlRawTextureData = copyToRaw()

    /** The pixels read back; the stand-in reads into new memory, so [buffer] is not used. */
    fun copyToRawTextureData(buffer: ConditionalCache<GlRawTextureData>): GlRawTextureData = copyToRaw()

    /** The pixels read back; the stand-in reads into new memory, so [buffer] is not reused. */
    fun copyToRawTextureData(buffer: GlRawTextureData?): GlRawTextureData = copyToRaw()

    /** Draws [source] (its [part], or all of it) into this texture's [destination] fractions (or all of it). */
    internal fun draw(source: GlTexture, part: Rect?, destination: RectF?) {
        val target = pixels ?: return
        val sourcePixels = source.bitmap ?: return
        val dest = if (destination == null) {
            RectF(0f, 0f, target.width.toFloat(), target.height.toFloat())
        } else {
            RectF(
                destination.left * target.width, destination.top * target.height,
                destination.right * target.width, destination.bottom * target.height
            )
        }
        Canvas(target).drawBitmap(sourcePixels, part, dest, Paint(Paint.FILTER_BITMAP_FLAG))
    }

    companion object {
        /** The frame buffer that draws go to, per GL context (the thread that draws), as GL binds one. */
        private val recording = ThreadLocal<GlFrameBufferTexture?>()

        private val temps = ThreadLocal.withInitial { HashMap<Long, GlFrameBufferTexture>() }

        /** A frame buffer of the given size, shared by callers that need one only for a moment. */
        @JvmStatic
        fun tempFrameBufferTexture(width: Int, height: Int): GlFrameBufferTexture =
            temps.get().getOrPut(width.toLong() shl 32 or height.toLong()) { GlFrameBufferTexture(width, height) }

        @JvmStatic
        fun drawIntoRecording(source: GlTexture, destination: RectF?) {
            val target = recording.get() ?: return
            if (target === source) return
            target.draw(source, null, destination)
        }

        @JvmStatic
        fun clearRecording(color: Int) {
            recording.get()?.pixels?.eraseColor(color)
        }
    }
}
