/*
 * Video trim tool panel: it looks up the duration label, current-time label, trim slider and
 * play/pause toggle from its layout and uses the toggle to start or stop VideoState playback.
 * Annotated event handlers keep the labels, slider and toggle in line with presentation time, trim
 * start and end, source info and play state. The views are found only in onAttached, and every
 * handler uses safe calls, so events that arrive before then change nothing. Both animators slide
 * the panel by its own height while fading it, and TrimSettings is the panel's only history
 * setting.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton

import androidx.annotation.Keep

import annotation.EventHandler

import kotlin.math.floor

import ly.img.android.Feature
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.video_trim.R
import ly.img.android.pesdk.ui.widgets.TrimSlider
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews

open class VideoTrimToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {
    private val videoState: VideoState = stateHandler.get(VideoState::class.java)
    private val trimSettings: TrimSettings = stateHandler.get(TrimSettings::class.java)


    /**
     * These stay null until onAttached, and the empty onDetached never clears them.
     */
    private var durationTextView: TextView? = null
    private var currentTimeTextView: TextView? = null
    private var playPauseToggle: ToggleButton? = null
    private var trimSlider: TrimSlider? = null

    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)

        durationTextView = panelView.findViewById(R.id.duration)
        currentTimeTextView = panelView.findViewById(R.id.currentTime)
        trimSlider = panelView.findViewById(R.id.trimSlider)
        playPauseToggle = panelView.findViewById(R.id.playPauseToggle)

        playPauseToggle?.apply {
            // The click checks VideoState's real play state rather than the button's checked flag;
            // updatePlayState then sets the flag from the new state.
            setOnClickListener {
                if (videoState.isPlaying()) {
                    videoState.stopVideo()
                } else {
                    videoState.startVideo()
                }
            }
        }
    }

    override fun createExitAnimator(panelView: View): Animator {
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
            ObjectAnimator.ofFloat(panelView, "translationY", 0f, panelView.height.toFloat())
        )
        set.addListener(SetHardwareAnimatedViews(panelView))
        set.duration = 300
        return set
    }

    override fun createShowAnimator(panelView: View): Animator {
        val set = AnimatorSet()
        val menuState = stateHandler[UiStateMenu::class] as UiStateMenu
        set.playTogether(
            ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(panelView, "translationY", panelView.height.toFloat(), 0f)
        )
        set.addListener(SetHardwareAnimatedViews(panelView))
        // No show animation when this is the only tool
        set.duration = if (menuState.singleToolId == TOOL_ID) 0 else 300
        return set
    }

    override fun onDetached() {}

    final override fun feature(): Feature {
        return Feature.TRIM
    }

    override fun getLayoutResource(): Int {
        return LAYOUT
    }

    override fun getHistorySettings(): Array<Class<out Settings<*>>>? {
        return arrayOf(TrimSettings::class.java)
    }


    @OnEvent("VideoState.PRESENTATION_TIME", "TrimSettings.START_TIME", "TrimSettings.END_TIME")
    @EventHandler
    open fun updateTimeViews() {
        val currentTime = videoState.resultFramePresentationTimeInNano.butMin(0)
        // A negative end time means no trim end is set, so the full video duration is used; for
        // example, start 2e9 ns, end -1 and a 10e9 ns video give a duration of 8e9 ns.
        val endTime = if (trimSettings.endTimeInNanoseconds < 0) {
            videoState.durationInNano
        } else {
            trimSettings.endTimeInNanoseconds
        }

        val duration = (endTime - trimSettings.startTimeInNanoseconds).butMin(0)

        currentTimeTextView?.let { textView ->
            val durationInSec = (currentTime / 1000_000_000.0).toLong().toFloat()
            val min = floor((durationInSec / 60f)).toLong()
            val sec = durationInSec - min * 60f
            textView.text = textView.resources.getString(
                R.string.vesdk_trim_current_time,
                min,
                sec.toLong()
            )
        }
        durationTextView?.let { textView ->
            val durationInSec = (duration / 1000_000_000.0).toLong().toFloat()
            val min = floor((durationInSec / 60f)).toLong()
            val sec = durationInSec - min * 60f
            textView.text = textView.resources.getString(
                R.string.vesdk_trim_duration,
                min,
                sec.toLong()
            )
        }
    }


    @OnEvent(value = ["LoadState.SOURCE_INFO"], doInitCall = false)
    @EventHandler
    open fun onSourceInfoAvailable() {
        // If the panel is not attached yet, this call does nothing.
        trimSlider?.resetTimeView()
    }

    @OnEvent("VideoState.VIDEO_START", "VideoState.VIDEO_STOP")
    @EventHandler
    open fun updatePlayState() {
        // The toggle is checked while the video is not playing, the inverse of the play state.
        playPauseToggle?.isChecked = !videoState.isPlaying()
    }

    companion object {
        const val TOOL_ID = "imgly_tool_trim"
        /**
         * getLayoutResource returns this value when the panel view is inflated.
         */
        private val LAYOUT = R.layout.imgly_panel_tool_video_trim
    }
}
