// Stand-in for the GL engine's GlObject (a renderer is not rebuilt): the base of every object that holds
// GL resources. It keeps the release/rebound life cycle; "the GL context" is the calling thread.
package ly.img.android.opengl.canvas

import kotlin.reflect.KProperty

abstract class GlObject {

    /** Frees what this object holds in the GL context. */
    open fun onRelease() {}

    /** Called when the object is used again after a release. */
    open fun onRebound() {}

    fun releaseGlContext() {
        onRelease()
    }

    /** Frees what this object holds; the stand-in context is the calling thread, so [onGlThread] changes nothing. */
    fun freeUp(onGlThread: Boolean) {
        releaseGlContext()
    }

    /** A value that belongs to the GL context: made by [initializer] on first use, kept until set again. */
    class GlContextBound<T>(private val initializer: () -> T) {
        private var initialized = false
        private var value: T? = null

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            if (!initialized) {
                value = initializer()
                initialized = true
            }
            @Suppress("UNCHECKED_CAST")
            return value as T
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            this.value = value
            initialized = true
        }
    }

    companion object {
        /** Runs [block] with a GL context: the stand-in has no EGL, so it runs on the calling thread. */
        @JvmStatic
        fun runWithGlContext(block: () -> Unit) {
            block()
        }

        /** The stand-in never runs out of GL memory. */
        @JvmStatic
        fun glIsOutOfMemory(): Boolean = false
    }
}
