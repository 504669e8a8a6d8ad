/*
 * Holds the editor's main-menu configuration as persisted settings: the tool list, the
 * quick-option bar, the single-tool and close-dialog flags, and an initial tool id. On creation,
 * onCreate turns the video-only quick options into spacers for products other than VESDK. When no
 * tools were configured, it also fills toolList with one ToolItem for each enabled feature whose
 * panel class is present, in a fixed order. Every path that changes the tool list (both
 * setToolList overloads and onCreate) ends in setSingleToolId, which sends the lone tool's id, or
 * null, to UiStateMenu by reflection. Single-tool mode needs singleToolUse, exactly one tool, and
 * that tool's id in singleToolUseTools.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.kotlin_extension.throwIfClassNotPresent
import ly.img.android.pesdk.ui.ResourceIds as R
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.panels.item.ToolItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.ui.ResourceIds as VideoCompositionResources
import ly.img.android.pesdk.ui.video_trim.R as VideoTrimResources
import ly.img.android.pesdk.ui.ResourceIds as AudioCompositionResources
import ly.img.android.pesdk.ui.transform.R as TransformResources
import ly.img.android.pesdk.ui.ResourceIds as FilterResources
import ly.img.android.pesdk.ui.ResourceIds as AdjustmentResources
import ly.img.android.pesdk.ui.ResourceIds as FocusResources
import ly.img.android.pesdk.ui.ResourceIds as StickerResources
import ly.img.android.pesdk.ui.ResourceIds as TextResources
import ly.img.android.pesdk.ui.ResourceIds as TextDesignResources
import ly.img.android.pesdk.ui.ResourceIds as OverlayResources
import ly.img.android.pesdk.ui.ResourceIds as FrameResources
import ly.img.android.pesdk.ui.ResourceIds as BrushResources
import ly.img.android.pesdk.utils.DataSourceArrayList

open class UiConfigMainMenu @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel), Parcelable {

  /**
   * This is private so that writes go through setInitialTool, which adds the single-tool warning;
   * readers use initialTool.
   */
  private var initialToolValue: String? by ValueImp<String?>(
      null, String::class.java, RevertStrategy.NONE, true, arrayOf<String>(), null, null, null, null, null
  )

  /**
   * The setter is private, so the list object itself is never replaced. Its contents change
   * through setToolList, which then calls setSingleToolId, or through the add calls in onCreate,
   * which end with the same call.
   */
  var toolList: DataSourceIdItemList<ToolItem> by ValueImp(
      DataSourceIdItemList<ToolItem>(), DataSourceIdItemList::class.java, RevertStrategy.NONE, true, arrayOf<String>(),
      null, null, null, null, null
  )
    private set
  /**
   * Defaults to true, but it is only one of the three conditions in isInSingleToolMode, so true
   * here does not by itself select single-tool mode.
   */
  var singleToolUse: Boolean by ValueImp(
      true, Boolean::class.javaObjectType, RevertStrategy.NONE, true, arrayOf<String>(), null, null, null, null, null
  )
  var showConfirmCloseDialog: Boolean by ValueImp(
      true, Boolean::class.javaObjectType, RevertStrategy.NONE, true, arrayOf<String>(), null, null, null, null, null
  )

  /**
   * These are the only ids allowed to trigger single-tool mode. Sticker, text, text design, frame
   * and audio are absent, so a lone sticker tool still shows the normal menu. The transform entry
   * repeats the value of TRANSFORM_TOOL_ID as a literal, so the two must stay equal.
   */
  private val singleToolUseTools = setOf(
      "imgly_tool_composition",
      "imgly_tool_trim",
      "imgly_tool_transform",
      "imgly_tool_filter",
      "imgly_tool_adjustment",
      "imgly_tool_focus",
      "imgly_tool_overlay",
      "imgly_tool_brush"
  )

  // <editor-fold defaultstate="collapsed" desc="Quick Option">
  var quickOptionsList: DataSourceArrayList<OptionItem> by ValueImp(
      DataSourceArrayList<OptionItem>().apply {
        // The ids given to the toggles here are what onCreate matches on, so ids 3 and 2 must stay
        // on the mute and play/pause options for the non-VESDK masking to hit them. Undo and redo
        // use ids 0 and 1 in their own group.
        SpaceItem.fillListSpacedByGroups(
            list = this,
            listGroups = listOf(
                listOf(
                    ToggleOption(
                        4,
                        R.string.pesdk_common_remove_bg,
                        ImageSource.create(R.drawable.imgly_icon_bgremoval)
                    ),
                    ToggleOption(
                        3,
                        R.string.pesdk_editor_title_name,
                        ImageSource.create(R.drawable.imgly_icon_mute_unmute)
                    )
                ),
                listOf(
                    ToggleOption(
                        2,
                        R.string.pesdk_editor_title_name,
                        ImageSource.create(R.drawable.imgly_icon_play_pause_option)
                    )
                ),
                listOf(
                    HistoryOption(
                        0,
                        R.drawable.imgly_icon_undo,
                        isActiv = false
                    ),
                    HistoryOption(
                        1,
                        R.drawable.imgly_icon_redo,
                        isActiv = false
                    )
                )
            )
        )
      },
      DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
  )
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Boilerplate">
  fun setToolList(toolList: List<ToolItem>) {
    // This replaces the contents of the existing list instead of assigning a new one; the
    // following call then recomputes whether the new list means single-tool mode.
    this.toolList.set(toolList)
    setSingleToolId()
  }

  /**
   * The vararg form copies the array into a list and then behaves the same as the List overload.
   */
  fun setToolList(vararg toolList: ToolItem) {
    this.toolList.set(listOf(*toolList))
    setSingleToolId()
  }

  /**
   * This always returns false, so the menu configuration never reports itself as changed, whatever
   * the tool list holds.
   */
  override fun hasChanges(): Boolean {
    return false
  }

  /**
   * This always returns false, even after setToolList or setInitialTool has replaced a default.
   */
  override fun hasNonDefaults(): Boolean {
    return false
  }

  /**
   * Delegates to ImglySettings and widens clone to public.
   */
  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any {
    return super.clone()
  }

  /**
   * Read-only access to the private backing value; it is null until setInitialTool is called.
   */
  val initialTool: String?
    get() = initialToolValue

  /**
   * All three conditions must hold, and the size check runs before first(), so an empty list
   * returns false without throwing. For example, with singleToolUse true: [filter] gives true,
   * [filter, brush] gives false, and [sticker] gives false.
   */
  fun isInSingleToolMode(): Boolean = singleToolUse
      && toolList.size == 1
      && singleToolUseTools.contains(toolList.first().id)

  /**
   * Called after every change to the tool list. When the UiStateMenu class cannot be loaded,
   * menuClass is null and the safe calls skip the reflective call entirely.
   */
  private fun setSingleToolId() {
    // UiStateMenu comes with the editor's UI shell, which is not in this program yet, so it is
    // reached by name; without it there is no menu to tell.
    val menuClass = try { Class.forName("ly.img.android.pesdk.ui.model.state.UiStateMenu") } catch (e: ClassNotFoundException) { null }
    // The receiver is whatever getStateModel returns for that class name. Passing null outside
    // single-tool mode means a switch back to several tools clears the id set earlier.
    menuClass?.getMethod("setSingleToolId", String::class.java)
        ?.invoke(getStateModel(menuClass.name), if (isInSingleToolMode()) toolList.first().id else null)

    // The stored value is kept; only a warning is logged. Calling setInitialTool before
    // setToolList warns here, and the reverse order warns in setInitialTool, so either order logs
    // once.
    if (isInSingleToolMode() && initialToolValue != null) {
      Log.w("IMG.LY", "Initial tool is ignored while in single tool mode")
    }
  }

  override fun onCreate() {
    super.onCreate()
    // This runs on every onCreate, whether or not a tool list was supplied.
    if (product != IMGLYProduct.VESDK) {
      for (i in 0 until quickOptionsList.size) {
        val item = quickOptionsList[i]
        // hide mute and play options outside of VESDK
        if (item.id == 3
            || item.id == 2) {
          // Replacing in place keeps the list size and indexes unchanged, which is why the loop
          // runs by index rather than with an iterator.
          quickOptionsList[i] = SpaceItem()
        }
      }
    }
    // Defaults are added only to an empty list. A list given to setToolList before onCreate is
    // kept exactly as supplied, without any feature or class checks.
    if (toolList.size == 0) {
      // Set once the composition tool is added; the trim block then skips, so composition wins.
      // VESDK with both COMPOSITION and TRIM and both panels present ends up with composition
      // only.
      var addForceBaseEditor = false
      // Handle video composition tools
      if (product == IMGLYProduct.VESDK) {
        if (hasFeature(Feature.COMPOSITION)) {
          try {
            // Every block below follows this pattern: the feature must be enabled and the panel
            // class found by name before add runs. Only NoClassDefFoundError is caught, so the
            // tool is skipped just for that failure.
            throwIfClassNotPresent("ly.img.android.pesdk.ui.panels.VideoCompositionToolPanel")
            toolList.add(
                ToolItem(
                    id = "imgly_tool_composition",
                    nameResId = VideoCompositionResources.string.vesdk_video_composition_title_name,
                    overviewIcon = ImageSource.create(R.drawable.imgly_icon_tool_video_composition)
                )
            )
            addForceBaseEditor = true
          } catch (e: NoClassDefFoundError) {
            // Don't add the tool if there is no implementation
          }
        }
        if (hasFeature(Feature.TRIM) && !addForceBaseEditor) {
          try {
            throwIfClassNotPresent("ly.img.android.pesdk.ui.panels.VideoTrimToolPanel")
            toolList.add(
                ToolItem(
                    id = "imgly_tool_trim",
                    nameResId = VideoTrimResources.string.vesdk_video_trim_title_name,
                    overviewIcon = ImageSource.create(R.drawable.imgly_icon_tool_trim)
                )
            )
          } catch (e: NoClassDefFoundError) {
            // Don't add the tool if there is no implementation
          }
        }
        // The audio tool does not depend on addForceBaseEditor, so it can follow either
        // composition or trim.
        if (hasFeature(Feature.AUDIO)) {
          try {
            throwIfClassNotPresent("ly.img.android.pesdk.ui.panels.AudioOverlayOptionsToolPanel")
            toolList.add(
                ToolItem(
                    id = "imgly_tool_audio_overlay_options",
                    nameResId = AudioCompositionResources.string.vesdk_audio_composition_title_name,
                    overviewIcon = ImageSource.create(R.drawable.imgly_icon_tool_audio)
                )
            )
          } catch (e: NoClassDefFoundError) {
            // Don't add the tool if there is no implementation
          }
        }
      }

      // Other products begin their list here. From this point the blocks run for every product, in
      // the order they appear in the menu.
      if (hasFeature(Feature.TRANSFORM)) {
        try {
          throwIfClassNotPresent("ly.img.android.pesdk.ui.panels.TransformToolPanel")
          // Transform uses the companion constant, whereas the other tools use literal ids.
          toolList.add(
              ToolItem(
                  id = UiConfigMainMenu.TRANSFORM_TOOL_ID,
                  nameResId = TransformResources.string.pesdk_transform_title_name,
                  overviewIcon = ImageSource.create(R.drawable.imgly_icon_tool_transform)
              )
          )
        } catch (e: NoClassDefFoundError) {
          // Don't add the tool if there is no implementation
        }
      }

      if (hasFeature(Feature.FILTER)) {
        try {
          throwIfClassNotPresent("ly.img.android.pesdk.ui.panels.FilterToolPanel")
          toolList.add(
              ToolItem(
                  id = "imgly_tool_filter",
                  nameResId = FilterResources.string.pesdk_filter_title_name,
                  overviewIcon = ImageSource.create(R.drawable.imgly_icon_tool_filters)
              )
          )
        } catch (e: NoClassDefFoundError) {
          // Don't add the tool if there is no implementation
        }
      }

      if (hasFeature(Feature.ADJUSTMENTS)) {
        try {
          throwIfClassNotPresent("ly.img.android.pesdk.ui.panels.AdjustmentToolPanel")
          toolList.add(
              ToolItem(
                  id = "imgly_tool_adjustment",
                  nameResId = AdjustmentResources.string.pesdk_adjustments_title_name,
                  overviewIcon = ImageSource.create(R.drawable.imgly_icon_tool_adjust)
              )
          )
        } catch (e: NoClassDefFoundError) {
          // Don't add the tool if there is no implementation
        }
      }

      if (hasFeature(Feature.FOCUS)) {
        try {
          throwIfClassNotPresent("ly.img.android.pesdk.ui.panels.FocusToolPanel")
          toolList.add(
              ToolItem(
                  id = "imgly_tool_focus",
                  nameResId = FocusResources.string.pesdk_focus_title_name,
                  overviewIcon = ImageSource.create(R.drawable.imgly_icon_tool_focus)
              )
          )
        } catch (e: NoClassDefFoundError) {
          // Don't add the tool if there is no implementation
        }
      }

      if (hasFeature(Feature.STICKER)) {
        try {
          throwIfClassNotPresent("ly.img.android.pesdk.ui.panels.StickerToolPanel")
          toolList.add(
              ToolItem(
                  id = "imgly_tool_sticker_selection",
                  nameResId = StickerResources.string.pesdk_sticker_title_name,
                  overviewIcon = ImageSource.create(R.drawable.imgly_icon_tool_sticker)
              )
          )
        } catch (e: NoClassDefFoundError) {
          // Don't add the tool if there is no implementation
        }
      }

      if (hasFeature(Feature.TEXT)) {
        try {
          throwIfClassNotPresent("ly.img.android.pesdk.ui.panels.TextToolPanel")
          toolList.add(
              ToolItem(
                  id = "imgly_tool_text",
                  nameResId = TextResources.string.pesdk_text_title_name,
                  overviewIcon = ImageSource.create(R.drawable.imgly_icon_tool_text)
              )
          )
        } catch (e: NoClassDefFoundError) {
          // Don't add the tool if there is no implementation
        }
      }

      if (hasFeature(Feature.TEXT_DESIGN)) {
        try {
          throwIfClassNotPresent("ly.img.android.pesdk.ui.panels.TextDesignToolPanel")
          toolList.add(
              ToolItem(
                  id = "imgly_tool_text_design",
                  nameResId = TextDesignResources.string.pesdk_textDesign_title_name,
                  overviewIcon = ImageSource.create(R.drawable.imgly_icon_tool_text_design)
              )
          )
        } catch (e: NoClassDefFoundError) {
          // Don't add the tool if there is no implementation
        }
      }


      if (hasFeature(Feature.OVERLAY)) {
        try {
          throwIfClassNotPresent("ly.img.android.pesdk.ui.panels.OverlayToolPanel")
          toolList.add(
              ToolItem(
                  id = "imgly_tool_overlay",
                  nameResId = OverlayResources.string.pesdk_overlay_title_name,
                  overviewIcon = ImageSource.create(R.drawable.imgly_icon_tool_overlay)
              )
          )
        } catch (e: NoClassDefFoundError) {
          // Don't add the tool if there is no implementation
        }
      }
      if (hasFeature(Feature.FRAME)) {
        try {
          throwIfClassNotPresent("ly.img.android.pesdk.ui.panels.FrameOptionToolPanel")
          toolList.add(
              ToolItem(
                  id = "imgly_tool_frame",
                  nameResId = FrameResources.string.pesdk_frame_title_name,
                  overviewIcon = ImageSource.create(R.drawable.imgly_icon_tool_frame)
              )
          )
        } catch (e: NoClassDefFoundError) {
          // Don't add the tool if there is no implementation
        }
      }
      if (hasFeature(Feature.BRUSH)) {
        try {
          throwIfClassNotPresent("ly.img.android.pesdk.ui.panels.BrushToolPanel")
          toolList.add(
              ToolItem(
                  id = "imgly_tool_brush",
                  nameResId = BrushResources.string.pesdk_brush_title_name,
                  overviewIcon = ImageSource.create(R.drawable.imgly_icon_tool_brush)
              )
          )
        } catch (e: NoClassDefFoundError) {
          // Don't add the tool if there is no implementation
        }
      }
    }

    // For example, if only FILTER is enabled and its panel is present, the list is [filter], and
    // with singleToolUse true the menu receives that id as the single tool.
    setSingleToolId()
  }

  /**
   * The value is stored even in single-tool mode, so it takes effect if the tool list later grows
   * past one entry.
   */
  fun setInitialTool(initialTool: String) {
    this.initialToolValue = initialTool

    if (isInSingleToolMode()) {
      Log.w("IMG.LY", "Initial tool is ignored while in single tool mode")
    }
  }
  // </editor-fold>

  companion object {
    /**
     * Tool ID of the transform tool
     */
    val TRANSFORM_TOOL_ID: String = "imgly_tool_transform"

    @JvmField
    val CREATOR: Parcelable.Creator<UiConfigMainMenu> =
        object : Parcelable.Creator<UiConfigMainMenu> {
          override fun createFromParcel(source: Parcel) = UiConfigMainMenu(source)
          override fun newArray(size: Int): Array<UiConfigMainMenu?> = arrayOfNulls(size)
        }
  }
}
