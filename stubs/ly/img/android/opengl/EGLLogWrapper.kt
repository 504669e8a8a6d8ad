// Stand-in for the GL engine's EGLLogWrapper (a renderer is not rebuilt): the stand-in context has no GL errors.
package ly.img.android.opengl

object EGLLogWrapper {
    @JvmStatic
    fun readGlError() {}
}
