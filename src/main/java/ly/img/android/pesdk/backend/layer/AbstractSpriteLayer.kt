/*
 * Base GL layer for sprites that decides whether a sprite is selectable or drawn. It compares the
 * settings' start and end times with the current frame time from the video state, and it checks
 * the settings' edit and move modes. State models are fetched lazily from the state handler on
 * first use.
 */
package ly.img.android.pesdk.backend.layer

import ly.img.android.pesdk.backend.layer.base.GlLayer
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.layer.SpriteLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * This is the base class for all drawable sprites
 */
abstract class AbstractSpriteLayer(
    stateHandler: StateHandler,
    private val settings: SpriteLayerSettings
) : GlLayer(stateHandler) {

    private val loadState: LoadState by lazy { this.stateHandler.getStateModel(LoadState::class.java) }

    private val videoState: VideoState by lazy { this.stateHandler.getStateModel(VideoState::class.java) }

    /**
     * Both ends are inclusive: with start 1000, end 2000 and a frame time of 2000, the result is
     * true.
     */
    private val isInTimeRange: Boolean
        get() {
            val firstTimeInNano = settings.startTimeInNano
            val endTimeInNano = settings.endTimeInNano
            val currentTimeInNano = videoState.framePresentationTimeInNano
            return firstTimeInNano <= currentTimeInNano && currentTimeInNano <= endTimeInNano
        }

    /**
     * Checks whether the underlying layer is movable
     */
    fun isMovable() = settings.isInEditMode || settings.isInTempMoveMode()

    /**
     * True when the layer is enabled or the frame time lies in range; either condition alone is
     * enough.
     */
    override fun isSelectable(): Boolean = isEnabled || isInTimeRange

    /**
     * && binds tighter than ||, so this means (enabled and in trim mode) or in time range,
     * whatever the enabled flag is.
     */
    override fun shouldDrawLayer(): Boolean = isEnabled && videoState.inTrimMode || isInTimeRange
}
