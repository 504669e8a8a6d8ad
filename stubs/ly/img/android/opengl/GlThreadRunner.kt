// Stand-in for the GL engine's GlThreadRunner (a renderer is not rebuilt): a thread that runs GL work.
package ly.img.android.opengl

open class GlThreadRunner(name: String) : Thread(name)
