/*
 * Tracks whether a layer's GL objects exist and makes them lazily. prepareDraw calls glSetup until
 * it succeeds, then calls afterGlSetupDone once; onRebound clears the flag so the next prepareDraw
 * repeats both. SetupInit delegates build a value on first read and keep it. draw is the single
 * entry point the render graph calls, and GlLayer and GlBackdropLayer narrow it to onDrawLayer.
 */
package ly.img.android.pesdk.backend.layer.base

import kotlin.reflect.KProperty
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Requested

/**
 * A layer drawn by the render graph (RoxLayerCombineOperation) with GL: its GL objects are made on the GL
 * thread by glSetup() before its first draw.
 */
abstract class GlLayerBase(stateHandler: StateHandler) : LayerBase(stateHandler) {

    private var setupDone = false

    /** Makes the layer's GL objects; false when they cannot be made yet (asked again on the next draw). */
    protected abstract fun glSetup(): Boolean

    /** Called once, after glSetup() succeeded. */
    protected open fun afterGlSetupDone() {}

    fun isSetupDone() = setupDone

    /** Whether the layer draws into the result now. */
    open fun shouldDrawLayer(): Boolean = true

    /** Sets the layer up when needed; false while it cannot draw. */
    fun prepareDraw(): Boolean {
        // afterGlSetupDone runs only on the call where glSetup first returns true. For example, if
        // glSetup returns false, false, true, it runs on the third draw.
        if (!setupDone) {
            setupDone = glSetup()
            if (setupDone) afterGlSetupDone()
        }
        return setupDone
    }

    /** The GL context is gone: the layer sets itself up again before its next draw. */
    open fun onRebound() {
        // Only the flag is cleared; objects already held by SetupInit delegates stay as they are.
        setupDone = false
    }

    open fun onAttachedToUI(stateHandler: StateHandler) {}

    open fun onDetachedFromUI(stateHandler: StateHandler) {}

    @OnEvent("EditorShowState.TRANSFORMATION")
    open fun onWorldTransformationChanged(showState: EditorShowState) {}

    /** Draws the layer for [requested] into the frame buffer that is recording. */
    abstract fun draw(requested: Requested, backdrop: ly.img.android.opengl.textures.GlTexture?)

    /** A GL object of the layer, made on first use (on the GL thread). */
    class SetupInit<T>(private val initializer: () -> T) {
        // A private marker rather than null, so an initializer that returns null is stored and not
        // run again.
        private var value: Any? = UNSET

        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            if (value === UNSET) value = initializer()
            return value as T
        }

        private object UNSET
    }
}
