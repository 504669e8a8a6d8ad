// Stand-in for the GL engine's GlSourceTileTexture (a renderer is not rebuilt): the loaded image, read through
// the project's ImageSource, from which regions are drawn into a frame buffer.
package ly.img.android.opengl.textures

import android.graphics.Bitmap
import android.graphics.Rect
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect

open class GlSourceTileTexture : GlTexture() {

    /** Called when the source's pixels change. */
    var onUpdate: (() -> Unit)? = null

    private var source: ImageSource? = null
    private var sourceBitmap: Bitmap? = null

    val isInitialized: Boolean get() = sourceBitmap != null

    fun hasSource(): Boolean = source != null

    fun setSource(source: ImageSource, waitForLoad: Boolean) {
        this.source = source
        sourceBitmap = null
        if (waitForLoad) load()
        onUpdate?.invoke()
    }

    private fun load(): Bitmap? = sourceBitmap ?: source?.bitmap?.also {
        sourceBitmap = it
        setBitmap(it)
    }

    /** Draws [region] of the source (in source pixels) into all of [target]; false when nothing is loaded. */
    fun loadBufferedTexture(region: MultiRect, target: GlFrameBufferTexture, wait: Boolean): Boolean {
        load() ?: return false
        val part = Rect(region.left.toInt(), region.top.toInt(), region.right.toInt(), region.bottom.toInt())
        target.startRecord(true, 0)
        target.draw(this, part, null)
        target.stopRecord()
        return true
    }
}
