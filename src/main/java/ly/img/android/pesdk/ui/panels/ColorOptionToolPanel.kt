/*
 * Base for tools that pick one colour from a horizontal list. On attach it takes the subclass's
 * colour list and current color, marks the matching entry and listens for taps. Each tap assigns
 * the entry's colour to color, and the subclass's setter decides where it is stored. The current
 * colour is read only once, at attach.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.ResourceIds
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.widgets.HorizontalListView
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews

/**
 * A tool that picks a colour from a row of colours. The subclass gives the colours and says where the picked colour
 * goes ([color]); the entry of the current colour shows selected when the tool opens.
 */
abstract class ColorOptionToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler),
  DataSourceListAdapter.OnItemClickListener<ColorItem> {

  /** The colour being edited. */
  abstract var color: Int

  /** The colours to pick from. */
  abstract fun getColorList(): ArrayList<ColorItem>

  override fun getLayoutResource(): Int = ResourceIds.layout.imgly_panel_tool_color

  override fun onAttached(context: Context, view: View) {
    super.onAttached(context, view)
    val colors = getColorList()
    // Read before the list is built, so the matching entry can be marked in the same pass.
    val current = color
    val adapter = DataSourceListAdapter<ColorItem>()
    adapter.setData(colors)
    // The first entry with the same colour wins. A colour that is not in the list leaves no entry
    // marked.
    adapter.setSelection(colors.firstOrNull { it.data.color == current })
    adapter.setOnItemClickListener(this)
    view.findViewById<HorizontalListView>(ResourceIds.IdResources.optionList).adapter = adapter
  }

  override fun onItemClick(item: ColorItem) {
    // All storing, and any history step, is left to the subclass's setter.
    color = item.data.color
  }

  override fun onDetached() {
  }

  /**
   * Rises from one layout height below while fading in. The exit animator runs both moves in
   * reverse.
   */
  override fun createShowAnimator(toolLayout: View): Animator = AnimatorSet().apply {
    playTogether(
      ObjectAnimator.ofFloat(toolLayout, "alpha", 0f, 1f),
      ObjectAnimator.ofFloat(toolLayout, "translationY", toolLayout.height.toFloat(), 0f)
    )
    addListener(SetHardwareAnimatedViews(toolLayout))
    duration = ANIMATION_DURATION.toLong()
  }

  override fun createExitAnimator(toolLayout: View): Animator = AnimatorSet().apply {
    playTogether(
      ObjectAnimator.ofFloat(toolLayout, "alpha", 1f, 0f),
      ObjectAnimator.ofFloat(toolLayout, "translationY", 0f, toolLayout.height.toFloat())
    )
    addListener(SetHardwareAnimatedViews(toolLayout))
    duration = ANIMATION_DURATION.toLong()
  }
}
