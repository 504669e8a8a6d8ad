/*
 * Builds a chain of GlOperation instances from class names or Class objects and runs a texture
 * through them in order. Each operation is bound to the shared StateHandler and stage size,
 * registered for settings events and given this operator as its callback, so its dirty flags reach
 * the single Callback set here. release undoes the registration and frees GL state.
 */
package ly.img.android.pesdk.backend.operator.preview

import android.util.Log
import androidx.annotation.Size
import androidx.annotation.WorkerThread
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.CallSet

class GlOperator(
        val stateHandler: StateHandler,
        val stageWidth: Int,
        val stageHeight: Int
) : GlOperation.Callback {

    private val operations: CallSet<GlOperation>

    init {
        operations = object : CallSet<GlOperation>() {}
    }

    /**
     *
     * @param glOperations The fully-qualified names of the GlOperation classes
     */
    fun setGlOperation(
            @Size(min = 1L) vararg glOperations: String
    ) {
        // Class names that cannot be found are logged and skipped, and access or instantiation
        // failures are printed and skipped, but a class that is not a GlOperation throws instead.
        // Unlike the Class overload, operations already held are kept.
        var operation: GlOperation?

        for (glOperation in glOperations) {
            operation = null
            try {
                val operatorClass = Class.forName(glOperation, true, GlOperation::class.java.classLoader)

                // create instance of GlOperation
                val maybeOperation = operatorClass.newInstance()
                if (maybeOperation !is GlOperation) {
                    throw RuntimeException("GlOperation: \"$glOperation\" do not extend ly.img.android.pesdk.backend.operator.preview")
                }
                operation = maybeOperation

            } catch (e: ClassNotFoundException) {
                Log.i("PESDK", "Info: \"$glOperation\" not found")
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            }

            if (operation != null) {
                add(operation)
            }
        }
    }

    fun setGlOperation(@Size(min = 1L) vararg glOperations: Class<out GlOperation>) {
        operations.clear()

        for (operatorClass in glOperations) {
            val operation: GlOperation = try {
                // Any instantiation failure is rethrown wrapped, so one bad class stops the loop
                // with the earlier ones already added.
                operatorClass.newInstance() as GlOperation
            } catch (e: InstantiationException) {
                throw RuntimeException(e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            }

            add(operation)
        }
    }

    /**
     * Binding, sizing and callback setup all happen before the operation is registered for
     * settings events and stored.
     */
    private fun add(operation: GlOperation) {
        operation.bindStateHandler(stateHandler)
        operation.setSize(stageWidth, stageHeight)
        operation.setCallback(this)

        stateHandler.registerSettingsEventListener(operation)
        operations.add(operation)
    }

    override fun onDirtyFlag(operation: GlOperation) {
        // The operation that changed is ignored, and nothing happens if no callback is set.
        callback?.onResultDirty()
    }

    fun release() {
        val i = operations.iterator()
        while (i.hasNext()) {
            val operation = i.next()
            operation.releaseGlContext()
            stateHandler.unregisterSettingsEventListener(operation)
        }
        operations.clear()
    }

    @WorkerThread
    fun render(inputTexture: GlTexture?, renderToScreen: Boolean): GlTexture? {
        var texture = inputTexture
        // Each output becomes the next input. Only GlScreenOperation instances see renderToScreen,
        // and with no operations the input texture is returned as is.
        for (operation in operations) {
            texture = if (operation is GlScreenOperation) {
                operation.render(texture, renderToScreen)
            } else {
                operation.render(texture)
            }
        }
        return texture
    }

    private var callback: Callback? = null
    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    interface Callback {
        fun onResultDirty()
    }
}
