// Stand-in for the GL engine's GlRawTextureData (a renderer is not rebuilt): pixels read back from a
// frame buffer, as ARGB ints.
package ly.img.android.opengl

import android.graphics.Bitmap

class GlRawTextureData(val width: Int, val height: Int, val data: IntArray) {
    /** A Bitmap of these pixels. */
    fun loadIntoBitmap(): Bitmap = Bitmap.createBitmap(data, width, height, Bitmap.Config.ARGB_8888)
}
