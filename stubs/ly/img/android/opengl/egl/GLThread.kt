// Stand-in for the GL engine's EGL render thread (a renderer is not rebuilt): a thread that runs queued
// GL work in order. The stand-in context has no EGL surface and no GL memory to free.
package ly.img.android.opengl.egl

import java.util.concurrent.LinkedBlockingQueue
import javax.microedition.khronos.egl.EGLConfig

open class GLThread(name: String = "GLThread") : Thread(name) {

    /** Whether exports on this thread run with low priority. */
    @Volatile
    var lowPriority: Boolean = false

    private val queue = LinkedBlockingQueue<() -> Unit>()

    /** The config of the thread's EGL context (the stand-in context has no attributes). */
    val eglConfig: EGLConfig = object : EGLConfig() {}

    init {
        isDaemon = true
    }

    fun queueEvent(event: () -> Unit) {
        queue.put(event)
    }

    fun freeMemory() {}

    /** Runs [block] with a GL context and gives its result: the stand-in context is the calling thread. */
    fun <T> syncWithGlContext(block: () -> T): T? = block()

    override fun run() {
        while (!isInterrupted) {
            try {
                queue.take().invoke()
            } catch (e: InterruptedException) {
                return
            }
        }
    }
}
