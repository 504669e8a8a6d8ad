package ly.img.android.pesdk.backend.operator.rox

import androidx.annotation.Size
import androidx.annotation.WorkerThread
import ly.img.android.opengl.canvas.GlObject
import ly.img.android.opengl.egl.GLThread
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Coordinate a chain of operations in sync.
 * Provide different operation chains for priview and export.
 *
 */
class RoxOperator
/**
 * Java callers may leave out isHeadlessRenderer.
 */
@JvmOverloads
constructor(val stateHandler: StateHandler, val isHeadlessRenderer: Boolean = false) : GlObject(), RoxOperation.Callback {
    private var first: RoxOperation? = null
    private var firstAtExport: RoxOperation? = null
    // There is one instance per class, and preview and export chains share it. Each class may
    // appear at most once per chain.
    private val instances = mutableMapOf<Class<out RoxOperation>, RoxOperation>()

    private fun getOrCreateOperationInstance(it: Class<out RoxOperation>): RoxOperation {
        return instances[it] ?: run {
            // newInstance requires a public no-argument constructor.
            val operation = it.newInstance()
            operation.bindStateHandler(stateHandler)
            operation.setCallback(this)
            operation.isHeadlessRendered = isHeadlessRenderer

            // Every new operation gets its state handler, callback and listener registration
            // before it is cached.
            stateHandler.registerSettingsEventListener(operation)
            instances[it] = operation
            operation
        }
    }

    // The new operation is appended after the current tail, or becomes the head of an empty chain.
    private fun add(operation: RoxOperation, isExportOperation: Boolean) {
        if (isExportOperation) {
            operation.nextExportOperation = null
            firstAtExport = firstAtExport?.apply {
                lastAtExport().nextExportOperation = operation
            } ?: operation
        } else {
            operation.nextOperation = null
            first = first?.apply {
                last().nextOperation = operation
            } ?: operation
        }
    }

    @SafeVarargs
    private fun setOperations(@Size(min = 1) operations: Array<out Class<out RoxOperation>>, isForExport: Boolean) {
        if (isForExport) {
            firstAtExport = null
        } else {
            first = null
        }

        operations.forEach {
            add(getOrCreateOperationInstance(it), isForExport)
        }
    }

    /**
     * This method set the render chain for export.
     */
    @SafeVarargs
    fun setExportOperationArray(@Size(min = 1) operations: Array<out Class<out RoxOperation>>) {
        setOperations(operations, true)
    }

    /**
     * This method set the render chain for export.
     */
    @SafeVarargs
    fun setExportOperations(@Size(min = 1) vararg operations: Class<out RoxOperation>) {
        setOperations(operations, true)
    }

    /**
     * Set the render chain for preview.
     */
    @SafeVarargs
    fun setOperations(@Size(min = 1) vararg operations: Class<out RoxOperation>) {
        setOperations(operations, false)
    }

    /**
     * You should not call this method!
     * This is meant to be an internal callback method.
     */
    override fun onDirtyFlag(operation: RoxOperation) =
            callback?.onResultDirty() ?: Unit

    /**
     * You should not call this method!
     * This is meant to be an internal callback method.
     */
    interface Callback {
        fun onResultDirty()
    }

    private var callback: Callback? = null

    /**
     * Set a callback for receiving the onResultDirty Event.
     */
    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun onRebound() {
        super.onRebound()
        // Listeners are registered again here, matching the unregistering in onRelease.
        instances.iterator().forEach {
            stateHandler.registerSettingsEventListener(it.value)
        }
    }

    override fun onRelease() {
        // GL resources must be freed on the GL thread. Elsewhere the release is queued, and it is
        // skipped when no render thread exists.
        if (Thread.currentThread() is GLThread) {
            instances.values.forEach{
                it.releaseGlContext()
            }
        } else ThreadUtils.getGlRenderIfExists()?.queueEvent {
            instances.values.forEach {
                it.releaseGlContext()
            }
        }
        // Listeners are unregistered right away, even when the GL release was queued.
        instances.values.forEach{
            it.onOperatorReleased()
            stateHandler.unregisterSettingsEventListener(it)
        }

    }

    /**
     * Request to render the operation chain
     * @param isPreview Set the mode. Set it true for priview, false for export
     */
    @WorkerThread
    fun render(isPreview: Boolean) {
        // Render starts at the head of the chain, which forwards to the tail. A chain that was
        // never set throws.
        val operation = if (isPreview) first else firstAtExport

        operation?.render(isPreview)
                ?: throw RuntimeException("Operator can't render, because it has no Operations")
    }
}
