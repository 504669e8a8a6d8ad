package ly.img.android.pesdk.ui.filter;

/**
 * Resource ID constants for the filter tool, grouped like the R classes they name. As compile-time
 * constants they are inlined into callers, so changing a value needs those callers rebuilt.
 */
final public class FilterResources {

  /**
   * Holds constants only, and the private constructor keeps it from being instantiated.
   */
  private FilterResources() {}


  /**
   * R.string
   */
  final public static class string {

    /** String ID*/
    public static final int pesdk_filter_asset_none = 2131952106;
    /** String ID*/
    public static final int pesdk_filter_text_intensityValue = 2131952133;
    /** String ID*/
    public static final int pesdk_filter_title_name = 2131952134;

    private string() {}
  }

  /**
   * R.style
   */
  final public static class style {
    /** Style ID*/
        public static final int Imgly_PESDK_Editor_Panel_Filter = 2132017543;
    /** Style ID*/
        public static final int Imgly_PESDK_Editor_Panel_Filter_FilterItem = 2132017544;
    /** Style ID*/
        public static final int Imgly_PESDK_Editor_Panel_Filter_FilterItem_Border = 2132017545;
    /** Style ID*/
        public static final int Imgly_PESDK_Editor_Panel_Filter_FilterItem_Icon = 2132017546;
    /** Style ID*/
        public static final int Imgly_PESDK_Editor_Panel_Filter_FilterItem_Label = 2132017547;
    /** Style ID*/
        public static final int Imgly_PESDK_Editor_Panel_Filter_SeekSlider = 2132017548;

    private style() {}
  }

  /**
   * R.layout
   */
  final public static class layout {
    /** Layout ID*/
    public static final int imgly_panel_tool_filter = 2131558536;
    /** Layout ID*/
    public static final int imgly_list_item_filter = 2131558514;
    /** Layout ID*/
    public static final int imgly_list_item_filter_folder_subitem = 2131558515;

    /**
     * Has one layout for the panel, one for a list item and one for a folder subitem.
     */
    private layout() {}
  }

  /**
   * R.id
   */
  final public static class FilterIds {
    /** SeekBar Identifier*/
    public static final int seekBar = 2131362621;
    /** View Identifier*/
    public static final int filterPreview = 2131362211;
    /** View Identifier*/
    public static final int value = 2131362896;
    /** View Identifier*/
    public static final int draggerThumb = 2131362162;
    /** View Identifier*/
    public static final int contentHolder = 2131362103;
    /** View Identifier*/
    public static final int label = 2131362364;
    /** View Identifier*/
    public static final int rootView = 2131362595;

    /**
     * seekBar and rootView repeat the values used in BrushIds and CameraIds, and changes must keep
     * them equal.
     */
    private FilterIds() {}
  }

  /**
   * R.dimen
   */
  final public static class dimen {

    /** Dimens ID*/
    public static final int filter_list_margin_left = 2131165360;
    /** Dimens ID*/
    public static final int filter_list_margin_right = 2131165361;

    /**
     * Left and right list margins, given as dimension resource IDs.
     */
    private dimen() {}
  }

}
