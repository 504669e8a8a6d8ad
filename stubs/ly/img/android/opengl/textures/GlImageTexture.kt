// Stand-in for the GL engine's GlImageTexture (a renderer is not rebuilt): a texture uploaded from a Bitmap.
package ly.img.android.opengl.textures

import android.graphics.Bitmap
import android.opengl.GLES20

open class GlImageTexture : GlTexture() {

    /** Uploads [bitmap] from a worker thread; the stand-in context takes it at once. */
    fun setBitmapFromWorker(bitmap: Bitmap) {
        setBitmap(bitmap)
    }

    object Create {
        @JvmStatic
        fun LINEAR(): GlImageTexture = GlImageTexture().apply { setBehave(GLES20.GL_LINEAR) }

        @JvmStatic
        fun NEAREST(): GlImageTexture = GlImageTexture().apply { setBehave(GLES20.GL_NEAREST) }
    }
}
