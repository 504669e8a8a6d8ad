/*
 * Supplies the VideoCompositionSettings model from the context's state handler each time it is
 * called.
 */
package ly.img.android.pesdk.ui.widgets

import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerContext
import ly.img.android.pesdk.backend.model.state.manager.StateObservable

/**
 * As a function type, an instance can be called like a lambda, and the handler is read anew on
 * every call.
 */
class TrimSliderVideoCompositionSettingsModel(private val stateHandlerContext: StateHandlerContext) : () -> StateObservable<*> {
    override fun invoke(): StateObservable<*> = stateHandlerContext.stateHandler.getStateModel(VideoCompositionSettings::class.java)
}
