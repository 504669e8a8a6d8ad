/*
 * Maps resource names to fixed int identifiers, grouped by kind into nested holder classes for
 * attributes, colors, dimensions, view ids, drawables, strings, styleable data, layouts and
 * styles. Every holder is a final class with a private constructor, so callers only read its
 * static fields, as in ResourceIds.color.imgly_text_color. In every group except styleable, all
 * values share one four-digit prefix, and no two groups share a prefix, so a value from one group
 * never equals a value from another. The styleable group is the only link between groups: its
 * arrays hold attr values, and its index constants point into those arrays.
 */
package ly.img.android.pesdk.ui;

/**
 * Final, with a private constructor, so it serves only as a namespace. Each field is reached
 * through two levels, such as ResourceIds.string.app_name. A bare name like imgly_background_color
 * is ambiguous until the nested class is given, because attr and color both declare it.
 */
public final class ResourceIds {
  /**
   * Private and empty, so no code outside this class can create an instance. Nothing inside calls
   * it, so no ResourceIds object ever exists at run time.
   */
  private ResourceIds() {
  }

  /**
   * Attribute identifiers, each beginning 0x7f04. Each field is a static final int set from a
   * literal, so javac copies the value into every class that reads it. After a value is edited
   * here, classes compiled against the old number keep that old number until they are rebuilt. The
   * first 260 entries, from Imgly to Imgly_Theme_TopActionBar_NoFullscreen, run consecutively from
   * 0x7f040000 to 0x7f040103.
   */
  public final static class attr {
    /**
     * Same private-constructor pattern as every holder class in this file: it blocks
     * instantiation, so attr is only used through static access.
     */
    private attr() {
    }

    /**
     * Names form a hierarchy in which each underscore adds one segment, so Imgly_PESDK_Button is
     * one level below Imgly_PESDK. The same names reappear in the style class with different
     * values (0x7f040000 here, 0x7f140138 in style.Imgly). Both are plain ints, so swapping them
     * compiles but refers to a different resource.
     */
    public final static int Imgly = 0x7f040000;
    public final static int Imgly_PESDK = 0x7f040001;
    public final static int Imgly_PESDK_Button = 0x7f040002;
    /**
     * Camera names form their own branch with CameraPreview and UI sub-branches. Their values run
     * consecutively from 0x7f040003 (Imgly_PESDK_Camera) to 0x7f040016 (SwitchCameraButton).
     */
    public final static int Imgly_PESDK_Camera = 0x7f040003;
    public final static int Imgly_PESDK_Camera_CameraPreview = 0x7f040004;
    public final static int Imgly_PESDK_Camera_CameraPreview_Focus = 0x7f040005;
    public final static int Imgly_PESDK_Camera_CameraPreview_Surface = 0x7f040006;
    /**
     * The UI branch divides into Footer and Header. In attr there is no
     * Imgly_PESDK_Camera_UI_Footer_Button entry, only its FilterButton, GalleryButton and
     * ShutterButton children, whereas style has the parent as well. A name found in style
     * therefore need not exist here.
     */
    public final static int Imgly_PESDK_Camera_UI = 0x7f040007;
    public final static int Imgly_PESDK_Camera_UI_Footer = 0x7f040008;
    public final static int Imgly_PESDK_Camera_UI_Footer_Button_FilterButton = 0x7f040009;
    public final static int Imgly_PESDK_Camera_UI_Footer_Button_GalleryButton = 0x7f04000a;
    public final static int Imgly_PESDK_Camera_UI_Footer_Button_ShutterButton = 0x7f04000b;
    public final static int Imgly_PESDK_Camera_UI_Footer_Container = 0x7f04000c;
    public final static int Imgly_PESDK_Camera_UI_Footer_ExpandableContainer = 0x7f04000d;
    public final static int Imgly_PESDK_Camera_UI_Footer_ExpandableContainer_FilterList = 0x7f04000e;
    /**
     * Here only the SeekSlider_Transparent leaf exists under Footer. The style class declares both
     * Imgly_PESDK_Camera_UI_Footer_SeekSlider and this Transparent child.
     */
    public final static int Imgly_PESDK_Camera_UI_Footer_SeekSlider_Transparent = 0x7f04000f;
    /**
     * Header children share one Button level. Only FlashButton has sub-entries (Icon and Label),
     * at 0x7f040013 and 0x7f040014.
     */
    public final static int Imgly_PESDK_Camera_UI_Header = 0x7f040010;
    public final static int Imgly_PESDK_Camera_UI_Header_Button = 0x7f040011;
    public final static int Imgly_PESDK_Camera_UI_Header_Button_FlashButton = 0x7f040012;
    public final static int Imgly_PESDK_Camera_UI_Header_Button_FlashButton_Icon = 0x7f040013;
    public final static int Imgly_PESDK_Camera_UI_Header_Button_FlashButton_Label = 0x7f040014;
    public final static int Imgly_PESDK_Camera_UI_Header_Button_HDRButton = 0x7f040015;
    public final static int Imgly_PESDK_Camera_UI_Header_Button_SwitchCameraButton = 0x7f040016;
    /**
     * The Editor branch spans 0x7f040017 to 0x7f0400e7, the largest block in this class, and
     * covers Activity, Panel and Popup names. Within it the numbers rise strictly in declaration
     * order, as they do across the whole attr class.
     */
    public final static int Imgly_PESDK_Editor = 0x7f040017;
    /**
     * Activity groups ActionBar, Preview, Progress and ToolPanelContainer. Three of these carry
     * their own BottomActionBar and TopActionBar children, so the leaf name BottomActionBar
     * appears under three parents with three values: 0x7f04001a, 0x7f04001d and 0x7f040021.
     */
    public final static int Imgly_PESDK_Editor_Activity = 0x7f040018;
    public final static int Imgly_PESDK_Editor_Activity_ActionBar = 0x7f040019;
    public final static int Imgly_PESDK_Editor_Activity_ActionBar_BottomActionBar = 0x7f04001a;
    public final static int Imgly_PESDK_Editor_Activity_ActionBar_TopActionBar = 0x7f04001b;
    public final static int Imgly_PESDK_Editor_Activity_Preview = 0x7f04001c;
    public final static int Imgly_PESDK_Editor_Activity_Preview_BottomActionBar = 0x7f04001d;
    public final static int Imgly_PESDK_Editor_Activity_Preview_TopActionBar = 0x7f04001e;
    public final static int Imgly_PESDK_Editor_Activity_Progress = 0x7f04001f;
    public final static int Imgly_PESDK_Editor_Activity_ToolPanelContainer = 0x7f040020;
    public final static int Imgly_PESDK_Editor_Activity_ToolPanelContainer_BottomActionBar = 0x7f040021;
    public final static int Imgly_PESDK_Editor_Activity_ToolPanelContainer_TopActionBar = 0x7f040022;
    /**
     * Panel entries have one sub-branch per panel name, from Adjust to VideoTrim. Leaves such as
     * SeekSlider, SmallOptionList and OptionList recur under many panels, each with its own value.
     * Copying a reference from one panel's leaf to another's compiles, but it resolves a different
     * attribute.
     */
    public final static int Imgly_PESDK_Editor_Panel = 0x7f040023;
    /**
     * Adjust has only the SeekSlider and SmallOptionList leaves (0x7f040025, 0x7f040026). Brush
     * repeats that pair at 0x7f04003f and 0x7f040040.
     */
    public final static int Imgly_PESDK_Editor_Panel_Adjust = 0x7f040024;
    public final static int Imgly_PESDK_Editor_Panel_Adjust_SeekSlider = 0x7f040025;
    public final static int Imgly_PESDK_Editor_Panel_Adjust_SmallOptionList = 0x7f040026;
    /**
     * Audio names start directly at the item level. attr has no bare
     * Imgly_PESDK_Editor_Panel_Audio value, while style does (0x7f140161). Each of the two item
     * kinds, AudioCategoryIconItem and AudioCategoryItem, carries Border, Icon and Label children.
     */
    public final static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryIconItem = 0x7f040027;
    public final static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryIconItem_Border = 0x7f040028;
    public final static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryIconItem_Icon = 0x7f040029;
    public final static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryIconItem_Label = 0x7f04002a;
    public final static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryItem = 0x7f04002b;
    public final static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryItem_Border = 0x7f04002c;
    public final static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryItem_Icon = 0x7f04002d;
    public final static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryItem_Label = 0x7f04002e;
    /**
     * AudioComposition comes after all the Audio_ names, which hold the lower values 0x7f040027 to
     * 0x7f04002e. Its own two leaves are AudioOverlaySlider and SeekSlider.
     */
    public final static int Imgly_PESDK_Editor_Panel_AudioComposition = 0x7f04002f;
    public final static int Imgly_PESDK_Editor_Panel_AudioComposition_AudioOverlaySlider = 0x7f040030;
    public final static int Imgly_PESDK_Editor_Panel_AudioComposition_SeekSlider = 0x7f040031;
    /**
     * AudioGallery has the deepest names in this block. They cover vertical items (Artist,
     * Duration, Label), a vertical container, an Expandable sub-branch with its own two action
     * bars, an OptionList, a Thumb and a VideoLibraryGrid container.
     */
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery = 0x7f040032;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVertical_Container = 0x7f040033;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVerticalItem = 0x7f040034;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVerticalItem_Artist = 0x7f040035;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVerticalItem_Duration = 0x7f040036;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVerticalItem_Label = 0x7f040037;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_Expandable = 0x7f040038;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_Expandable_BottomActionBar = 0x7f040039;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_Expandable_TopActionBar = 0x7f04003a;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_OptionList = 0x7f04003b;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_Thumb = 0x7f04003c;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_VideoLibraryGrid_Container = 0x7f04003d;
    /**
     * Brush follows the same two-leaf shape as Adjust. A caller choosing the slider for a panel
     * has to name the panel, because four-word names like Brush_SeekSlider and Adjust_SeekSlider
     * differ only in that segment.
     */
    public final static int Imgly_PESDK_Editor_Panel_Brush = 0x7f04003e;
    public final static int Imgly_PESDK_Editor_Panel_Brush_SeekSlider = 0x7f04003f;
    public final static int Imgly_PESDK_Editor_Panel_Brush_SmallOptionList = 0x7f040040;
    /**
     * Color covers ColorItem, ColorPicker and ColorPipetteItem names. ColorItem has Background,
     * Icon and SelectOverlay leaves, while ColorPipetteItem has only Border and Icon.
     */
    public final static int Imgly_PESDK_Editor_Panel_Color = 0x7f040041;
    public final static int Imgly_PESDK_Editor_Panel_Color_ColorItem = 0x7f040042;
    public final static int Imgly_PESDK_Editor_Panel_Color_ColorItem_Background = 0x7f040043;
    public final static int Imgly_PESDK_Editor_Panel_Color_ColorItem_Icon = 0x7f040044;
    public final static int Imgly_PESDK_Editor_Panel_Color_ColorItem_SelectOverlay = 0x7f040045;
    public final static int Imgly_PESDK_Editor_Panel_Color_ColorPicker = 0x7f040046;
    public final static int Imgly_PESDK_Editor_Panel_Color_ColorPipetteItem_Border = 0x7f040047;
    public final static int Imgly_PESDK_Editor_Panel_Color_ColorPipetteItem_Icon = 0x7f040048;
    /**
     * Filter follows a common item shape: an item with Border, Icon and Label children, plus a
     * single SeekSlider at 0x7f04004e.
     */
    public final static int Imgly_PESDK_Editor_Panel_Filter = 0x7f040049;
    public final static int Imgly_PESDK_Editor_Panel_Filter_FilterItem = 0x7f04004a;
    public final static int Imgly_PESDK_Editor_Panel_Filter_FilterItem_Border = 0x7f04004b;
    public final static int Imgly_PESDK_Editor_Panel_Filter_FilterItem_Icon = 0x7f04004c;
    public final static int Imgly_PESDK_Editor_Panel_Filter_FilterItem_Label = 0x7f04004d;
    public final static int Imgly_PESDK_Editor_Panel_Filter_SeekSlider = 0x7f04004e;
    /**
     * OptionContainer appears twice in attr: here under Focus (0x7f040050) and under Panel_default
     * (0x7f0400d0). These are two separate constants.
     */
    public final static int Imgly_PESDK_Editor_Panel_Focus = 0x7f04004f;
    public final static int Imgly_PESDK_Editor_Panel_Focus_OptionContainer = 0x7f040050;
    public final static int Imgly_PESDK_Editor_Panel_Focus_SeekSlider = 0x7f040051;
    /**
     * Font has both FontItem and FontVerticalItem, each with Label and Text leaves, plus a
     * FontVertical_Container. Its Expandable sub-branch again carries separate BottomActionBar and
     * TopActionBar values.
     */
    public final static int Imgly_PESDK_Editor_Panel_Font = 0x7f040052;
    public final static int Imgly_PESDK_Editor_Panel_Font_Expandable = 0x7f040053;
    public final static int Imgly_PESDK_Editor_Panel_Font_Expandable_BottomActionBar = 0x7f040054;
    public final static int Imgly_PESDK_Editor_Panel_Font_Expandable_TopActionBar = 0x7f040055;
    public final static int Imgly_PESDK_Editor_Panel_Font_FontItem = 0x7f040056;
    public final static int Imgly_PESDK_Editor_Panel_Font_FontItem_Label = 0x7f040057;
    public final static int Imgly_PESDK_Editor_Panel_Font_FontItem_Text = 0x7f040058;
    public final static int Imgly_PESDK_Editor_Panel_Font_FontVertical_Container = 0x7f040059;
    public final static int Imgly_PESDK_Editor_Panel_Font_FontVerticalItem = 0x7f04005a;
    public final static int Imgly_PESDK_Editor_Panel_Font_FontVerticalItem_Label = 0x7f04005b;
    public final static int Imgly_PESDK_Editor_Panel_Font_FontVerticalItem_Text = 0x7f04005c;
    public final static int Imgly_PESDK_Editor_Panel_Font_OptionList = 0x7f04005d;
    public final static int Imgly_PESDK_Editor_Panel_Font_Thumb = 0x7f04005e;
    /**
     * Frame adds a NoneIcon leaf beside Icon and Label. FrameOption sits at the same level as
     * FrameItem, the same split that Sticker repeats with StickerOption and StickerItem.
     */
    public final static int Imgly_PESDK_Editor_Panel_Frame = 0x7f04005f;
    public final static int Imgly_PESDK_Editor_Panel_Frame_FrameItem = 0x7f040060;
    public final static int Imgly_PESDK_Editor_Panel_Frame_FrameItem_Icon = 0x7f040061;
    public final static int Imgly_PESDK_Editor_Panel_Frame_FrameItem_Label = 0x7f040062;
    public final static int Imgly_PESDK_Editor_Panel_Frame_FrameItem_NoneIcon = 0x7f040063;
    public final static int Imgly_PESDK_Editor_Panel_Frame_FrameOption = 0x7f040064;
    public final static int Imgly_PESDK_Editor_Panel_Frame_OptionList = 0x7f040065;
    public final static int Imgly_PESDK_Editor_Panel_Frame_SeekSlider = 0x7f040066;
    public final static int Imgly_PESDK_Editor_Panel_Frame_SmallOptionList = 0x7f040067;
    /**
     * Menu has only the OptionList and SmallOptionList leaves. Those leaf names also occur under
     * Frame, Sticker, Text and other panels, with other values.
     */
    public final static int Imgly_PESDK_Editor_Panel_Menu = 0x7f040068;
    public final static int Imgly_PESDK_Editor_Panel_Menu_OptionList = 0x7f040069;
    public final static int Imgly_PESDK_Editor_Panel_Menu_SmallOptionList = 0x7f04006a;
    /**
     * Option is a shared option-item branch. ActivatableOptionItem sits beside OptionItem, and
     * only OptionItem has Icon and Label children.
     */
    public final static int Imgly_PESDK_Editor_Panel_Option = 0x7f04006b;
    public final static int Imgly_PESDK_Editor_Panel_Option_ActivatableOptionItem = 0x7f04006c;
    public final static int Imgly_PESDK_Editor_Panel_Option_OptionItem = 0x7f04006d;
    public final static int Imgly_PESDK_Editor_Panel_Option_OptionItem_Icon = 0x7f04006e;
    public final static int Imgly_PESDK_Editor_Panel_Option_OptionItem_Label = 0x7f04006f;
    /**
     * Overlay nests an Overlay segment inside OverlayItem, giving
     * Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Overlay_Icon at 0x7f04007a. The repeated word
     * belongs to different levels, so dropping a segment names a different field
     * (OverlayItem_Icon, 0x7f040077).
     */
    public final static int Imgly_PESDK_Editor_Panel_Overlay = 0x7f040070;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_BlendModeItem = 0x7f040071;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_BlendModeItem_Label = 0x7f040072;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_ModeContainer = 0x7f040073;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_ModeList = 0x7f040074;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem = 0x7f040075;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Border = 0x7f040076;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Icon = 0x7f040077;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Label = 0x7f040078;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Overlay = 0x7f040079;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Overlay_Icon = 0x7f04007a;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_SeekSlider = 0x7f04007b;
    /**
     * SmallOptionItem sits directly under Panel rather than under a named panel, and has a single
     * Icon child.
     */
    public final static int Imgly_PESDK_Editor_Panel_SmallOptionItem = 0x7f04007c;
    public final static int Imgly_PESDK_Editor_Panel_SmallOptionItem_Icon = 0x7f04007d;
    /**
     * This branch has four leaves, Empty, Error, Retry and SearchBox, at 0x7f04007e to 0x7f040081.
     * The same four leaf names recur under the Sticker branch at 0x7f04008b to 0x7f04008e as
     * separate constants.
     */
    public final static int Imgly_PESDK_Editor_Panel_Soundstripe_Empty = 0x7f04007e;
    public final static int Imgly_PESDK_Editor_Panel_Soundstripe_Error = 0x7f04007f;
    public final static int Imgly_PESDK_Editor_Panel_Soundstripe_Retry = 0x7f040080;
    public final static int Imgly_PESDK_Editor_Panel_Soundstripe_SearchBox = 0x7f040081;
    /**
     * SpriteDuration pairs a SmallOptionList with TrimSpriteSlider. TrimSpriteSlider is the only
     * attr name using that slider word.
     */
    public final static int Imgly_PESDK_Editor_Panel_SpriteDuration = 0x7f040082;
    public final static int Imgly_PESDK_Editor_Panel_SpriteDuration_SmallOptionList = 0x7f040083;
    public final static int Imgly_PESDK_Editor_Panel_SpriteDuration_TrimSpriteSlider = 0x7f040084;
    /**
     * Sticker spans 0x7f040085 to 0x7f04009b and holds expandable grid and thumb names, the four
     * search-related leaves, and category, item, option and upload-item names.
     */
    public final static int Imgly_PESDK_Editor_Panel_Sticker = 0x7f040085;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_Expandable = 0x7f040086;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_Expandable_BottomActionBar = 0x7f040087;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_Expandable_Grid = 0x7f040088;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_Expandable_Thumb = 0x7f040089;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_Expandable_TopActionBar = 0x7f04008a;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_Giphy_Empty = 0x7f04008b;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_Giphy_Error = 0x7f04008c;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_Giphy_Retry = 0x7f04008d;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_Giphy_SearchBox = 0x7f04008e;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_OptionList = 0x7f04008f;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_SeekSlider = 0x7f040090;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_SmallOptionList = 0x7f040091;
    /**
     * StickerCategoryItem, StickerItem and StickerUploadItem each have Icon and Label leaves but
     * no Border leaf, unlike FilterItem and OverlayItem.
     */
    public final static int Imgly_PESDK_Editor_Panel_Sticker_StickerCategoryItem = 0x7f040092;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_StickerCategoryItem_Icon = 0x7f040093;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_StickerCategoryItem_Label = 0x7f040094;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_StickerItem = 0x7f040095;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_StickerItem_Icon = 0x7f040096;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_StickerItem_Label = 0x7f040097;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_StickerOption = 0x7f040098;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_StickerUploadItem = 0x7f040099;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_StickerUploadItem_Icon = 0x7f04009a;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_StickerUploadItem_Label = 0x7f04009b;
    /**
     * Text and TextDesign both carry InputField, OptionList, SmallOptionList and TextOptions
     * leaves, each with its own value. Only TextDesign adds ColorItem, ColorList and
     * TextDesignItem names.
     */
    public final static int Imgly_PESDK_Editor_Panel_Text = 0x7f04009c;
    public final static int Imgly_PESDK_Editor_Panel_Text_InputField = 0x7f04009d;
    public final static int Imgly_PESDK_Editor_Panel_Text_OptionList = 0x7f04009e;
    public final static int Imgly_PESDK_Editor_Panel_Text_SmallOptionList = 0x7f04009f;
    public final static int Imgly_PESDK_Editor_Panel_Text_TextOptions = 0x7f0400a0;
    /**
     * TextDesignItem repeats the Overlay-inside-item nesting used by OverlayItem, ending in
     * TextDesignItem_Overlay_Icon at 0x7f0400ac.
     */
    public final static int Imgly_PESDK_Editor_Panel_TextDesign = 0x7f0400a1;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_ColorItem = 0x7f0400a2;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_ColorItem_Icon = 0x7f0400a3;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_ColorList = 0x7f0400a4;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_InputField = 0x7f0400a5;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_OptionList = 0x7f0400a6;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_SmallOptionList = 0x7f0400a7;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_TextDesignItem = 0x7f0400a8;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_TextDesignItem_Border = 0x7f0400a9;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_TextDesignItem_Icon = 0x7f0400aa;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_TextDesignItem_Overlay = 0x7f0400ab;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_TextDesignItem_Overlay_Icon = 0x7f0400ac;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_TextOptions = 0x7f0400ad;
    /**
     * Tool pairs FolderItem, which has Border, Icon and Label, with ToolItem, which has only Icon
     * and Label.
     */
    public final static int Imgly_PESDK_Editor_Panel_Tool = 0x7f0400ae;
    public final static int Imgly_PESDK_Editor_Panel_Tool_FolderItem = 0x7f0400af;
    public final static int Imgly_PESDK_Editor_Panel_Tool_FolderItem_Border = 0x7f0400b0;
    public final static int Imgly_PESDK_Editor_Panel_Tool_FolderItem_Icon = 0x7f0400b1;
    public final static int Imgly_PESDK_Editor_Panel_Tool_FolderItem_Label = 0x7f0400b2;
    public final static int Imgly_PESDK_Editor_Panel_Tool_ToolItem = 0x7f0400b3;
    public final static int Imgly_PESDK_Editor_Panel_Tool_ToolItem_Icon = 0x7f0400b4;
    public final static int Imgly_PESDK_Editor_Panel_Tool_ToolItem_Label = 0x7f0400b5;
    /**
     * Transform groups Flip and Rotate buttons, crop items and a Slider leaf. attr has
     * Transform_CropItem_Overlay_Icon without a Transform_CropItem_Overlay entry, while style has
     * both.
     */
    public final static int Imgly_PESDK_Editor_Panel_Transform = 0x7f0400b6;
    public final static int Imgly_PESDK_Editor_Panel_Transform_Button_Flip = 0x7f0400b7;
    public final static int Imgly_PESDK_Editor_Panel_Transform_Button_Rotate = 0x7f0400b8;
    public final static int Imgly_PESDK_Editor_Panel_Transform_CropItem = 0x7f0400b9;
    public final static int Imgly_PESDK_Editor_Panel_Transform_CropItem_Border = 0x7f0400ba;
    public final static int Imgly_PESDK_Editor_Panel_Transform_CropItem_Icon = 0x7f0400bb;
    public final static int Imgly_PESDK_Editor_Panel_Transform_CropItem_Label = 0x7f0400bc;
    public final static int Imgly_PESDK_Editor_Panel_Transform_CropItem_Overlay_Icon = 0x7f0400bd;
    public final static int Imgly_PESDK_Editor_Panel_Transform_Slider = 0x7f0400be;
    /**
     * Video category names match the Audio category block one for one: the same two item kinds and
     * the same Border, Icon and Label leaves, at 0x7f0400bf to 0x7f0400c6 instead of 0x7f040027 to
     * 0x7f04002e.
     */
    public final static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryIconItem = 0x7f0400bf;
    public final static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryIconItem_Border = 0x7f0400c0;
    public final static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryIconItem_Icon = 0x7f0400c1;
    public final static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryIconItem_Label = 0x7f0400c2;
    public final static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryItem = 0x7f0400c3;
    public final static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryItem_Border = 0x7f0400c4;
    public final static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryItem_Icon = 0x7f0400c5;
    public final static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryItem_Label = 0x7f0400c6;
    /**
     * VideoComposition items add a Holder leaf. VideoLibrary then repeats the Expandable,
     * OptionList and Thumb trio also found under AudioGallery and Font.
     */
    public final static int Imgly_PESDK_Editor_Panel_VideoComposition = 0x7f0400c7;
    public final static int Imgly_PESDK_Editor_Panel_VideoComposition_VideoItem = 0x7f0400c8;
    public final static int Imgly_PESDK_Editor_Panel_VideoComposition_VideoItem_Holder = 0x7f0400c9;
    public final static int Imgly_PESDK_Editor_Panel_VideoComposition_VideoItem_Icon = 0x7f0400ca;
    public final static int Imgly_PESDK_Editor_Panel_VideoLibrary = 0x7f0400cb;
    public final static int Imgly_PESDK_Editor_Panel_VideoLibrary_Expandable = 0x7f0400cc;
    public final static int Imgly_PESDK_Editor_Panel_VideoLibrary_OptionList = 0x7f0400cd;
    public final static int Imgly_PESDK_Editor_Panel_VideoLibrary_Thumb = 0x7f0400ce;
    /**
     * VideoTrim has only the branch entry itself and no child names in attr. Its style twin is
     * likewise childless.
     */
    public final static int Imgly_PESDK_Editor_Panel_VideoTrim = 0x7f0400cf;
    /**
     * Lowercase default segments appear at several levels: Panel_default, Popup_Confirm_default,
     * Widget_ActionBar_default, Widget_default and PESDK_default. They are ordinary fields, and
     * this class gives them no special handling.
     */
    public final static int Imgly_PESDK_Editor_Panel_default_OptionContainer = 0x7f0400d0;
    /**
     * The Popup branch, 0x7f0400d1 to 0x7f0400e7, holds brush preview names, shared Agree and
     * Disagree buttons, a ButtonContainer, and Confirm, Error and Progress groups.
     */
    public final static int Imgly_PESDK_Editor_Popup = 0x7f0400d1;
    public final static int Imgly_PESDK_Editor_Popup_Brush = 0x7f0400d2;
    public final static int Imgly_PESDK_Editor_Popup_Brush_BrushPreview = 0x7f0400d3;
    public final static int Imgly_PESDK_Editor_Popup_Brush_BrushToolPreview = 0x7f0400d4;
    /**
     * Button_Agree appears three times in attr: directly under Popup, under Confirm (0x7f0400da)
     * and under Error (0x7f0400e1). Only the Popup-level group also has Disagree.
     */
    public final static int Imgly_PESDK_Editor_Popup_Button_Agree = 0x7f0400d5;
    public final static int Imgly_PESDK_Editor_Popup_Button_Disagree = 0x7f0400d6;
    public final static int Imgly_PESDK_Editor_Popup_ButtonContainer = 0x7f0400d7;
    /**
     * Confirm and Error share Background, Button_Agree, ButtonContainer, Text and Title leaves.
     * Only Confirm adds default_Background (0x7f0400de).
     */
    public final static int Imgly_PESDK_Editor_Popup_Confirm = 0x7f0400d8;
    public final static int Imgly_PESDK_Editor_Popup_Confirm_Background = 0x7f0400d9;
    public final static int Imgly_PESDK_Editor_Popup_Confirm_Button_Agree = 0x7f0400da;
    public final static int Imgly_PESDK_Editor_Popup_Confirm_ButtonContainer = 0x7f0400db;
    public final static int Imgly_PESDK_Editor_Popup_Confirm_Text = 0x7f0400dc;
    public final static int Imgly_PESDK_Editor_Popup_Confirm_Title = 0x7f0400dd;
    public final static int Imgly_PESDK_Editor_Popup_Confirm_default_Background = 0x7f0400de;
    public final static int Imgly_PESDK_Editor_Popup_Error = 0x7f0400df;
    public final static int Imgly_PESDK_Editor_Popup_Error_Background = 0x7f0400e0;
    public final static int Imgly_PESDK_Editor_Popup_Error_Button_Agree = 0x7f0400e1;
    public final static int Imgly_PESDK_Editor_Popup_Error_ButtonContainer = 0x7f0400e2;
    public final static int Imgly_PESDK_Editor_Popup_Error_Text = 0x7f0400e3;
    public final static int Imgly_PESDK_Editor_Popup_Error_Title = 0x7f0400e4;
    /**
     * Progress names a ProgressBar leaf and a Value leaf. Value, at 0x7f0400e7, is the last Editor
     * entry.
     */
    public final static int Imgly_PESDK_Editor_Popup_Progress = 0x7f0400e5;
    public final static int Imgly_PESDK_Editor_Popup_Progress_ProgressBar = 0x7f0400e6;
    public final static int Imgly_PESDK_Editor_Popup_Progress_Value = 0x7f0400e7;
    /**
     * These two SeekSlider names sit directly under Imgly_PESDK. They are separate from
     * Widget_SeekSlider (0x7f0400f7) and from the many panel-level SeekSlider leaves.
     */
    public final static int Imgly_PESDK_SeekSlider = 0x7f0400e8;
    public final static int Imgly_PESDK_SeekSlider_Transparent = 0x7f0400e9;
    /**
     * Widget names cover an ActionBar, with accept and cancel buttons, a TabBar with Tab and Tabs,
     * and a title container; a ColorPicker set; and SeekSlider with its container.
     */
    public final static int Imgly_PESDK_Widget_ActionBar = 0x7f0400ea;
    public final static int Imgly_PESDK_Widget_ActionBar_Button_AcceptButton = 0x7f0400eb;
    public final static int Imgly_PESDK_Widget_ActionBar_Button_CancelButton = 0x7f0400ec;
    public final static int Imgly_PESDK_Widget_ActionBar_TabBar = 0x7f0400ed;
    public final static int Imgly_PESDK_Widget_ActionBar_TabBar_Tab = 0x7f0400ee;
    public final static int Imgly_PESDK_Widget_ActionBar_TabBar_Tabs = 0x7f0400ef;
    public final static int Imgly_PESDK_Widget_ActionBar_TitleAnimationContainer = 0x7f0400f0;
    public final static int Imgly_PESDK_Widget_ActionBar_TitleAnimationContainer_TitleItem = 0x7f0400f1;
    public final static int Imgly_PESDK_Widget_ActionBar_default_Button = 0x7f0400f2;
    /**
     * The ColorPicker leaves AlphaSlider, Background, ColorValueSlider and HueSlider have no
     * Widget_ColorPicker parent entry in attr. A separate Widget_default_ColorPicker exists at
     * 0x7f0400f9.
     */
    public final static int Imgly_PESDK_Widget_ColorPicker_AlphaSlider = 0x7f0400f3;
    public final static int Imgly_PESDK_Widget_ColorPicker_Background = 0x7f0400f4;
    public final static int Imgly_PESDK_Widget_ColorPicker_ColorValueSlider = 0x7f0400f5;
    public final static int Imgly_PESDK_Widget_ColorPicker_HueSlider = 0x7f0400f6;
    public final static int Imgly_PESDK_Widget_SeekSlider = 0x7f0400f7;
    public final static int Imgly_PESDK_Widget_SeekSliderContainer = 0x7f0400f8;
    public final static int Imgly_PESDK_Widget_default_ColorPicker = 0x7f0400f9;
    /**
     * The PESDK_default names, Item with Icon, Label, SelectOverlay and Value, plus OptionList,
     * sit directly under Imgly_PESDK, two levels above the panel-specific items.
     */
    public final static int Imgly_PESDK_default_Item = 0x7f0400fa;
    public final static int Imgly_PESDK_default_Item_Icon = 0x7f0400fb;
    public final static int Imgly_PESDK_default_Item_Label = 0x7f0400fc;
    public final static int Imgly_PESDK_default_Item_SelectOverlay = 0x7f0400fd;
    public final static int Imgly_PESDK_default_Item_Value = 0x7f0400fe;
    public final static int Imgly_PESDK_default_OptionList = 0x7f0400ff;
    /**
     * Four theme names close the consecutive block at 0x7f040103. They read Imgly_Theme..., the
     * reverse word order of the style names Theme_Imgly..., so a search by one spelling misses the
     * other.
     */
    public final static int Imgly_Theme = 0x7f040100;
    public final static int Imgly_Theme_NoFullscreen = 0x7f040101;
    public final static int Imgly_Theme_TopActionBar = 0x7f040102;
    public final static int Imgly_Theme_TopActionBar_NoFullscreen = 0x7f040103;
    /**
     * From here names are camelCase or lowercase, and values are no longer consecutive.
     * animateItems (0x7f04013c) is also the single element of styleable.HorizontalListView.
     */
    public final static int animateItems = 0x7f04013c;
    /**
     * borderRadius, 0x7f040189, is the single element of styleable.BorderRadius and is read there
     * through the index BorderRadius_borderRadius, which is 0.
     */
    public final static int borderRadius = 0x7f040189;
    /**
     * The imgly_*_color names run consecutively from 0x7f0403b1 to 0x7f0403e8, 56 entries. The
     * color class repeats these names with other values: for example, imgly_background_color is
     * 0x7f0403b4 here and 0x7f06008d in color.
     */
    public final static int imgly_actionBar_background_color = 0x7f0403b1;
    public final static int imgly_audio_selection_background_color = 0x7f0403b2;
    public final static int imgly_audio_selection_background_color_selected = 0x7f0403b3;
    public final static int imgly_background_color = 0x7f0403b4;
    public final static int imgly_brush_preview_background_color = 0x7f0403b5;
    public final static int imgly_button_color = 0x7f0403b6;
    public final static int imgly_button_color_disabled = 0x7f0403b7;
    public final static int imgly_button_color_pressed = 0x7f0403b8;
    public final static int imgly_camera_background_color = 0x7f0403b9;
    public final static int imgly_camera_footer_background_color = 0x7f0403ba;
    public final static int imgly_camera_header_background_color = 0x7f0403bb;
    public final static int imgly_camera_icon_color = 0x7f0403bc;
    public final static int imgly_camera_text_color = 0x7f0403bd;
    public final static int imgly_crop_icon_fill_color = 0x7f0403be;
    public final static int imgly_crop_icon_fill_color_active = 0x7f0403bf;
    public final static int imgly_dialog_background_color = 0x7f0403c0;
    public final static int imgly_editor_bounding_snap_indicator_color = 0x7f0403c1;
    public final static int imgly_editor_position_snap_indicator_color = 0x7f0403c2;
    public final static int imgly_editor_rotation_snap_indicator_color = 0x7f0403c3;
    public final static int imgly_editor_text_color = 0x7f0403c4;
    public final static int imgly_editor_text_color_secondary = 0x7f0403c5;
    public final static int imgly_giphy_sticker_resource_color = 0x7f0403c6;
    public final static int imgly_giphy_sticker_text_color = 0x7f0403c7;
    public final static int imgly_highlight_color = 0x7f0403c8;
    public final static int imgly_icon_border_color_active = 0x7f0403c9;
    public final static int imgly_icon_color = 0x7f0403ca;
    public final static int imgly_icon_color_active = 0x7f0403cb;
    public final static int imgly_icon_color_disabled = 0x7f0403cc;
    public final static int imgly_icon_color_on_canvas = 0x7f0403cd;
    public final static int imgly_icon_color_on_canvas_disabled = 0x7f0403ce;
    public final static int imgly_icon_color_secondary = 0x7f0403cf;
    public final static int imgly_optionToolBar_background_color = 0x7f0403d0;
    public final static int imgly_quickOptionToolBar_background_color = 0x7f0403d1;
    public final static int imgly_shuffle_icon_color = 0x7f0403d2;
    public final static int imgly_shuffle_icon_overlay_color = 0x7f0403d3;
    public final static int imgly_slider_background_color = 0x7f0403d4;
    public final static int imgly_slider_thumb_color = 0x7f0403d5;
    public final static int imgly_slider_thumb_color_disabled = 0x7f0403d6;
    public final static int imgly_slider_track_color = 0x7f0403d7;
    public final static int imgly_slider_track_color_progress = 0x7f0403d8;
    public final static int imgly_sticker_selection_background_color = 0x7f0403d9;
    public final static int imgly_text_color = 0x7f0403da;
    public final static int imgly_text_color_active = 0x7f0403db;
    public final static int imgly_text_input_background_color = 0x7f0403dc;
    public final static int imgly_text_on_image_background_color = 0x7f0403dd;
    public final static int imgly_text_on_image_color = 0x7f0403de;
    public final static int imgly_text_on_image_color_secondary = 0x7f0403df;
    public final static int imgly_thumb_handle_color = 0x7f0403e0;
    /**
     * imgly_thumb_handle_has_default_value sits among the color names and also has a twin in the
     * color class (0x7f0600eb). Both are plain ints, and nothing in this file records a resource
     * kind beyond the group they are in.
     */
    public final static int imgly_thumb_handle_has_default_value = 0x7f0403e1;
    public final static int imgly_thumb_handle_limit_reached_color = 0x7f0403e2;
    public final static int imgly_time_line_range_color = 0x7f0403e3;
    public final static int imgly_time_line_range_limit_reached_color = 0x7f0403e4;
    public final static int imgly_time_line_selected_area_color = 0x7f0403e5;
    public final static int imgly_tooltip_background_color = 0x7f0403e6;
    public final static int imgly_transform_background_color = 0x7f0403e7;
    public final static int imgly_transparent_color = 0x7f0403e8;
    /**
     * maxValue and minValue are elements 0 and 1 of styleable.SeekSlider. maxValue comes first
     * because the array is ascending and 0x7f0404e1 is smaller than 0x7f0404ee.
     */
    public final static int maxValue = 0x7f0404e1;
    public final static int minValue = 0x7f0404ee;
    /**
     * rangeBackgroundColor and selectedRangeBackgroundColor are SeekSlider elements 2 and 3.
     * Unlike the imgly_ colors above, neither name has a twin in the color class.
     */
    public final static int rangeBackgroundColor = 0x7f040576;
    public final static int selectedRangeBackgroundColor = 0x7f0405a9;
    /**
     * spanSize, 0x7f0405d5, is the only element of styleable.GridListView.
     */
    public final static int spanSize = 0x7f0405d5;
    /**
     * styleable.ImgLyTitleBar holds tabContent and styleable.ImgLyTabContent holds tabTitle. The
     * array names and attribute names do not echo each other, so match them by value: 0x7f040611
     * and 0x7f04062d.
     */
    public final static int tabContent = 0x7f040611;
    public final static int tabTitle = 0x7f04062d;
    /**
     * thumbDrawable, 0x7f04067b, is the largest attr value and therefore the last of the five
     * SeekSlider elements, at index 4.
     */
    public final static int thumbDrawable = 0x7f04067b;
  }

  /**
   * Color identifiers, each prefixed 0x7f06 and rising in declaration order. Most names come as a
   * base name plus a _light twin. Nothing in this class chooses between twins, so a caller gets
   * exactly the constant it names.
   */
  public final static class color {
    private color() {
    }

    /**
     * Pair example: imgly_actionBar_background_color is 0x7f060087 and its _light twin is
     * 0x7f060088. Twins are not always adjacent: imgly_button_color is 0x7f060091 and
     * imgly_button_color_light is 0x7f060094, with the _disabled pair between them.
     */
    public final static int imgly_actionBar_background_color = 0x7f060087;
    public final static int imgly_actionBar_background_color_light = 0x7f060088;
    public final static int imgly_audio_selection_background_color = 0x7f060089;
    public final static int imgly_audio_selection_background_color_light = 0x7f06008a;
    public final static int imgly_audio_selection_background_color_selected = 0x7f06008b;
    public final static int imgly_audio_selection_background_color_selected_light = 0x7f06008c;
    public final static int imgly_background_color = 0x7f06008d;
    public final static int imgly_background_color_light = 0x7f06008e;
    public final static int imgly_brush_preview_background_color = 0x7f06008f;
    public final static int imgly_brush_preview_background_color_light = 0x7f060090;
    public final static int imgly_button_color = 0x7f060091;
    public final static int imgly_button_color_disabled = 0x7f060092;
    public final static int imgly_button_color_disabled_light = 0x7f060093;
    public final static int imgly_button_color_light = 0x7f060094;
    public final static int imgly_button_color_pressed = 0x7f060095;
    public final static int imgly_button_color_pressed_light = 0x7f060096;
    public final static int imgly_camera_background_color = 0x7f060097;
    public final static int imgly_camera_background_color_light = 0x7f060098;
    public final static int imgly_camera_footer_background_color = 0x7f060099;
    public final static int imgly_camera_footer_background_color_light = 0x7f06009a;
    public final static int imgly_camera_header_background_color = 0x7f06009b;
    public final static int imgly_camera_header_background_color_light = 0x7f06009c;
    public final static int imgly_camera_icon_color = 0x7f06009d;
    public final static int imgly_camera_icon_color_light = 0x7f06009e;
    public final static int imgly_camera_text_color = 0x7f06009f;
    public final static int imgly_camera_text_color_light = 0x7f0600a0;
    public final static int imgly_crop_icon_fill_color = 0x7f0600a1;
    public final static int imgly_crop_icon_fill_color_active = 0x7f0600a2;
    public final static int imgly_crop_icon_fill_color_active_light = 0x7f0600a3;
    public final static int imgly_crop_icon_fill_color_light = 0x7f0600a4;
    /**
     * imgly_crop_mask_color has no _light twin and no same-named attr entry, so this color
     * constant is the only identifier under that name.
     */
    public final static int imgly_crop_mask_color = 0x7f0600a7;
    public final static int imgly_dialog_background_color = 0x7f0600a8;
    public final static int imgly_dialog_background_color_light = 0x7f0600a9;
    public final static int imgly_editor_bounding_snap_indicator_color = 0x7f0600aa;
    public final static int imgly_editor_bounding_snap_indicator_color_light = 0x7f0600ab;
    public final static int imgly_editor_position_snap_indicator_color = 0x7f0600ac;
    public final static int imgly_editor_position_snap_indicator_color_light = 0x7f0600ad;
    public final static int imgly_editor_rotation_snap_indicator_color = 0x7f0600ae;
    public final static int imgly_editor_rotation_snap_indicator_color_light = 0x7f0600af;
    public final static int imgly_editor_text_color = 0x7f0600b0;
    public final static int imgly_editor_text_color_light = 0x7f0600b1;
    public final static int imgly_editor_text_color_secondary = 0x7f0600b2;
    public final static int imgly_editor_text_color_secondary_light = 0x7f0600b3;
    /**
     * Neither of these two names has a _light twin, but both have same-named attr entries, at
     * 0x7f0403c6 and 0x7f0403c7.
     */
    public final static int imgly_giphy_sticker_resource_color = 0x7f0600b4;
    public final static int imgly_giphy_sticker_text_color = 0x7f0600b5;
    public final static int imgly_highlight_color = 0x7f0600b6;
    public final static int imgly_highlight_color_light = 0x7f0600b7;
    public final static int imgly_icon_border_color_active = 0x7f0600b8;
    public final static int imgly_icon_border_color_active_light = 0x7f0600b9;
    public final static int imgly_icon_color = 0x7f0600ba;
    public final static int imgly_icon_color_active = 0x7f0600bb;
    public final static int imgly_icon_color_active_light = 0x7f0600bc;
    public final static int imgly_icon_color_disabled = 0x7f0600bd;
    public final static int imgly_icon_color_disabled_light = 0x7f0600be;
    public final static int imgly_icon_color_light = 0x7f0600bf;
    public final static int imgly_icon_color_on_canvas = 0x7f0600c0;
    public final static int imgly_icon_color_on_canvas_disabled = 0x7f0600c1;
    public final static int imgly_icon_color_on_canvas_disabled_light = 0x7f0600c2;
    public final static int imgly_icon_color_on_canvas_light = 0x7f0600c3;
    public final static int imgly_icon_color_secondary = 0x7f0600c4;
    public final static int imgly_icon_color_secondary_light = 0x7f0600c5;
    /**
     * imgly_lable_color_states has neither a _light twin nor an attr counterpart. It must be
     * referenced with exactly this spelling.
     */
    public final static int imgly_lable_color_states = 0x7f0600c6;
    public final static int imgly_optionToolBar_background_color = 0x7f0600c7;
    public final static int imgly_optionToolBar_background_color_light = 0x7f0600c8;
    public final static int imgly_quickOptionToolBar_background_color = 0x7f0600c9;
    public final static int imgly_quickOptionToolBar_background_color_light = 0x7f0600ca;
    public final static int imgly_shuffle_icon_color = 0x7f0600cb;
    public final static int imgly_shuffle_icon_color_light = 0x7f0600cc;
    public final static int imgly_shuffle_icon_overlay_color = 0x7f0600cd;
    public final static int imgly_shuffle_icon_overlay_color_light = 0x7f0600ce;
    public final static int imgly_slider_background_color = 0x7f0600cf;
    public final static int imgly_slider_background_color_light = 0x7f0600d0;
    public final static int imgly_slider_thumb_color = 0x7f0600d1;
    public final static int imgly_slider_thumb_color_disabled = 0x7f0600d2;
    public final static int imgly_slider_thumb_color_disabled_light = 0x7f0600d3;
    public final static int imgly_slider_thumb_color_light = 0x7f0600d4;
    public final static int imgly_slider_track_color = 0x7f0600d5;
    public final static int imgly_slider_track_color_light = 0x7f0600d6;
    public final static int imgly_slider_track_color_progress = 0x7f0600d7;
    public final static int imgly_slider_track_color_progress_light = 0x7f0600d8;
    /**
     * The two imgly_sprite_handle_ names also stand alone, with no _light twin and no attr twin.
     * Together with the three names noted above, six color fields lack a _light partner.
     */
    public final static int imgly_sprite_handle_line_color = 0x7f0600d9;
    public final static int imgly_sprite_handle_thumb_color = 0x7f0600da;
    public final static int imgly_sticker_selection_background_color = 0x7f0600db;
    public final static int imgly_sticker_selection_background_color_light = 0x7f0600dc;
    public final static int imgly_text_color = 0x7f0600dd;
    public final static int imgly_text_color_active = 0x7f0600de;
    public final static int imgly_text_color_active_light = 0x7f0600df;
    public final static int imgly_text_color_light = 0x7f0600e0;
    public final static int imgly_text_input_background_color = 0x7f0600e1;
    public final static int imgly_text_input_background_color_light = 0x7f0600e2;
    public final static int imgly_text_on_image_background_color = 0x7f0600e3;
    public final static int imgly_text_on_image_background_color_light = 0x7f0600e4;
    public final static int imgly_text_on_image_color = 0x7f0600e5;
    public final static int imgly_text_on_image_color_light = 0x7f0600e6;
    public final static int imgly_text_on_image_color_secondary = 0x7f0600e7;
    public final static int imgly_text_on_image_color_secondary_light = 0x7f0600e8;
    public final static int imgly_thumb_handle_color = 0x7f0600e9;
    public final static int imgly_thumb_handle_color_light = 0x7f0600ea;
    public final static int imgly_thumb_handle_has_default_value = 0x7f0600eb;
    public final static int imgly_thumb_handle_has_default_value_light = 0x7f0600ec;
    public final static int imgly_thumb_handle_limit_reached_color = 0x7f0600ed;
    public final static int imgly_thumb_handle_limit_reached_color_light = 0x7f0600ee;
    public final static int imgly_time_line_range_color = 0x7f0600ef;
    public final static int imgly_time_line_range_color_light = 0x7f0600f0;
    public final static int imgly_time_line_range_limit_reached_color = 0x7f0600f1;
    public final static int imgly_time_line_range_limit_reached_color_light = 0x7f0600f2;
    public final static int imgly_time_line_selected_area_color = 0x7f0600f3;
    public final static int imgly_time_line_selected_area_color_light = 0x7f0600f4;
    public final static int imgly_tooltip_background_color = 0x7f0600f5;
    public final static int imgly_tooltip_background_color_light = 0x7f0600f6;
    public final static int imgly_transform_background_color = 0x7f0600f7;
    public final static int imgly_transform_background_color_light = 0x7f0600f8;
    public final static int imgly_transparent_color = 0x7f0600f9;
    public final static int imgly_transparent_color_light = 0x7f0600fa;
  }

  /**
   * Dimension identifiers, each prefixed 0x7f07 and rising in declaration order. There are no
   * _light twins and no same-named attr entries, so each field stands alone.
   */
  public final static class dimen {
    private dimen() {
    }

    /**
     * The container_item_ trio gives height, marginTop and width names under one prefix, at
     * 0x7f070065 to 0x7f070067. They are independent ints, and nothing here keeps the three
     * dimensions consistent with each other.
     */
    public final static int container_item_height = 0x7f070065;
    public final static int container_item_marginTop = 0x7f070066;
    public final static int container_item_width = 0x7f070067;
    /**
     * default_ names cover side padding, two preview heights, slider sizes and text size.
     * default_slider_ alone has four entries: bar height, handler radius, height and margin.
     */
    public final static int default_padding_side = 0x7f070069;
    public final static int default_preview_height = 0x7f07006a;
    public final static int default_preview_image_height = 0x7f07006b;
    public final static int default_slider_bar_height = 0x7f07006c;
    public final static int default_slider_handler_radius = 0x7f07006d;
    public final static int default_slider_height = 0x7f07006e;
    public final static int default_slider_margin = 0x7f07006f;
    public final static int default_text_size = 0x7f070070;
    /**
     * folder_list_ and quick_option_ margins come as left and right pairs with consecutive values:
     * 0x7f0700b3/0x7f0700b4 and 0x7f07034b/0x7f07034c.
     */
    public final static int folder_list_margin_left = 0x7f0700b3;
    public final static int folder_list_margin_right = 0x7f0700b4;
    /**
     * item_label_text_size (0x7f0700c1) is separate from default_text_size (0x7f070070). Using one
     * in place of the other compiles but resolves a different dimension.
     */
    public final static int item_label_text_size = 0x7f0700c1;
    public final static int quick_option_margin_left = 0x7f07034b;
    public final static int quick_option_margin_right = 0x7f07034c;
    /**
     * The small_option_container_ height and margin names are the last two dimensions, 0x7f07034f
     * and 0x7f070350.
     */
    public final static int small_option_container_height = 0x7f07034f;
    public final static int small_option_container_margin = 0x7f070350;
  }

  /**
   * View identifiers, each prefixed 0x7f0a. Unlike the other groups, declaration order does not
   * follow the numbers: actionBarTitleBox (0x7f0a007f) comes before acceptButton (0x7f0a005c).
   * Each value is its own literal, so moving lines changes nothing, and no two fields in this
   * group share a value.
   */
  public final static class IdResources {
    private IdResources() {
    }

    public final static int actionBarTitleBox = 0x7f0a007f;
    public final static int acceptButton = 0x7f0a005c;
    /**
     * agreeButton (0x7f0a00b9) and disagreeButton (0x7f0a0165) are distinct from acceptButton and
     * cancelButton. These four button ids are four different values.
     */
    public final static int agreeButton = 0x7f0a00b9;
    public final static int cancelButton = 0x7f0a00f9;
    /**
     * colorPicker and colorView are adjacent values, 0x7f0a011f and 0x7f0a0120. They are followed
     * by the three snake_case color_picker_ ids, alpha, hue and select, at 0x7f0a0121 to
     * 0x7f0a0123. Both naming styles must be typed exactly as declared.
     */
    public final static int colorPicker = 0x7f0a011f;
    public final static int colorView = 0x7f0a0120;
    public final static int color_picker_alpha = 0x7f0a0121;
    public final static int color_picker_hue = 0x7f0a0122;
    public final static int color_picker_select = 0x7f0a0123;
    /**
     * contentHolder, contentText and contentView share a prefix but are not declared together:
     * contentView (0x7f0a013c) appears further down, after image.
     */
    public final static int contentHolder = 0x7f0a0137;
    public final static int contentText = 0x7f0a013a;
    public final static int disagreeButton = 0x7f0a0165;
    public final static int draggerThumb = 0x7f0a0172;
    /**
     * Short names such as image, label, progress and spacer occur only in this group. The nested
     * class prefix is what makes a reference to them unambiguous.
     */
    public final static int image = 0x7f0a01da;
    public final static int contentView = 0x7f0a013c;
    public final static int imglyActionBar = 0x7f0a0225;
    public final static int itemOptionIcon = 0x7f0a0231;
    public final static int label = 0x7f0a023c;
    public final static int notificationBackground = 0x7f0a02ce;
    /**
     * optionBar and optionList are consecutive values, 0x7f0a02e5 and 0x7f0a02e6. quickOptionList,
     * at 0x7f0a030b, is a separate id.
     */
    public final static int optionBar = 0x7f0a02e5;
    public final static int optionList = 0x7f0a02e6;
    /**
     * progress, progressBar and progressView are consecutive values, 0x7f0a0305 to 0x7f0a0307, but
     * the latter two are declared far below, after titleText.
     */
    public final static int progress = 0x7f0a0305;
    public final static int quickOptionList = 0x7f0a030b;
    public final static int rootView = 0x7f0a0323;
    /**
     * textInputField (0x7f0a03a0) is declared before seekBarContainer and seekBarSlider
     * (0x7f0a033e, 0x7f0a033f), although its value is higher than both.
     */
    public final static int rv_text_colors = 0x7f0a0330;
    public final static int textInputField = 0x7f0a03a0;
    public final static int seekBarContainer = 0x7f0a033e;
    public final static int seekBarSlider = 0x7f0a033f;
    public final static int spacer = 0x7f0a0368;
    public final static int tabBar = 0x7f0a0383;
    public final static int tabList = 0x7f0a0387;
    /**
     * titleText (0x7f0a0432) and toolPanelContainer (0x7f0a0436) hold the two highest view ids.
     * editorTitle, the last field declared, has a much lower value, 0x7f0a0183.
     */
    public final static int titleText = 0x7f0a0432;
    public final static int progressBar = 0x7f0a0306;
    public final static int progressView = 0x7f0a0307;
    public final static int selected_overlay = 0x7f0a0342;
    public final static int toolPanelContainer = 0x7f0a0436;
    public final static int editorTitle = 0x7f0a0183;
  }

  /**
   * Drawable identifiers, each prefixed 0x7f08 and rising in declaration order. Many icons come in
   * families that share a stem, such as a bare name plus _active and _normal, _enabled and
   * _disabled, or _normal, _pressed and _disabled. Each member is a separate int, and nothing in
   * this class ties a bare name to its variants.
   */
  public final static class drawable {
    private drawable() {
    }

    /**
     * imgly_broken_or_missing_file has the lowest drawable value, 0x7f08023b.
     */
    public final static int imgly_broken_or_missing_file = 0x7f08023b;
    /**
     * The imgly_button family is the bare name plus click_overlay, disabled, normal and pressed,
     * at five consecutive values from 0x7f08023c to 0x7f080240.
     */
    public final static int imgly_button = 0x7f08023c;
    public final static int imgly_button_click_overlay = 0x7f08023d;
    public final static int imgly_button_disabled = 0x7f08023e;
    public final static int imgly_button_normal = 0x7f08023f;
    public final static int imgly_button_pressed = 0x7f080240;
    public final static int imgly_dialog_background = 0x7f080250;
    /**
     * Icon names split into generic imgly_icon_* and imgly_icon_option_* forms. Several actions
     * exist in both forms with different values and different word order, for example
     * imgly_icon_horizontal_flip (0x7f08028a) and imgly_icon_option_flip_horizontal (0x7f0802b3).
     */
    public final static int imgly_icon_add = 0x7f080276;
    public final static int imgly_icon_back = 0x7f080277;
    /**
     * imgly_icon_bgremoval (0x7f080278) and imgly_icon_remove_bg (0x7f080310) are two distinct
     * drawables. imgly_icon_option_bgremoval has its own three-member family.
     */
    public final static int imgly_icon_bgremoval = 0x7f080278;
    public final static int imgly_icon_cancel = 0x7f08027d;
    public final static int imgly_icon_color_picker = 0x7f08027e;
    public final static int imgly_icon_color_selected = 0x7f08027f;
    public final static int imgly_icon_confirm = 0x7f080280;
    /**
     * imgly_icon_default_color_bg and _fill form a bg/fill pair. The same split appears for four
     * more option icons: selected brush color, sticker color, text background color and text
     * color.
     */
    public final static int imgly_icon_default_color_bg = 0x7f080282;
    public final static int imgly_icon_default_color_fill = 0x7f080283;
    public final static int imgly_icon_delete = 0x7f080284;
    public final static int imgly_icon_download = 0x7f080285;
    public final static int imgly_icon_edit = 0x7f080286;
    public final static int imgly_icon_horizontal_flip = 0x7f08028a;
    public final static int imgly_icon_item_options = 0x7f08028c;
    /**
     * Three mute names exist: imgly_icon_mute_unmute, imgly_icon_muted and imgly_icon_unmuted. The
     * last is declared far below at 0x7f080346.
     */
    public final static int imgly_icon_mute_unmute = 0x7f08028d;
    public final static int imgly_icon_muted = 0x7f08028e;
    public final static int imgly_icon_option_add = 0x7f08028f;
    /**
     * Eight option icons have bare, _active and _normal entries at three consecutive values:
     * align_resize, bgremoval, flip_horizontal, flip_vertical, magic, opacity, rotate_left and
     * rotate_right. For example, align_resize uses 0x7f080299, 0x7f08029a and 0x7f08029b.
     */
    public final static int imgly_icon_option_align_resize = 0x7f080299;
    public final static int imgly_icon_option_align_resize_active = 0x7f08029a;
    public final static int imgly_icon_option_align_resize_normal = 0x7f08029b;
    public final static int imgly_icon_option_bgremoval = 0x7f08029f;
    public final static int imgly_icon_option_bgremoval_active = 0x7f0802a0;
    public final static int imgly_icon_option_bgremoval_normal = 0x7f0802a1;
    /**
     * imgly_icon_option_bring_to_front is separate from the imgly_icon_to_front family, whose
     * bare, _disabled and _enabled entries sit at 0x7f080333 to 0x7f080335.
     */
    public final static int imgly_icon_option_bring_to_front = 0x7f0802a8;
    public final static int imgly_icon_option_color_pipette = 0x7f0802ac;
    public final static int imgly_icon_option_flip_horizontal = 0x7f0802b3;
    public final static int imgly_icon_option_flip_horizontal_active = 0x7f0802b4;
    public final static int imgly_icon_option_flip_horizontal_normal = 0x7f0802b5;
    public final static int imgly_icon_option_flip_vertical = 0x7f0802b6;
    public final static int imgly_icon_option_flip_vertical_active = 0x7f0802b7;
    public final static int imgly_icon_option_flip_vertical_normal = 0x7f0802b8;
    public final static int imgly_icon_option_magic = 0x7f0802d4;
    public final static int imgly_icon_option_magic_active = 0x7f0802d5;
    public final static int imgly_icon_option_magic_normal = 0x7f0802d6;
    public final static int imgly_icon_option_opacity = 0x7f0802d7;
    public final static int imgly_icon_option_opacity_active = 0x7f0802d8;
    public final static int imgly_icon_option_opacity_normal = 0x7f0802d9;
    public final static int imgly_icon_option_rotate_left = 0x7f0802db;
    public final static int imgly_icon_option_rotate_left_active = 0x7f0802dc;
    public final static int imgly_icon_option_rotate_left_normal = 0x7f0802dd;
    public final static int imgly_icon_option_rotate_right = 0x7f0802de;
    public final static int imgly_icon_option_rotate_right_active = 0x7f0802df;
    public final static int imgly_icon_option_rotate_right_normal = 0x7f0802e0;
    public final static int imgly_icon_option_selected_brush_color_bg = 0x7f0802e4;
    public final static int imgly_icon_option_selected_brush_color_fill = 0x7f0802e5;
    public final static int imgly_icon_option_sprite_duration = 0x7f0802ee;
    public final static int imgly_icon_option_sticker_color_bg = 0x7f0802f2;
    public final static int imgly_icon_option_sticker_color_fill = 0x7f0802f3;
    public final static int imgly_icon_option_text_background_color_bg = 0x7f0802fd;
    public final static int imgly_icon_option_text_background_color_fill = 0x7f0802fe;
    public final static int imgly_icon_option_text_color_bg = 0x7f0802ff;
    public final static int imgly_icon_option_text_color_fill = 0x7f080300;
    /**
     * imgly_icon_option_undo (0x7f080304) is separate from the imgly_icon_undo family (0x7f080343
     * to 0x7f080345).
     */
    public final static int imgly_icon_option_undo = 0x7f080304;
    /**
     * imgly_icon_pause, imgly_icon_play, imgly_icon_play_pause and imgly_icon_play_pause_option
     * are four separate values; the last three are consecutive.
     */
    public final static int imgly_icon_pause = 0x7f080308;
    public final static int imgly_icon_photoroll = 0x7f080309;
    public final static int imgly_icon_play = 0x7f08030a;
    public final static int imgly_icon_play_pause = 0x7f08030b;
    public final static int imgly_icon_play_pause_option = 0x7f08030c;
    /**
     * imgly_icon_redo with _disabled and _enabled follows the same three-value shape as
     * imgly_icon_undo and imgly_icon_to_front. In each trio the bare name has the lowest value.
     */
    public final static int imgly_icon_redo = 0x7f08030d;
    public final static int imgly_icon_redo_disabled = 0x7f08030e;
    public final static int imgly_icon_redo_enabled = 0x7f08030f;
    public final static int imgly_icon_remove_bg = 0x7f080310;
    public final static int imgly_icon_replace = 0x7f080311;
    public final static int imgly_icon_reset = 0x7f080312;
    public final static int imgly_icon_restore_bg = 0x7f080313;
    public final static int imgly_icon_save = 0x7f080315;
    public final static int imgly_icon_save_compat = 0x7f080316;
    public final static int imgly_icon_straighten = 0x7f08031e;
    public final static int imgly_icon_to_front = 0x7f080333;
    public final static int imgly_icon_to_front_disabled = 0x7f080334;
    public final static int imgly_icon_to_front_enabled = 0x7f080335;
    /**
     * The tool icons run consecutively from 0x7f080336 (adjust) to 0x7f080342 (video_composition),
     * thirteen entries. Their names often echo a string title, such as imgly_icon_tool_brush and
     * pesdk_brush_title_name, but no code here links the two.
     */
    public final static int imgly_icon_tool_adjust = 0x7f080336;
    public final static int imgly_icon_tool_audio = 0x7f080337;
    public final static int imgly_icon_tool_brush = 0x7f080338;
    public final static int imgly_icon_tool_filters = 0x7f080339;
    public final static int imgly_icon_tool_focus = 0x7f08033a;
    public final static int imgly_icon_tool_frame = 0x7f08033b;
    public final static int imgly_icon_tool_overlay = 0x7f08033c;
    public final static int imgly_icon_tool_sticker = 0x7f08033d;
    public final static int imgly_icon_tool_text = 0x7f08033e;
    public final static int imgly_icon_tool_text_design = 0x7f08033f;
    public final static int imgly_icon_tool_transform = 0x7f080340;
    public final static int imgly_icon_tool_trim = 0x7f080341;
    public final static int imgly_icon_tool_video_composition = 0x7f080342;
    public final static int imgly_icon_undo = 0x7f080343;
    public final static int imgly_icon_undo_disabled = 0x7f080344;
    public final static int imgly_icon_undo_enabled = 0x7f080345;
    public final static int imgly_icon_unmuted = 0x7f080346;
    public final static int imgly_icon_vertical_flip = 0x7f080347;
    /**
     * imgly_item_activatable_border and imgly_item_border are distinct. imgly_item_folder_overlay
     * has _active and _normal variants at 0x7f08034d and 0x7f08034e.
     */
    public final static int imgly_item_activatable_border = 0x7f080349;
    public final static int imgly_item_border = 0x7f08034a;
    public final static int imgly_item_color_overlay = 0x7f08034b;
    public final static int imgly_item_folder_overlay = 0x7f08034c;
    public final static int imgly_item_folder_overlay_active = 0x7f08034d;
    public final static int imgly_item_folder_overlay_normal = 0x7f08034e;
    public final static int imgly_item_select = 0x7f08034f;
    public final static int imgly_item_underline = 0x7f080356;
    public final static int imgly_list_item_label_background = 0x7f080359;
    /**
     * The imgly_list_thumb family is the bare name plus _handle, _normal and _pressed, consecutive
     * from 0x7f08035a to 0x7f08035d.
     */
    public final static int imgly_list_thumb = 0x7f08035a;
    public final static int imgly_list_thumb_handle = 0x7f08035b;
    public final static int imgly_list_thumb_normal = 0x7f08035c;
    public final static int imgly_list_thumb_pressed = 0x7f08035d;
    /**
     * The slider drawables are background and progress, followed by a thumb family with _disabled,
     * _normal and _pressed, all consecutive from 0x7f0803a7 to 0x7f0803ac.
     */
    public final static int imgly_slider_background = 0x7f0803a7;
    public final static int imgly_slider_progress = 0x7f0803a8;
    public final static int imgly_slider_thumb = 0x7f0803a9;
    public final static int imgly_slider_thumb_disabled = 0x7f0803aa;
    public final static int imgly_slider_thumb_normal = 0x7f0803ab;
    public final static int imgly_slider_thumb_pressed = 0x7f0803ac;
    /**
     * The two imgly_transparent_identity_ drawables hold the highest drawable values, 0x7f08044c
     * and 0x7f08044d.
     */
    public final static int imgly_transparent_identity_alpha_slider = 0x7f08044c;
    public final static int imgly_transparent_identity_color_item = 0x7f08044d;
  }

  /**
   * String identifiers, each prefixed 0x7f13 and rising in declaration order. The names fall into
   * app_name, pesdk_ and vesdk_ groups. Each int only identifies a string; no text is stored in
   * this class.
   */
  public final static class string {
    private string() {
    }

    /**
     * app_name has the lowest string value, 0x7f130021, well below the pesdk_ block that starts at
     * 0x7f130176.
     */
    public final static int app_name = 0x7f130021;
    /**
     * Each tool has a pesdk_<tool>_title_name string, for example adjustments at 0x7f130176 and
     * brush at 0x7f13017e. The tool segment is spelled as declared, including textDesign in
     * camelCase.
     */
    public final static int pesdk_adjustments_title_name = 0x7f130176;
    public final static int pesdk_brush_title_name = 0x7f13017e;
    /**
     * The pesdk_common_button_ names cover flipH, flipV, redo and undo at four consecutive values,
     * 0x7f130184 to 0x7f130187.
     */
    public final static int pesdk_common_button_flipH = 0x7f130184;
    public final static int pesdk_common_button_flipV = 0x7f130185;
    public final static int pesdk_common_button_redo = 0x7f130186;
    public final static int pesdk_common_button_undo = 0x7f130187;
    public final static int pesdk_common_remove_bg = 0x7f130188;
    /**
     * The pesdk_common_title_ names, 18 entries, run consecutively from 0x7f130189 to 0x7f13019a.
     * colorPicker sits inside the run at 0x7f13018c, between blueColor and goldColor, rather than
     * after the colors.
     */
    public final static int pesdk_common_title_aquamarinColor = 0x7f130189;
    public final static int pesdk_common_title_blackColor = 0x7f13018a;
    public final static int pesdk_common_title_blueColor = 0x7f13018b;
    public final static int pesdk_common_title_colorPicker = 0x7f13018c;
    public final static int pesdk_common_title_goldColor = 0x7f13018d;
    public final static int pesdk_common_title_grayColor = 0x7f13018e;
    public final static int pesdk_common_title_greenColor = 0x7f13018f;
    public final static int pesdk_common_title_lightBlueColor = 0x7f130190;
    public final static int pesdk_common_title_oliveColor = 0x7f130191;
    public final static int pesdk_common_title_orangeColor = 0x7f130192;
    public final static int pesdk_common_title_orchidColor = 0x7f130193;
    public final static int pesdk_common_title_pinkColor = 0x7f130194;
    public final static int pesdk_common_title_pipettableColor = 0x7f130195;
    public final static int pesdk_common_title_purpleColor = 0x7f130196;
    public final static int pesdk_common_title_redColor = 0x7f130197;
    public final static int pesdk_common_title_transparentColor = 0x7f130198;
    public final static int pesdk_common_title_whiteColor = 0x7f130199;
    public final static int pesdk_common_title_yellowColor = 0x7f13019a;
    /**
     * The pesdk_editor_ strings span 0x7f13019b to 0x7f1301b6 and include button labels, alert
     * titles and texts, and progress texts. For closing, there is one title name,
     * closeEditorAlert, but two text names, closeImageEditorAlert and closeVideoEditorAlert.
     */
    public final static int pesdk_editor_accept = 0x7f13019b;
    public final static int pesdk_editor_button_closeEditorAlertCancelation = 0x7f13019c;
    public final static int pesdk_editor_button_closeEditorAlertConfirmation = 0x7f13019d;
    public final static int pesdk_editor_button_somethingWentWrongCloseEditor = 0x7f13019e;
    public final static int pesdk_editor_cancel = 0x7f13019f;
    /**
     * The _cancel and _ok names use compositionToShort, while the text and title names use
     * compositionTooShort. Each field must be referenced with its own spelling.
     */
    public final static int pesdk_editor_compositionToShort_cancel = 0x7f1301a0;
    public final static int pesdk_editor_compositionToShort_ok = 0x7f1301a1;
    /**
     * goto_settings has four parts, cancel, message, ok and title, at four consecutive values from
     * 0x7f1301a2 to 0x7f1301a5.
     */
    public final static int pesdk_editor_goto_settings_cancel = 0x7f1301a2;
    public final static int pesdk_editor_goto_settings_message = 0x7f1301a3;
    public final static int pesdk_editor_goto_settings_ok = 0x7f1301a4;
    public final static int pesdk_editor_goto_settings_title = 0x7f1301a5;
    public final static int pesdk_editor_save = 0x7f1301a6;
    public final static int pesdk_editor_text_closeImageEditorAlert = 0x7f1301a7;
    public final static int pesdk_editor_text_closeVideoEditorAlert = 0x7f1301a8;
    public final static int pesdk_editor_text_compositionTooShort = 0x7f1301a9;
    /**
     * Progress texts come in two pairs, export and load, each with a plain and an Unknown variant,
     * at 0x7f1301aa to 0x7f1301ad.
     */
    public final static int pesdk_editor_text_exportProgress = 0x7f1301aa;
    public final static int pesdk_editor_text_exportProgressUnknown = 0x7f1301ab;
    public final static int pesdk_editor_text_loadProgress = 0x7f1301ac;
    public final static int pesdk_editor_text_loadProgressUnknown = 0x7f1301ad;
    public final static int pesdk_editor_text_somethingWentWrongAlert = 0x7f1301ae;
    public final static int pesdk_editor_text_videoTooShortAlert = 0x7f1301af;
    public final static int pesdk_editor_title_closeEditorAlert = 0x7f1301b0;
    public final static int pesdk_editor_title_compositionTooShort = 0x7f1301b1;
    public final static int pesdk_editor_title_mainMenu = 0x7f1301b2;
    public final static int pesdk_editor_title_name = 0x7f1301b3;
    public final static int pesdk_editor_title_somethingWentWrongAlert = 0x7f1301b4;
    public final static int pesdk_editor_title_videoTooShortAlert = 0x7f1301b5;
    /**
     * pesdk_editor_write_permission_denied, 0x7f1301b6, is the last editor string.
     */
    public final static int pesdk_editor_write_permission_denied = 0x7f1301b6;
    /**
     * The remaining tool title strings resume at wider spacing: filter is 0x7f130206, focus
     * 0x7f13020c and frame 0x7f130216.
     */
    public final static int pesdk_filter_title_name = 0x7f130206;
    public final static int pesdk_focus_title_name = 0x7f13020c;
    public final static int pesdk_frame_title_name = 0x7f130216;
    public final static int pesdk_overlay_title_name = 0x7f13022a;
    public final static int pesdk_sticker_title_name = 0x7f13023b;
    public final static int pesdk_textDesign_title_name = 0x7f130259;
    public final static int pesdk_text_title_name = 0x7f13026b;
    public final static int pesdk_transform_title_name = 0x7f130272;
    /**
     * The vesdk_ strings, titles for audio composition, video composition and video trim, hold the
     * highest string values, up to 0x7f13029f.
     */
    public final static int vesdk_audio_composition_title_name = 0x7f130295;
    public final static int vesdk_video_composition_title_name = 0x7f13029e;
    public final static int vesdk_video_trim_title_name = 0x7f13029f;
  }

  /**
   * Each int[] here lists attr values, and each index constant named Array_attr gives that attr's
   * position in its array, so styleable.X[styleable.X_y] equals attr.y. The arrays hold literals
   * rather than references to attr fields, so a changed attr value must also be changed here.
   * Unlike the int fields, the arrays are not compile-time constants; callers read them at run
   * time instead of copying them.
   */
  public final static class styleable {
    private styleable() {
    }

    /**
     * Each of the five single-element arrays uses index 0 for its one entry. For example,
     * BorderRadius[BorderRadius_borderRadius] is BorderRadius[0], which is 0x7f040189, the value
     * of attr.borderRadius.
     */
    public final static int BorderRadius_borderRadius = 0;

    /**
     * GridListView[GridListView_spanSize] is GridListView[0], which is 0x7f0405d5, the value of
     * attr.spanSize.
     */
    public final static int GridListView_spanSize = 0;

    /**
     * HorizontalListView[HorizontalListView_animateItems] is element 0, 0x7f04013c, the value of
     * attr.animateItems.
     */
    public final static int HorizontalListView_animateItems = 0;

    /**
     * ImgLyTabContent[ImgLyTabContent_tabTitle] is element 0, 0x7f04062d, the value of
     * attr.tabTitle.
     */
    public final static int ImgLyTabContent_tabTitle = 0;

    /**
     * ImgLyTitleBar[ImgLyTitleBar_tabContent] is element 0, 0x7f040611, the value of
     * attr.tabContent.
     */
    public final static int ImgLyTitleBar_tabContent = 0;

    /**
     * SeekSlider indices 0 to 4 follow the array's ascending values: maxValue 0x7f0404e1, minValue
     * 0x7f0404ee, rangeBackgroundColor 0x7f040576, selectedRangeBackgroundColor 0x7f0405a9 and
     * thumbDrawable 0x7f04067b. Trace: SeekSlider[SeekSlider_maxValue] is SeekSlider[0], which is
     * 0x7f0404e1, the value of attr.maxValue.
     */
    public final static int SeekSlider_maxValue = 0;
    /**
     * An index must stay below its array's length. SeekSlider has five entries, so valid indices
     * are 0 to 4, and Java throws ArrayIndexOutOfBoundsException for any other.
     */
    public final static int SeekSlider_minValue = 1;
    public final static int SeekSlider_rangeBackgroundColor = 2;
    public final static int SeekSlider_selectedRangeBackgroundColor = 3;
    /**
     * Inserting an attribute into SeekSlider before an existing one shifts every later element.
     * Each index constant after the insertion point must then be raised by one in the same change.
     */
    public final static int SeekSlider_thumbDrawable = 4;

    /**
     * Holds the literal 0x7f040189 rather than a reference to attr.borderRadius. The two must
     * match for BorderRadius_borderRadius to address the intended attribute.
     */
    public static final int[] BorderRadius = {
        0x7f040189
    };
    public static final int[] GridListView = {
        0x7f0405d5
    };
    public static final int[] HorizontalListView = {
        0x7f04013c
    };
    public static final int[] ImgLyTabContent = {
        0x7f04062d
    };
    public static final int[] ImgLyTitleBar = {
        0x7f040611
    };
    /**
     * Five elements in ascending numeric order, one per SeekSlider_ index above. Reordering them
     * without renumbering the indices would make, for example, SeekSlider_minValue read a
     * different attribute.
     */
    public static final int[] SeekSlider = {
        0x7f0404e1, 0x7f0404ee, 0x7f040576, 0x7f0405a9, 0x7f04067b
    };
  }

  /**
   * Layout identifiers, each prefixed 0x7f0d and rising in declaration order. By name prefix they
   * group into activity, list-item, option-list, panel, popup and widget layouts.
   */
  public final static class layout {
    private layout() {
    }

    /**
     * imgly_activity_photo_editor is the only activity layout here and has the lowest layout
     * value, 0x7f0d0069.
     */
    public final static int imgly_activity_photo_editor = 0x7f0d0069;
    /**
     * The imgly_list_item_* layouts run from 0x7f0d006b to 0x7f0d0082: activatable option, color,
     * color pipette, folder, option, quick option, space and tool. Their names parallel item style
     * names such as Imgly_PESDK_Editor_Panel_Option_ActivatableOptionItem, but nothing here links
     * a layout to a style.
     */
    public final static int imgly_list_item_activatable_option = 0x7f0d006b;
    public final static int imgly_list_item_color = 0x7f0d006d;
    public final static int imgly_list_item_color_pipette = 0x7f0d006e;
    public final static int imgly_list_item_folder = 0x7f0d0074;
    public final static int imgly_list_item_option = 0x7f0d0079;
    public final static int imgly_list_item_quick_option = 0x7f0d007c;
    public final static int imgly_list_item_space = 0x7f0d007d;
    public final static int imgly_list_item_tool = 0x7f0d0082;
    public final static int imgly_option_list = 0x7f0d0084;
    /**
     * The three panel layouts, for color, menu and text design, sit at 0x7f0d0087, 0x7f0d008d and
     * 0x7f0d0094.
     */
    public final static int imgly_panel_tool_color = 0x7f0d0087;
    public final static int imgly_panel_tool_menu = 0x7f0d008d;
    public final static int imgly_panel_tool_text_design = 0x7f0d0094;
    /**
     * The popup layouts are activity spinner, confirm dialog and error dialog. The confirm and
     * error layouts have adjacent values, 0x7f0d009b and 0x7f0d009c.
     */
    public final static int imgly_popup_activity_spinner = 0x7f0d0099;
    public final static int imgly_popup_confirm_dialog = 0x7f0d009b;
    public final static int imgly_popup_error_dialog = 0x7f0d009c;
    /**
     * The widget action bar and its tab, tabs and title layouts take four consecutive values,
     * 0x7f0d009d to 0x7f0d00a0. The color picker and slider layouts follow at 0x7f0d00a1 and
     * 0x7f0d00a2, the highest layout values.
     */
    public final static int imgly_widget_actionbar = 0x7f0d009d;
    public final static int imgly_widget_actionbar_tab = 0x7f0d009e;
    public final static int imgly_widget_actionbar_tabs = 0x7f0d009f;
    public final static int imgly_widget_actionbar_title = 0x7f0d00a0;
    public final static int imgly_widget_color_picker = 0x7f0d00a1;
    public final static int imgly_widget_slider = 0x7f0d00a2;
  }

  /**
   * Style identifiers, each prefixed 0x7f14. Names below Imgly_PESDK repeat the attr names with
   * different values, and style adds parent entries that attr does not have, such as
   * Imgly_PESDK_Camera_UI_Footer_Button. The style and attr lists are therefore different lengths
   * and cannot be paired by position.
   */
  public final static class style {
    private style() {
    }

    /**
     * Same name as attr.Imgly, but with the value 0x7f140138 instead of 0x7f040000. Passing a
     * style constant where an attr constant is expected still compiles, because both are int.
     */
    public final static int Imgly = 0x7f140138;
    public final static int Imgly_PESDK = 0x7f140139;
    public final static int Imgly_PESDK_Button = 0x7f14013a;
    public final static int Imgly_PESDK_Camera = 0x7f14013b;
    public final static int Imgly_PESDK_Camera_CameraPreview = 0x7f14013c;
    public final static int Imgly_PESDK_Camera_CameraPreview_Focus = 0x7f14013d;
    public final static int Imgly_PESDK_Camera_CameraPreview_Surface = 0x7f14013e;
    public final static int Imgly_PESDK_Camera_UI = 0x7f14013f;
    public final static int Imgly_PESDK_Camera_UI_Footer = 0x7f140140;
    /**
     * A parent entry that only style has: Imgly_PESDK_Camera_UI_Footer_Button (0x7f140141) sits
     * between Footer and its FilterButton, GalleryButton and ShutterButton children.
     */
    public final static int Imgly_PESDK_Camera_UI_Footer_Button = 0x7f140141;
    public final static int Imgly_PESDK_Camera_UI_Footer_Button_FilterButton = 0x7f140142;
    public final static int Imgly_PESDK_Camera_UI_Footer_Button_GalleryButton = 0x7f140143;
    public final static int Imgly_PESDK_Camera_UI_Footer_Button_ShutterButton = 0x7f140144;
    public final static int Imgly_PESDK_Camera_UI_Footer_Container = 0x7f140145;
    public final static int Imgly_PESDK_Camera_UI_Footer_ExpandableContainer = 0x7f140146;
    public final static int Imgly_PESDK_Camera_UI_Footer_ExpandableContainer_FilterList = 0x7f140147;
    /**
     * Imgly_PESDK_Camera_UI_Footer_SeekSlider, at 0x7f140148, exists here beside its Transparent
     * child. attr declares only the child.
     */
    public final static int Imgly_PESDK_Camera_UI_Footer_SeekSlider = 0x7f140148;
    public final static int Imgly_PESDK_Camera_UI_Footer_SeekSlider_Transparent = 0x7f140149;
    public final static int Imgly_PESDK_Camera_UI_Header = 0x7f14014a;
    public final static int Imgly_PESDK_Camera_UI_Header_Button = 0x7f14014b;
    public final static int Imgly_PESDK_Camera_UI_Header_Button_FlashButton = 0x7f14014c;
    public final static int Imgly_PESDK_Camera_UI_Header_Button_FlashButton_Icon = 0x7f14014d;
    public final static int Imgly_PESDK_Camera_UI_Header_Button_FlashButton_Label = 0x7f14014e;
    public final static int Imgly_PESDK_Camera_UI_Header_Button_HDRButton = 0x7f14014f;
    public final static int Imgly_PESDK_Camera_UI_Header_Button_SwitchCameraButton = 0x7f140150;
    public final static int Imgly_PESDK_Editor = 0x7f140151;
    public final static int Imgly_PESDK_Editor_Activity = 0x7f140152;
    public final static int Imgly_PESDK_Editor_Activity_ActionBar = 0x7f140153;
    public final static int Imgly_PESDK_Editor_Activity_ActionBar_BottomActionBar = 0x7f140154;
    public final static int Imgly_PESDK_Editor_Activity_ActionBar_TopActionBar = 0x7f140155;
    public final static int Imgly_PESDK_Editor_Activity_Preview = 0x7f140156;
    public final static int Imgly_PESDK_Editor_Activity_Preview_BottomActionBar = 0x7f140157;
    public final static int Imgly_PESDK_Editor_Activity_Preview_TopActionBar = 0x7f140158;
    public final static int Imgly_PESDK_Editor_Activity_Progress = 0x7f140159;
    public final static int Imgly_PESDK_Editor_Activity_ToolPanelContainer = 0x7f14015a;
    public final static int Imgly_PESDK_Editor_Activity_ToolPanelContainer_BottomActionBar = 0x7f14015b;
    public final static int Imgly_PESDK_Editor_Activity_ToolPanelContainer_TopActionBar = 0x7f14015c;
    public final static int Imgly_PESDK_Editor_Panel = 0x7f14015d;
    public final static int Imgly_PESDK_Editor_Panel_Adjust = 0x7f14015e;
    public final static int Imgly_PESDK_Editor_Panel_Adjust_SeekSlider = 0x7f14015f;
    public final static int Imgly_PESDK_Editor_Panel_Adjust_SmallOptionList = 0x7f140160;
    /**
     * Imgly_PESDK_Editor_Panel_Audio, 0x7f140161, is another parent found only in style. In style,
     * the Audio category item names therefore have a named parent entry.
     */
    public final static int Imgly_PESDK_Editor_Panel_Audio = 0x7f140161;
    public final static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryIconItem = 0x7f140162;
    public final static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryIconItem_Border = 0x7f140163;
    public final static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryIconItem_Icon = 0x7f140164;
    public final static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryIconItem_Label = 0x7f140165;
    public final static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryItem = 0x7f140166;
    public final static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryItem_Border = 0x7f140167;
    public final static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryItem_Icon = 0x7f140168;
    public final static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryItem_Label = 0x7f140169;
    public final static int Imgly_PESDK_Editor_Panel_AudioComposition = 0x7f14016a;
    public final static int Imgly_PESDK_Editor_Panel_AudioComposition_AudioOverlaySlider = 0x7f14016b;
    public final static int Imgly_PESDK_Editor_Panel_AudioComposition_SeekSlider = 0x7f14016c;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery = 0x7f14016d;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVertical = 0x7f14016e;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVertical_Container = 0x7f14016f;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVerticalItem = 0x7f140170;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVerticalItem_Artist = 0x7f140171;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVerticalItem_Duration = 0x7f140172;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVerticalItem_Label = 0x7f140173;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_Expandable = 0x7f140174;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_Expandable_BottomActionBar = 0x7f140175;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_Expandable_TopActionBar = 0x7f140176;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_OptionList = 0x7f140177;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_Thumb = 0x7f140178;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_VideoLibraryGrid = 0x7f140179;
    public final static int Imgly_PESDK_Editor_Panel_AudioGallery_VideoLibraryGrid_Container = 0x7f14017a;
    public final static int Imgly_PESDK_Editor_Panel_Brush = 0x7f14017b;
    public final static int Imgly_PESDK_Editor_Panel_Brush_SeekSlider = 0x7f14017c;
    public final static int Imgly_PESDK_Editor_Panel_Brush_SmallOptionList = 0x7f14017d;
    public final static int Imgly_PESDK_Editor_Panel_Color = 0x7f14017e;
    public final static int Imgly_PESDK_Editor_Panel_Color_ColorItem = 0x7f14017f;
    public final static int Imgly_PESDK_Editor_Panel_Color_ColorItem_Background = 0x7f140180;
    public final static int Imgly_PESDK_Editor_Panel_Color_ColorItem_Icon = 0x7f140181;
    public final static int Imgly_PESDK_Editor_Panel_Color_ColorItem_SelectOverlay = 0x7f140182;
    public final static int Imgly_PESDK_Editor_Panel_Color_ColorPicker = 0x7f140183;
    public final static int Imgly_PESDK_Editor_Panel_Color_ColorPipetteItem = 0x7f140184;
    public final static int Imgly_PESDK_Editor_Panel_Color_ColorPipetteItem_Border = 0x7f140185;
    public final static int Imgly_PESDK_Editor_Panel_Color_ColorPipetteItem_Icon = 0x7f140186;
    public final static int Imgly_PESDK_Editor_Panel_Filter = 0x7f140187;
    public final static int Imgly_PESDK_Editor_Panel_Filter_FilterItem = 0x7f140188;
    public final static int Imgly_PESDK_Editor_Panel_Filter_FilterItem_Border = 0x7f140189;
    public final static int Imgly_PESDK_Editor_Panel_Filter_FilterItem_Icon = 0x7f14018a;
    public final static int Imgly_PESDK_Editor_Panel_Filter_FilterItem_Label = 0x7f14018b;
    public final static int Imgly_PESDK_Editor_Panel_Filter_SeekSlider = 0x7f14018c;
    public final static int Imgly_PESDK_Editor_Panel_Focus = 0x7f14018d;
    public final static int Imgly_PESDK_Editor_Panel_Focus_OptionContainer = 0x7f14018e;
    public final static int Imgly_PESDK_Editor_Panel_Focus_SeekSlider = 0x7f14018f;
    public final static int Imgly_PESDK_Editor_Panel_Font = 0x7f140190;
    public final static int Imgly_PESDK_Editor_Panel_Font_Expandable = 0x7f140191;
    public final static int Imgly_PESDK_Editor_Panel_Font_Expandable_BottomActionBar = 0x7f140192;
    public final static int Imgly_PESDK_Editor_Panel_Font_Expandable_TopActionBar = 0x7f140193;
    public final static int Imgly_PESDK_Editor_Panel_Font_FontItem = 0x7f140194;
    public final static int Imgly_PESDK_Editor_Panel_Font_FontItem_Label = 0x7f140195;
    public final static int Imgly_PESDK_Editor_Panel_Font_FontItem_Text = 0x7f140196;
    public final static int Imgly_PESDK_Editor_Panel_Font_FontVertical = 0x7f140197;
    public final static int Imgly_PESDK_Editor_Panel_Font_FontVertical_Container = 0x7f140198;
    public final static int Imgly_PESDK_Editor_Panel_Font_FontVerticalItem = 0x7f140199;
    public final static int Imgly_PESDK_Editor_Panel_Font_FontVerticalItem_Label = 0x7f14019a;
    public final static int Imgly_PESDK_Editor_Panel_Font_FontVerticalItem_Text = 0x7f14019b;
    public final static int Imgly_PESDK_Editor_Panel_Font_OptionList = 0x7f14019c;
    public final static int Imgly_PESDK_Editor_Panel_Font_Thumb = 0x7f14019d;
    public final static int Imgly_PESDK_Editor_Panel_Frame = 0x7f14019e;
    public final static int Imgly_PESDK_Editor_Panel_Frame_FrameItem = 0x7f14019f;
    public final static int Imgly_PESDK_Editor_Panel_Frame_FrameItem_Icon = 0x7f1401a0;
    public final static int Imgly_PESDK_Editor_Panel_Frame_FrameItem_Label = 0x7f1401a1;
    public final static int Imgly_PESDK_Editor_Panel_Frame_FrameItem_NoneIcon = 0x7f1401a2;
    public final static int Imgly_PESDK_Editor_Panel_Frame_FrameOption = 0x7f1401a3;
    public final static int Imgly_PESDK_Editor_Panel_Frame_OptionList = 0x7f1401a4;
    public final static int Imgly_PESDK_Editor_Panel_Frame_SeekSlider = 0x7f1401a5;
    public final static int Imgly_PESDK_Editor_Panel_Frame_SmallOptionList = 0x7f1401a6;
    public final static int Imgly_PESDK_Editor_Panel_Menu = 0x7f1401a7;
    public final static int Imgly_PESDK_Editor_Panel_Menu_OptionList = 0x7f1401a8;
    public final static int Imgly_PESDK_Editor_Panel_Menu_SmallOptionList = 0x7f1401a9;
    public final static int Imgly_PESDK_Editor_Panel_Option = 0x7f1401aa;
    public final static int Imgly_PESDK_Editor_Panel_Option_ActivatableOptionItem = 0x7f1401ab;
    public final static int Imgly_PESDK_Editor_Panel_Option_OptionItem = 0x7f1401ac;
    public final static int Imgly_PESDK_Editor_Panel_Option_OptionItem_Icon = 0x7f1401ad;
    public final static int Imgly_PESDK_Editor_Panel_Option_OptionItem_Label = 0x7f1401ae;
    public final static int Imgly_PESDK_Editor_Panel_Overlay = 0x7f1401af;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_BlendModeItem = 0x7f1401b0;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_BlendModeItem_Label = 0x7f1401b1;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_ModeContainer = 0x7f1401b2;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_ModeList = 0x7f1401b3;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem = 0x7f1401b4;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Border = 0x7f1401b5;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Icon = 0x7f1401b6;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Label = 0x7f1401b7;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Overlay = 0x7f1401b8;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Overlay_Icon = 0x7f1401b9;
    public final static int Imgly_PESDK_Editor_Panel_Overlay_SeekSlider = 0x7f1401ba;
    public final static int Imgly_PESDK_Editor_Panel_SmallOptionItem = 0x7f1401bb;
    public final static int Imgly_PESDK_Editor_Panel_SmallOptionItem_Icon = 0x7f1401bc;
    /**
     * This parent entry, 0x7f1401bd, exists only in style. attr declares only its four leaves.
     */
    public final static int Imgly_PESDK_Editor_Panel_Soundstripe = 0x7f1401bd;
    public final static int Imgly_PESDK_Editor_Panel_Soundstripe_Empty = 0x7f1401be;
    public final static int Imgly_PESDK_Editor_Panel_Soundstripe_Error = 0x7f1401bf;
    public final static int Imgly_PESDK_Editor_Panel_Soundstripe_Retry = 0x7f1401c0;
    public final static int Imgly_PESDK_Editor_Panel_Soundstripe_SearchBox = 0x7f1401c1;
    public final static int Imgly_PESDK_Editor_Panel_SpriteDuration = 0x7f1401c2;
    public final static int Imgly_PESDK_Editor_Panel_SpriteDuration_SmallOptionList = 0x7f1401c3;
    public final static int Imgly_PESDK_Editor_Panel_SpriteDuration_TrimSpriteSlider = 0x7f1401c4;
    public final static int Imgly_PESDK_Editor_Panel_Sticker = 0x7f1401c5;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_Expandable = 0x7f1401c6;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_Expandable_BottomActionBar = 0x7f1401c7;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_Expandable_Grid = 0x7f1401c8;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_Expandable_Thumb = 0x7f1401c9;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_Expandable_TopActionBar = 0x7f1401ca;
    /**
     * This parent, 0x7f1401cb, is likewise style-only. Its Empty, Error, Retry and SearchBox
     * leaves follow at consecutive values.
     */
    public final static int Imgly_PESDK_Editor_Panel_Sticker_Giphy = 0x7f1401cb;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_Giphy_Empty = 0x7f1401cc;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_Giphy_Error = 0x7f1401cd;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_Giphy_Retry = 0x7f1401ce;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_Giphy_SearchBox = 0x7f1401cf;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_OptionList = 0x7f1401d0;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_SeekSlider = 0x7f1401d1;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_SmallOptionList = 0x7f1401d2;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_StickerCategoryItem = 0x7f1401d3;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_StickerCategoryItem_Icon = 0x7f1401d4;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_StickerCategoryItem_Label = 0x7f1401d5;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_StickerItem = 0x7f1401d6;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_StickerItem_Icon = 0x7f1401d7;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_StickerItem_Label = 0x7f1401d8;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_StickerOption = 0x7f1401d9;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_StickerUploadItem = 0x7f1401da;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_StickerUploadItem_Icon = 0x7f1401db;
    public final static int Imgly_PESDK_Editor_Panel_Sticker_StickerUploadItem_Label = 0x7f1401dc;
    public final static int Imgly_PESDK_Editor_Panel_Text = 0x7f1401dd;
    public final static int Imgly_PESDK_Editor_Panel_Text_InputField = 0x7f1401de;
    public final static int Imgly_PESDK_Editor_Panel_Text_OptionList = 0x7f1401df;
    public final static int Imgly_PESDK_Editor_Panel_Text_SmallOptionList = 0x7f1401e0;
    public final static int Imgly_PESDK_Editor_Panel_Text_TextOptions = 0x7f1401e1;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign = 0x7f1401e2;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_ColorItem = 0x7f1401e3;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_ColorItem_Icon = 0x7f1401e4;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_ColorList = 0x7f1401e5;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_InputField = 0x7f1401e6;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_OptionList = 0x7f1401e7;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_SmallOptionList = 0x7f1401e8;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_TextDesignItem = 0x7f1401e9;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_TextDesignItem_Border = 0x7f1401ea;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_TextDesignItem_Icon = 0x7f1401eb;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_TextDesignItem_Overlay = 0x7f1401ec;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_TextDesignItem_Overlay_Icon = 0x7f1401ed;
    public final static int Imgly_PESDK_Editor_Panel_TextDesign_TextOptions = 0x7f1401ee;
    public final static int Imgly_PESDK_Editor_Panel_Tool = 0x7f1401ef;
    public final static int Imgly_PESDK_Editor_Panel_Tool_FolderItem = 0x7f1401f0;
    public final static int Imgly_PESDK_Editor_Panel_Tool_FolderItem_Border = 0x7f1401f1;
    public final static int Imgly_PESDK_Editor_Panel_Tool_FolderItem_Icon = 0x7f1401f2;
    public final static int Imgly_PESDK_Editor_Panel_Tool_FolderItem_Label = 0x7f1401f3;
    public final static int Imgly_PESDK_Editor_Panel_Tool_ToolItem = 0x7f1401f4;
    public final static int Imgly_PESDK_Editor_Panel_Tool_ToolItem_Icon = 0x7f1401f5;
    public final static int Imgly_PESDK_Editor_Panel_Tool_ToolItem_Label = 0x7f1401f6;
    public final static int Imgly_PESDK_Editor_Panel_Transform = 0x7f1401f7;
    /**
     * Imgly_PESDK_Editor_Panel_Transform_Button (0x7f1401f8) gives Flip and Rotate a shared parent
     * in style only. Transform_CropItem_Overlay, at 0x7f1401ff, is a similar style-only entry.
     */
    public final static int Imgly_PESDK_Editor_Panel_Transform_Button = 0x7f1401f8;
    public final static int Imgly_PESDK_Editor_Panel_Transform_Button_Flip = 0x7f1401f9;
    public final static int Imgly_PESDK_Editor_Panel_Transform_Button_Rotate = 0x7f1401fa;
    public final static int Imgly_PESDK_Editor_Panel_Transform_CropItem = 0x7f1401fb;
    public final static int Imgly_PESDK_Editor_Panel_Transform_CropItem_Border = 0x7f1401fc;
    public final static int Imgly_PESDK_Editor_Panel_Transform_CropItem_Icon = 0x7f1401fd;
    public final static int Imgly_PESDK_Editor_Panel_Transform_CropItem_Label = 0x7f1401fe;
    public final static int Imgly_PESDK_Editor_Panel_Transform_CropItem_Overlay = 0x7f1401ff;
    public final static int Imgly_PESDK_Editor_Panel_Transform_CropItem_Overlay_Icon = 0x7f140200;
    public final static int Imgly_PESDK_Editor_Panel_Transform_Slider = 0x7f140201;
    /**
     * Imgly_PESDK_Editor_Panel_Video, 0x7f140202, is a style-only parent for the video category
     * items.
     */
    public final static int Imgly_PESDK_Editor_Panel_Video = 0x7f140202;
    public final static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryIconItem = 0x7f140203;
    public final static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryIconItem_Border = 0x7f140204;
    public final static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryIconItem_Icon = 0x7f140205;
    public final static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryIconItem_Label = 0x7f140206;
    public final static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryItem = 0x7f140207;
    public final static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryItem_Border = 0x7f140208;
    public final static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryItem_Icon = 0x7f140209;
    public final static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryItem_Label = 0x7f14020a;
    public final static int Imgly_PESDK_Editor_Panel_VideoComposition = 0x7f14020b;
    public final static int Imgly_PESDK_Editor_Panel_VideoComposition_VideoItem = 0x7f14020c;
    public final static int Imgly_PESDK_Editor_Panel_VideoComposition_VideoItem_Holder = 0x7f14020d;
    public final static int Imgly_PESDK_Editor_Panel_VideoComposition_VideoItem_Icon = 0x7f14020e;
    public final static int Imgly_PESDK_Editor_Panel_VideoLibrary = 0x7f14020f;
    public final static int Imgly_PESDK_Editor_Panel_VideoLibrary_Expandable = 0x7f140210;
    public final static int Imgly_PESDK_Editor_Panel_VideoLibrary_OptionList = 0x7f140211;
    public final static int Imgly_PESDK_Editor_Panel_VideoLibrary_Thumb = 0x7f140212;
    /**
     * Imgly_PESDK_Editor_Panel_VideoTrim, 0x7f140213, has no child names, like its attr twin.
     */
    public final static int Imgly_PESDK_Editor_Panel_VideoTrim = 0x7f140213;
    /**
     * Imgly_PESDK_Editor_Panel_default, 0x7f140214, is a style-only parent of
     * Panel_default_OptionContainer.
     */
    public final static int Imgly_PESDK_Editor_Panel_default = 0x7f140214;
    public final static int Imgly_PESDK_Editor_Panel_default_OptionContainer = 0x7f140215;
    public final static int Imgly_PESDK_Editor_Popup = 0x7f140216;
    public final static int Imgly_PESDK_Editor_Popup_Brush = 0x7f140217;
    public final static int Imgly_PESDK_Editor_Popup_Brush_BrushPreview = 0x7f140218;
    public final static int Imgly_PESDK_Editor_Popup_Brush_BrushToolPreview = 0x7f140219;
    /**
     * Popup_Button is a style-only parent for Agree and Disagree. Confirm_Button (0x7f140220) and
     * Error_Button (0x7f140228) are further style-only parents.
     */
    public final static int Imgly_PESDK_Editor_Popup_Button = 0x7f14021a;
    public final static int Imgly_PESDK_Editor_Popup_Button_Agree = 0x7f14021b;
    public final static int Imgly_PESDK_Editor_Popup_Button_Disagree = 0x7f14021c;
    public final static int Imgly_PESDK_Editor_Popup_ButtonContainer = 0x7f14021d;
    public final static int Imgly_PESDK_Editor_Popup_Confirm = 0x7f14021e;
    public final static int Imgly_PESDK_Editor_Popup_Confirm_Background = 0x7f14021f;
    public final static int Imgly_PESDK_Editor_Popup_Confirm_Button = 0x7f140220;
    public final static int Imgly_PESDK_Editor_Popup_Confirm_Button_Agree = 0x7f140221;
    public final static int Imgly_PESDK_Editor_Popup_Confirm_ButtonContainer = 0x7f140222;
    public final static int Imgly_PESDK_Editor_Popup_Confirm_Text = 0x7f140223;
    public final static int Imgly_PESDK_Editor_Popup_Confirm_Title = 0x7f140224;
    public final static int Imgly_PESDK_Editor_Popup_Confirm_default_Background = 0x7f140225;
    public final static int Imgly_PESDK_Editor_Popup_Error = 0x7f140226;
    public final static int Imgly_PESDK_Editor_Popup_Error_Background = 0x7f140227;
    public final static int Imgly_PESDK_Editor_Popup_Error_Button = 0x7f140228;
    public final static int Imgly_PESDK_Editor_Popup_Error_Button_Agree = 0x7f140229;
    public final static int Imgly_PESDK_Editor_Popup_Error_ButtonContainer = 0x7f14022a;
    public final static int Imgly_PESDK_Editor_Popup_Error_Text = 0x7f14022b;
    public final static int Imgly_PESDK_Editor_Popup_Error_Title = 0x7f14022c;
    public final static int Imgly_PESDK_Editor_Popup_Progress = 0x7f14022d;
    public final static int Imgly_PESDK_Editor_Popup_Progress_ProgressBar = 0x7f14022e;
    public final static int Imgly_PESDK_Editor_Popup_Progress_Value = 0x7f14022f;
    public final static int Imgly_PESDK_SeekSlider = 0x7f140230;
    public final static int Imgly_PESDK_SeekSlider_Transparent = 0x7f140231;
    /**
     * Imgly_PESDK_Widget (0x7f140232), Widget_ActionBar_Button (0x7f140234) and Widget_ColorPicker
     * (0x7f14023d) are parents that exist only in style.
     */
    public final static int Imgly_PESDK_Widget = 0x7f140232;
    public final static int Imgly_PESDK_Widget_ActionBar = 0x7f140233;
    public final static int Imgly_PESDK_Widget_ActionBar_Button = 0x7f140234;
    public final static int Imgly_PESDK_Widget_ActionBar_Button_AcceptButton = 0x7f140235;
    public final static int Imgly_PESDK_Widget_ActionBar_Button_CancelButton = 0x7f140236;
    public final static int Imgly_PESDK_Widget_ActionBar_TabBar = 0x7f140237;
    public final static int Imgly_PESDK_Widget_ActionBar_TabBar_Tab = 0x7f140238;
    public final static int Imgly_PESDK_Widget_ActionBar_TabBar_Tabs = 0x7f140239;
    public final static int Imgly_PESDK_Widget_ActionBar_TitleAnimationContainer = 0x7f14023a;
    public final static int Imgly_PESDK_Widget_ActionBar_TitleAnimationContainer_TitleItem = 0x7f14023b;
    public final static int Imgly_PESDK_Widget_ActionBar_default_Button = 0x7f14023c;
    public final static int Imgly_PESDK_Widget_ColorPicker = 0x7f14023d;
    public final static int Imgly_PESDK_Widget_ColorPicker_AlphaSlider = 0x7f14023e;
    public final static int Imgly_PESDK_Widget_ColorPicker_Background = 0x7f14023f;
    public final static int Imgly_PESDK_Widget_ColorPicker_ColorValueSlider = 0x7f140240;
    public final static int Imgly_PESDK_Widget_ColorPicker_HueSlider = 0x7f140241;
    public final static int Imgly_PESDK_Widget_SeekSlider = 0x7f140242;
    public final static int Imgly_PESDK_Widget_SeekSliderContainer = 0x7f140243;
    public final static int Imgly_PESDK_Widget_default_ColorPicker = 0x7f140244;
    /**
     * Imgly_PESDK_default, 0x7f140245, is the parent of the default item and option list names.
     * Its OptionList child, at 0x7f14024b, is the last Imgly_PESDK style.
     */
    public final static int Imgly_PESDK_default = 0x7f140245;
    public final static int Imgly_PESDK_default_Item = 0x7f140246;
    public final static int Imgly_PESDK_default_Item_Icon = 0x7f140247;
    public final static int Imgly_PESDK_default_Item_Label = 0x7f140248;
    public final static int Imgly_PESDK_default_Item_SelectOverlay = 0x7f140249;
    public final static int Imgly_PESDK_default_Item_Value = 0x7f14024a;
    public final static int Imgly_PESDK_default_OptionList = 0x7f14024b;
    /**
     * Theme names start with Theme_Imgly, the reverse word order of the attr names, and include
     * Light and DayNight families that attr has no names for. Values jump from 0x7f14024b to
     * 0x7f140365.
     */
    public final static int Theme_Imgly = 0x7f140365;
    /**
     * The Light family is declared before DayNight but holds higher values: 0x7f14036a to
     * 0x7f14036d versus 0x7f140366 to 0x7f140369. Each value is a literal, so declaration order
     * has no effect.
     */
    public final static int Theme_Imgly_Light = 0x7f14036a;
    public final static int Theme_Imgly_Light_NoFullscreen = 0x7f14036b;
    public final static int Theme_Imgly_Light_TopActionBar = 0x7f14036c;
    public final static int Theme_Imgly_Light_TopActionBar_NoFullscreen = 0x7f14036d;
    /**
     * Each theme family has the same four variants, base, NoFullscreen, TopActionBar and
     * TopActionBar_NoFullscreen, matching the four attr theme names in suffix.
     */
    public final static int Theme_Imgly_DayNight = 0x7f140366;
    public final static int Theme_Imgly_DayNight_NoFullscreen = 0x7f140367;
    public final static int Theme_Imgly_DayNight_TopActionBar = 0x7f140368;
    public final static int Theme_Imgly_DayNight_TopActionBar_NoFullscreen = 0x7f140369;
    /**
     * The plain Theme_Imgly variants are split: Theme_Imgly is declared first at 0x7f140365, while
     * its NoFullscreen and TopActionBar variants hold the three highest style values, 0x7f14036e
     * to 0x7f140370.
     */
    public final static int Theme_Imgly_NoFullscreen = 0x7f14036e;
    public final static int Theme_Imgly_TopActionBar = 0x7f14036f;
    public final static int Theme_Imgly_TopActionBar_NoFullscreen = 0x7f140370;
  }
}
