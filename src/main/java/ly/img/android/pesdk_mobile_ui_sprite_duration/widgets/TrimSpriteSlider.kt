/*
 * Edits the time span of the selected sprite layer inside the video's trimmed range. The init
 * block connects the base slider's getter and setter lambdas to the sprite's start and end times.
 * Every value it writes is clamped to the bounds from TrimSettings, and the playhead goes through
 * VideoState. When no sprite layer is selected, the setters change nothing and the getters fall
 * back to the trim bounds.
 */
package ly.img.android.pesdk_mobile_ui_sprite_duration.widgets

import android.content.Context
import android.util.AttributeSet
import kotlin.jvm.JvmOverloads
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.layer.SpriteLayerSettings
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.ui.video_trim.R
import ly.img.android.pesdk.ui.widgets.TrimSlider
import ly.img.android.pesdk.utils.clamp

class TrimSpriteSlider @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : TrimSlider(context, attrs, defStyleAttr) {

  private val layerSettings: LayerListSettings by lazy { stateHandler.getStateModel(LayerListSettings::class.java) }
  private val trimSettings: TrimSettings by lazy { stateHandler.getStateModel(TrimSettings::class.java) }
  private val videoState: VideoState by lazy { stateHandler.getStateModel(VideoState::class.java) }

  init {
    checkLimits = false

    themeReader.setDefaultValue(
      R.styleable.TrimSlider_autoZoomEnabled to false,
      R.styleable.TrimSlider_pauseWhenSeeking to true,
      R.styleable.TrimSlider_drawInsideSelectedArea to true,
      R.styleable.TrimSlider_drawOutsideSelectedArea to false
    )

    // The visible window covers only the trimmed part of the video.
    minVisibleTimeInNano = trimSettings.startTimeInNanoseconds
    maxVisibleTimeInNano = trimSettings.endTimeInNanoseconds

    getStartTimeInNanoseconds = {
      (spriteTrimSettings?.startTimeInNano ?: 0L).butMin(trimSettings.startTimeInNanoseconds)
    }
    setStartTimeInNanoseconds = {
      spriteTrimSettings?.apply {
        val min = trimSettings.startTimeInNanoseconds
        // The start may reach no later than one second before the sprite's end, and no later than
        // the trim end. With a trim of 0–10 s and a sprite ending at 3 s, the latest start is 2 s.
        val max = trimSettings.endTimeInNanoseconds.butMax(
          (endTimeInNanoseconds - 1_000_000_000).butMin(0)
        )
        startTimeInNano = (it - singleFrameDuration + 1).clamp(min, max)
      }
    }
    getCurrentTimeInNanoseconds = {
      videoState.previewPlayTimeInNano
    }
    // The time is clamped to the trim range and mapped to global presentation time when a video is
    // selected. The seek lands one nanosecond before that frame ends, and the clamped local time
    // is returned.
    setCurrentTimeInNanoseconds = {
      val newTime = it.clamp(
        trimSettings.startTimeInNanoseconds,
        trimSettings.endTimeInNanoseconds
      )
      videoState.seekTimeInNano = (singleFrameDuration + ((selectedVideo?.getGlobalPresentationTimeInNano(
        newTime
      ) ?: newTime))) - 1
      newTime
    }

    // A negative end, or the -1 used when there is no sprite, means the sprite runs to the trim
    // end.
    getEndTimeInNanoseconds = {
      (spriteTrimSettings?.endTimeInNano ?: -1).let { time ->
        if (time < 0) trimSettings.endTimeInNanoseconds else time.butMax(
          trimSettings.endTimeInNanoseconds
        )
      }
    }

    setStartAndDuration = { startPos, selectedDuration ->
      spriteTrimSettings?.let { sprite ->
        val startTimeInNanoseconds = trimSettings.startTimeInNanoseconds
        val endTimeInNanoseconds = trimSettings.endTimeInNanoseconds
        // The duration stays fixed while the start shifts. With a trim of 0–10 s, a 4 s duration
        // and a requested start of 8 s, the result is 6–10 s.
        val newStart = (startPos).clamp(
          startTimeInNanoseconds,
          endTimeInNanoseconds - selectedDuration
        )
        sprite.startTimeInNano = newStart
        sprite.endTimeInNano = newStart + selectedDuration
      }
    }
    setEndTimeInNanoseconds = { time ->
      spriteTrimSettings?.let {
        // The end is kept no earlier than the later of the trim start and the slider's
        // startTimeInNanoseconds.
        it.endTimeInNano = time.clamp(
          trimSettings.startTimeInNanoseconds.butMin(startTimeInNanoseconds),
          trimSettings.endTimeInNanoseconds
        )
      }
    }

    onSeekDone = {
      val sprite = spriteTrimSettings
      if (it == TrimSlider.DraggedThump.END && sprite != null) {
        // After the end thumb is released, the preview seeks one nanosecond before the sprite's
        // end.
        videoState.seekTimeInNano = sprite.endTimeInNano - 1
      }
    }
  }

  override fun convertTimeToText(timeInNanoseconds: Long): String {
    // Labels are relative to the trim start, so with a 2 s trim start, 5 s is shown as 3 s.
    return super.convertTimeToText(timeInNanoseconds - trimSettings.startTimeInNanoseconds)
  }


  /**
   * The layer is read again on each access, so selection changes apply at once.
   */
  private val spriteTrimSettings: SpriteLayerSettings?
    get() = layerSettings.selected as? SpriteLayerSettings
}
