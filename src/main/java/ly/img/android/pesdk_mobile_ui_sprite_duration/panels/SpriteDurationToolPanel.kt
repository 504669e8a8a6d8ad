/*
 * onAttached finds the trim slider and builds a quick option row whose click listener routes undo,
 * redo and play or pause by option id. The open refresh methods update that row from the video and
 * history state and redraw the slider. When the views are not attached yet, those methods skip
 * them. The show and exit animators slide and fade the whole panel.
 */
package ly.img.android.pesdk_mobile_ui_sprite_duration.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.panels.AbstractToolPanel
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.utils.DataSourceArrayList
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews
import ly.img.android.pesdk_mobile_ui_sprite_duration.ResourceIds
import ly.img.android.pesdk_mobile_ui_sprite_duration.widgets.TrimSpriteSlider
import ly.img.android.pesdk.ui.ResourceIds as UiResources

/**
 * Sets when the selected sticker or text shows in the video: its slider drags the sprite's start and
 * end; the quick options play or pause the video and undo or redo the tool's steps.
 */
open class SpriteDurationToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {
  /**
   * Looked up once at construction; it drives both the play toggle and the play state shown.
   */
  private val videoState: VideoState = stateHandler.getStateModel(VideoState::class.java)

  private var trimSlider: TrimSpriteSlider? = null
  private var quickListAdapter: DataSourceListAdapter<OptionItem>? = null
  /**
   * The row order is undo, play/pause, redo, matching the ids below.
   */
  private val quickOptionList = DataSourceArrayList<OptionItem>().apply {
    add(HistoryOption(OPTION_UNDO, UiResources.drawable.imgly_icon_undo, false))
    add(ToggleOption(OPTION_PLAY_PAUSE, ResourceIds.string.vesdk_sprite_duration, ImageSource.create(UiResources.drawable.imgly_icon_play_pause_option)))
    add(HistoryOption(OPTION_REDO, UiResources.drawable.imgly_icon_redo, false))
  }

  override fun getLayoutResource(): Int = ResourceIds.layout.imgly_panel_tool_sprite_duration

  override fun getHistorySettings(): Array<Class<*>> = arrayOf(LayerListSettings::class.java)

  override fun onAttached(context: Context, panelView: View) {
    super.onAttached(context, panelView)
    trimSlider = panelView.findViewById(ResourceIds.Id.trimSlider)
    // The row is optional: without it in the layout, no adapter is made and the refresh methods
    // skip it.
    panelView.findViewById<RecyclerView>(ResourceIds.Id.quickOptionList)?.let { listView ->
      quickListAdapter = DataSourceListAdapter<OptionItem>().also { adapter ->
        adapter.setData(quickOptionList)
        adapter.setOnItemClickListener(DataSourceListAdapter.OnItemClickListener<OptionItem> { item ->
          when (item?.id) {
            OPTION_UNDO -> undoLocalState()
            OPTION_REDO -> redoLocalState()
            // Play/pause flips the video by its current play state, not by the toggle's.
            OPTION_PLAY_PAUSE -> if (videoState.isPlaying()) videoState.stopVideo() else videoState.startVideo()
          }
        })
        listView.adapter = adapter
      }
    }
  }

  override fun onDetached() {}

  /** The play/pause option shows whether the video plays. */
  open fun onPlayStateChanged() {
    quickOptionList.filterIsInstance<ToggleOption>().forEach {
      // Only the play/pause toggle is switched on, and only while the video plays; invalidateItem
      // makes the row redraw that item.
      it.isEnabled = it.id == OPTION_PLAY_PAUSE && videoState.isPlaying()
      quickListAdapter?.invalidateItem(it)
    }
  }

  /** Undo and redo show whether the tool has a step to go back or forth to. */
  open fun onMenuChanged(historyState: HistoryState) {
    quickOptionList.filterIsInstance<HistoryOption>().forEach {
      // Any history option that is not undo is treated as redo; both ask the history at this
      // tool's level.
      it.isActiv = if (it.id == OPTION_UNDO) historyState.hasUndoState(toolHistoryLevel) else historyState.hasRedoState(toolHistoryLevel)
      quickListAdapter?.invalidateItem(it)
    }
  }

  /** The video, its trim or the sprite's times changed: the slider draws them again. */
  open fun onSettingsChangedEvents() {
    // postInvalidate queues the redraw on the UI thread, so this can run from any thread.
    trimSlider?.postInvalidate()
  }

  /**
   * Fades in while rising by the panel's own height over 300 ms; a panel not laid out yet has
   * height 0 and only fades.
   */
  override fun createShowAnimator(panelView: View): Animator = AnimatorSet().apply {
    playTogether(
      ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f),
      ObjectAnimator.ofFloat(panelView, "translationY", panelView.height.toFloat(), 0f)
    )
    addListener(SetHardwareAnimatedViews(panelView))
    duration = 300
  }

  /**
   * The reverse: fades out while sliding down by the panel's height over 300 ms.
   */
  override fun createExitAnimator(panelView: View): Animator = AnimatorSet().apply {
    playTogether(
      ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
      ObjectAnimator.ofFloat(panelView, "translationY", 0f, panelView.height.toFloat())
    )
    addListener(SetHardwareAnimatedViews(panelView))
    duration = 300
  }

  companion object {
    /**
     * Option ids must stay distinct so the click routing can tell them apart.
     */
    const val TOOL_ID = "imgly_tool_sprite_duration"
    const val OPTION_UNDO = 0
    const val OPTION_REDO = 1
    const val OPTION_PLAY_PAUSE = 2
  }
}
