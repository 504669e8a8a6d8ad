// Stand-in for the GL engine's EGL renderer callback (a renderer is not rebuilt): what a view's GL render
// thread calls when its surface is made or changes size, and for each frame.
package ly.img.android.opengl.egl

import javax.microedition.khronos.egl.EGLConfig

interface Renderer {
    fun onSurfaceCreated(config: EGLConfig)

    fun onSurfaceChanged(width: Int, height: Int)

    fun onDrawFrame()
}
