// Stand-in for the GL engine's GlCanvasTexture (a renderer is not rebuilt): a texture drawn with an
// android.graphics.Canvas between lockCanvas() and unlock().
package ly.img.android.opengl.textures

import android.graphics.Bitmap
import android.graphics.Canvas

open class GlCanvasTexture @JvmOverloads constructor(width: Int = 1, height: Int = 1) : GlTexture() {

    private var canvasBitmap: Bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    private var dirty = false

    /** Whether the texture holds drawn pixels. */
    val isInitialized: Boolean get() = pixels != null

    fun setSize(width: Int, height: Int) {
        val w = width.coerceAtLeast(1)
        val h = height.coerceAtLeast(1)
        if (canvasBitmap.width != w || canvasBitmap.height != h) {
            canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        }
    }

    fun lockCanvas(): Canvas? {
        canvasBitmap.eraseColor(0)
        return Canvas(canvasBitmap)
    }

    fun unlock() {
        dirty = true
    }

    /** Uploads what was drawn since the last update. */
    override fun updateTexture(): Boolean {
        if (dirty) {
            dirty = false
            setBitmap(canvasBitmap)
        }
        return pixels != null
    }
}
