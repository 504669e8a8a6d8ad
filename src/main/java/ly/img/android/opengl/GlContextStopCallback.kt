/*
 * Callback notified with the EGL context when that context stops.
 */
package ly.img.android.opengl

import javax.microedition.khronos.egl.EGLContext

interface GlContextStopCallback {
  fun onContextStopped(context: EGLContext)
}
