// Stand-in for the GL engine's shader sources (a renderer is not rebuilt): they only keep their GLSL text.
package ly.img.android.opengl.canvas

open class GlShader(val code: String)

class GlVertexShader(code: String) : GlShader(code)

class GlFragmentShader(code: String) : GlShader(code)
