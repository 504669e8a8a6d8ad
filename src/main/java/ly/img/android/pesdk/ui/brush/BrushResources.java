package ly.img.android.pesdk.ui.brush;

/**
 * Resource ID constants for the brush tool, grouped like the R classes they name. They are static
 * final ints with constant values, so Java inlines them into callers at compile time. Changing a
 * value means rebuilding every class that reads it.
 */
final public class BrushResources {

  /**
   * Holds constants only, and the private constructor keeps it from being instantiated.
   */
  private BrushResources() {}


  /**
   * R.string
   */
  final public static class string {
    /** String ID*/
    public static final int pesdk_brush_button_bringToFront = 2131951991;
    /** String ID*/
    public static final int pesdk_brush_button_color = 2131951992;
    /** String ID*/
    public static final int pesdk_brush_button_delete = 2131951993;
    /** String ID*/
    public static final int pesdk_brush_button_hardness = 2131951994;
    /** String ID*/
    public static final int pesdk_brush_button_size = 2131951995;
    /** String ID*/
    public static final int pesdk_brush_title_brushColor = 2131951997;
    /** String ID*/
    public static final int pesdk_brush_title_name = 2131951998;

    private string() {}
  }

  /**
   * R.style
   */
  final public static class style {
    /** Style ID*/
    public static final int Imgly_PESDK_Editor_Panel_Brush = 2132017531;
    /** Style ID*/
    public static final int Imgly_PESDK_Editor_Panel_Brush_SeekSlider = 2132017532;
    /** Style ID*/
    public static final int Imgly_PESDK_Editor_Panel_Brush_SmallOptionList = 2132017533;
    /** Style ID*/
    public static final int Imgly_PESDK_Editor_Popup_Brush = 2132017687;
    /** Style ID*/
    public static final int Imgly_PESDK_Editor_Popup_Brush_BrushPreview = 2132017688;
    /** Style ID*/
    public static final int Imgly_PESDK_Editor_Popup_Brush_BrushToolPreview = 2132017689;

    private style() {}
  }

  /**
   * R.drawable
   */
  final @SuppressWarnings("all") public static class drawable {
    /** Drawable ID*/
    public static final int imgly_icon_option_hardness = 2131231438;
    /** Drawable ID*/
    public static final int imgly_icon_option_hardness_active = 2131231439;
    /** Drawable ID*/
    public static final int imgly_icon_option_hardness_normal = 2131231440;

    private drawable() {}
  }

  /**
   * R.layout
   */
  final public static class layout {
    /** Layout ID*/
    public static final int imgly_panel_tool_brush = 2131558534;
    /** Layout ID*/
    public static final int imgly_popup_brush_preview = 2131558554;

    private layout() {}
  }

  /**
   * R.id
   */
  final public static class BrushIds {
    /** Popup Identifier*/
    public static final int brushPreviewPopup = 2131362021;
    /** View Identifier*/
    public static final int brushToolPreview = 2131362022;
    /** View Identifier*/
    public static final int quickOptionList = 2131362571;
    /** SeekBar Identifier*/
    public static final int seekBar = 2131362621;
    /** View Identifier*/
    public static final int rootView = 2131362595;
    /** Blur View Identifier*/
    public static final int blurView = 2131362007;

    /**
     * rootView and seekBar have the same values as the matching constants in CameraIds and
     * FilterIds, so all three find the same view.
     */
    private BrushIds() {}
  }

}
