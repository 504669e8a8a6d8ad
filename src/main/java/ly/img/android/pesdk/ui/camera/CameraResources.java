package ly.img.android.pesdk.ui.camera;

/**
 * Resource ID constants for the camera screen, grouped like the R classes they name. As
 * compile-time constants they are copied into callers, so a changed value only takes effect after
 * those callers are recompiled.
 */
final public class CameraResources {

  /**
   * Holds constants only, and the private constructor keeps it from being instantiated.
   */
  private CameraResources() {}


  /**
   * R.string
   */
  final public static class string {
    /** String ID*/
    public static final int pesdk_camera_button_flashAuto = 2131951999;
    /** String ID*/
    public static final int pesdk_camera_button_flashOff = 2131952000;
    /** String ID*/
    public static final int pesdk_camera_button_flashOn = 2131952001;
    /** String ID*/
    public static final int pesdk_camera_button_hdrOff = 2131952002;
    /** String ID*/
    public static final int pesdk_camera_button_hdrOn = 2131952003;
    /** String ID*/
    public static final int pesdk_issue_gallery_not_found = 2131952152;

    private string() {}
  }

  /**
   * R.style
   */
  final public static class style {
    /** Style ID */
    public static final int Imgly_PESDK_Camera = 2132017467;
    /** Style ID */
    public static final int Imgly_PESDK_Camera_CameraPreview = 2132017468;
    /** Style ID */
    public static final int Imgly_PESDK_Camera_CameraPreview_Focus = 2132017469;
    /** Style ID */
    public static final int Imgly_PESDK_Camera_CameraPreview_Surface = 2132017470;
    /** Style ID */
    public static final int Imgly_PESDK_Camera_UI = 2132017471;
    /** Style ID */
    public static final int Imgly_PESDK_Camera_UI_Footer = 2132017472;
    /** Style ID */
    public static final int Imgly_PESDK_Camera_UI_Footer_Button_FilterButton = 2132017474;
    /** Style ID */
    public static final int Imgly_PESDK_Camera_UI_Footer_Button_GalleryButton = 2132017475;
    /** Style ID */
    public static final int Imgly_PESDK_Camera_UI_Footer_Button_ShutterButton = 2132017476;
    /** Style ID */
    public static final int Imgly_PESDK_Camera_UI_Footer_Container = 2132017477;
    /** Style ID */
    public static final int Imgly_PESDK_Camera_UI_Footer_ExpandableContainer = 2132017478;
    /** Style ID */
    public static final int Imgly_PESDK_Camera_UI_Footer_ExpandableContainer_FilterList = 2132017479;
    /** Style ID */
    public static final int Imgly_PESDK_Camera_UI_Footer_SeekSlider_Transparent = 2132017481;
    /** Style ID */
    public static final int Imgly_PESDK_Camera_UI_Header = 2132017482;
    /** Style ID */
    public static final int Imgly_PESDK_Camera_UI_Header_Button = 2132017483;
    /** Style ID */
    public static final int Imgly_PESDK_Camera_UI_Header_Button_FlashButton = 2132017484;
    /** Style ID */
    public static final int Imgly_PESDK_Camera_UI_Header_Button_FlashButton_Icon = 2132017485;
    /** Style ID */
    public static final int Imgly_PESDK_Camera_UI_Header_Button_FlashButton_Label = 2132017486;
    /** Style ID */
    public static final int Imgly_PESDK_Camera_UI_Header_Button_HDRButton = 2132017487;
    /** Style ID */
    public static final int Imgly_PESDK_Camera_UI_Header_Button_SwitchCameraButton = 2132017488;

    /**
     * Every nested holder has a private constructor for the same reason as the outer class.
     */
    private style() {}
  }

  /**
   * R.drawable
   */
  final @SuppressWarnings("all") public static class drawable {
    /** Drawable ID*/
    public static final int imgly_button_shutter_animation_frame_00001 = 2131231297;
    /** Drawable ID*/
    public static final int imgly_button_shutter_animation_frame_00002 = 2131231298;
    /** Drawable ID*/
    public static final int imgly_button_shutter_animation_frame_00003 = 2131231299;
    /** Drawable ID*/
    public static final int imgly_button_shutter_animation_frame_00004 = 2131231300;
    /** Drawable ID*/
    public static final int imgly_button_shutter_animation_frame_00005 = 2131231301;
    /** Drawable ID*/
    public static final int imgly_button_shutter_animation_frame_00006 = 2131231302;
    /** Drawable ID*/
    public static final int imgly_button_shutter_animation_frame_00007 = 2131231303;
    /** Drawable ID*/
    public static final int imgly_button_shutter_animation_frame_00008 = 2131231304;
    /** Drawable ID*/
    public static final int imgly_button_shutter_animation_frame_00009 = 2131231305;
    /** Drawable ID*/
    public static final int imgly_button_shutter_animation_frame_00010 = 2131231306;
    /** Drawable ID*/
    public static final int imgly_button_shutter_pressed_animation = 2131231307;
    /** Drawable ID*/
    public static final int imgly_icon_camera = 2131231353;
    /** Drawable ID*/
    public static final int imgly_icon_camera_flash = 2131231354;
    /** Drawable ID*/
    public static final int imgly_icon_camera_roll = 2131231355;
    /** Drawable ID*/
    public static final int imgly_icon_camera_switch = 2131231356;
    /** Drawable ID*/
    public static final int imgly_icon_show_filter = 2131231511;

    /**
     * The shutter frame constants are numbered 00001 to 00010, and their values rise by one in
     * that same order.
     */
    private drawable() {}
  }

  /**
   * R.layout
   */
  final public static class layout {
    /** Layout ID*/
    public static final int imgly_activity_camera_preview = 2131558504;

    private layout() {}
  }

  /**
   * R.id
   */
  final public static class CameraIds {
    /** Layout Identifier*/
    public static final int FocusView = 2131361813;
    /** Layout Identifier*/
    public static final int cameraHolder = 2131362037;
    /** Layout Identifier*/
    public static final int cameraUi = 2131362038;
    /** Layout Identifier*/
    public static final int cameraView = 2131362039;
    /** Layout Identifier*/
    public static final int expandableView = 2131362196;
    /** Layout Identifier*/
    public static final int filterBar = 2131362209;
    /** Layout Identifier*/
    public static final int filterList = 2131362210;
    /** Layout Identifier*/
    public static final int flashButton = 2131362223;
    /** Layout Identifier*/
    public static final int flashButtonIcon = 2131362224;
    /** Layout Identifier*/
    public static final int flashButtonLabel = 2131362225;
    /** Layout Identifier*/
    public static final int footer = 2131362230;
    /** Layout Identifier*/
    public static final int galleryButton = 2131362236;
    /** Layout Identifier*/
    public static final int hdrButton = 2131362252;
    /** Layout Identifier*/
    public static final int imglyActionBar = 2131362341;
    /** Layout Identifier*/
    public static final int rootView = 2131362595;
    /** Layout Identifier*/
    public static final int seekBar = 2131362621;
    /** Layout Identifier*/
    public static final int show_filter_button = 2131362640;
    /** Layout Identifier*/
    public static final int shutterButton = 2131362641;
    /** Layout Identifier*/
    public static final int switchCameraButton = 2131362690;

    /**
     * rootView and seekBar share values with BrushIds and FilterIds. Any change here has to be
     * kept in step with those classes, or lookups by the same name will find different views.
     */
    private CameraIds() {}
  }

  /**
   * R.dimen
   */
  final public static class dimen {

    /** Dimens ID*/
    public static final int gallery_button_height = 2131165367;
    /** Dimens ID*/
    public static final int gallery_button_width = 2131165368;

    /**
     * Width and height of the gallery button, given as dimension resource IDs and not as pixel
     * sizes.
     */
    private dimen() {}
  }

}
