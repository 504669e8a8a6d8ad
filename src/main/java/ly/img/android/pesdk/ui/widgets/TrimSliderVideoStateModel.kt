/*
 * Supplies the VideoState model from the context's state handler each time it is called.
 */
package ly.img.android.pesdk.ui.widgets

import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerContext
import ly.img.android.pesdk.backend.model.state.manager.StateObservable

/**
 * As a function type, an instance can be called like a lambda and performs a fresh lookup each
 * time.
 */
class TrimSliderVideoStateModel(private val stateHandlerContext: StateHandlerContext) : () -> StateObservable<*> {
    override fun invoke(): StateObservable<*> = stateHandlerContext.stateHandler.getStateModel(VideoState::class.java)
}
