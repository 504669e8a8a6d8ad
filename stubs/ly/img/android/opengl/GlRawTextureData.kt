// Stand-in for the GL engine's GlRawTextureData (a renderer is not rebuilt): pixels read back from a
// frame buffer, as ARGB ints.
package ly.img.android.opengl

import android.graphics.Bitmap

class GlRawTextureData(val width: Int, val height: Int, val data: IntArray) {
    /** A Bitmap of these pixels. */
    fun loadIntoBitmap(): Bitmap = Bitmap.createBitmap(data, width, height, Bitmap.Config.ARGB_8888)

    /** These pixels in [bitmap] when it is a mutable one of this size, else in a new Bitmap. */
    fun loadIntoBitmap(bitmap: Bitmap?): Bitmap {
        if (bitmap == null || bitmap.isRecycled || !bitmap.isMutable || bitmap.width != width || bitmap.height != height) {
            return loadIntoBitmap().copy(Bitmap.Config.ARGB_8888, true)
        }
        bitmap.setPixels(data, 0, width, 0, 0, width, height)
        return bitmap
    }
}
