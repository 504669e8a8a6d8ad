// Stand-in for the GL engine's GlRawTextureData (a renderer is not rebuilt): pixels read back from a
// frame buffer, as ARGB ints.
package ly.img.android.opengl

class GlRawTextureData(val width: Int, val height: Int, val data: IntArray)
