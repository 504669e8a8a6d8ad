/*
 * Runs a GL render thread that lives from window attach to detach and is stopped on pause unless
 * background rendering is allowed. render, requestRender and queueEvent only queue work on that
 * thread and are dropped while there is none. The queued render retries glSetup until it succeeds,
 * and only then does onDrawGl draw. While attached, the view listens for the editor's settings
 * events, and its size becomes EditorShowState's preview size.
 */
package ly.img.android.pesdk.backend.views.abstracts

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import ly.img.android.opengl.egl.GLThread
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * A surface of the editor that draws with GL: it belongs to the editor whose StateHandler its context
 * holds, receives that editor's events while attached, and draws on its own GL render thread.
 */
abstract class ImgLyUISurfaceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {

    /**
     * Found on first read, which onAttachedToWindow makes, so the view must sit in a context that
     * holds an editor's StateHandler.
     */
    val stateHandler: StateHandler by lazy { StateHandler.findInViewContext(context) }

    val showState: EditorShowState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }

    /** Whether the view is attached to the editor's window. */
    var isAttached = false
        private set

    /** Frames per second of the shown content (video), 0 for a still image. */
    var frameRate = 0f

    private var glThread: GLThread? = null
    /**
     * Reset whenever a thread starts, so glSetup runs again on the new thread.
     */
    private var isGlSetup = false

    /** Makes the GL objects; false while the view cannot draw yet (it is asked again on the next render). */
    abstract fun glSetup(): Boolean

    /** Draws one frame on the GL render thread. */
    abstract fun onDrawGl()

    /** Whether frames are drawn while the editor is in the background (e.g. during an export). */
    open fun getAllowBackgroundRender(): Boolean = false

    open fun onAttachedToUI(stateHandler: StateHandler) {
        stateHandler.registerSettingsEventListener(this)
    }

    open fun onDetachedFromUI(stateHandler: StateHandler) {
        stateHandler.unregisterSettingsEventListener(this)
    }

    /** Asks for a new frame on the GL render thread. */
    open fun render(forceUpdate: Boolean) {
        val thread = glThread ?: return
        thread.queueEvent {
            // Runs on the GL thread: while glSetup returns false, each render tries again and
            // draws nothing.
            if (!isGlSetup) isGlSetup = glSetup()
            if (isGlSetup) onDrawGl()
        }
    }

    /** The editor's screen went to the background: drawing pauses unless background rendering is allowed. */
    fun onPauseEvent() {
        if (!getAllowBackgroundRender()) stopGlThread()
    }

    fun onResumeEvent() {
        // Only an attached view with no thread gets a new one; render(true) then queues setup and
        // a frame.
        if (isAttached && glThread == null) startGlThread()
        render(true)
    }

    /** The view's size is the editor's stage. */
    override fun onSizeChanged(w: Int, h: Int, ow: Int, oh: Int) {
        super.onSizeChanged(w, h, ow, oh)
        // The preview covers the whole view from its top-left corner.
        showState.setPreviewSize(0, 0, w, h)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
        // The thread starts before listeners register, so events that call render at once find a
        // thread to queue on.
        startGlThread()
        onAttachedToUI(stateHandler)
    }

    override fun onDetachedFromWindow() {
        isAttached = false
        // Reverse order: stop listening, then stop the thread, then let the view detach.
        onDetachedFromUI(stateHandler)
        stopGlThread()
        super.onDetachedFromWindow()
    }

    private fun startGlThread() {
        glThread = GLThread("GlRender-" + javaClass.simpleName).also { it.start() }
        isGlSetup = false
    }

    private fun stopGlThread() {
        glThread?.interrupt()
        glThread = null
    }

    init {
        // Surface callbacks come to this view, so surfaceCreated draws the first frame.
        holder.addCallback(this)
    }

    /** Runs [event] on the view's GL render thread; dropped while the view has none (not attached). */
    fun queueEvent(event: Runnable) {
        glThread?.queueEvent { event.run() }
    }

    /** Asks for a new frame because the content changed (e.g. a new camera frame). */
    fun requestRender() = render(false)

    /** The view's surface was made: its first frame is drawn. */
    override fun surfaceCreated(holder: SurfaceHolder) = render(true)

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {}
}
