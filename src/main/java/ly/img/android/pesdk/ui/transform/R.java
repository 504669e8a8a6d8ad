package ly.img.android.pesdk.ui.transform;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int fillColor = 2130969401;
    public static final int strokeColor = 2130970107;

    private attr() {
    }
  }

  public static final class color {
    public static final int imgly_crop_item_fill_color_states = 2131099813;
    public static final int imgly_crop_item_line_color_states = 2131099814;

    private color() {
    }
  }

  public static final class dimen {
    public static final int transform_SliderBar_button_width = 2131166054;
    public static final int transform_SliderBar_height = 2131166055;
    public static final int transform_SliderBar_width = 2131166056;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int imgly_icon_custom_crop;
    public static final int imgly_icon_horizontal_flip_transform;
    public static final int imgly_icon_rotate;
    public static final int imgly_icon_swap = 2131231519;
    public static final int imgly_icon_swap_active = 2131231520;
    public static final int imgly_icon_swap_normal = 2131231521;

    static {
      imgly_icon_custom_crop = 2131231361;
      imgly_icon_horizontal_flip_transform = 2131231371;
      imgly_icon_rotate = 2131231508;
    }

    private drawable() {
    }
  }

  public static final class id {
    public static final int aspectImage;
    public static final int buttonHorizontalFlip;
    public static final int buttonRotateCCW;
    public static final int contentHolder;
    public static final int icon;
    public static final int label;
    public static final int rootView = 2131362595;
    public static final int selected_shuffle = 2131362627;
    public static final int slider;

    static {
      aspectImage = 2131361991;
      buttonHorizontalFlip = 2131362025;
      buttonRotateCCW = 2131362028;
      contentHolder = 2131362103;
      icon = 2131362260;
      label = 2131362364;
      slider = 2131362654;
    }

    private id() {
    }
  }

  public static final class layout {
    public static final int imgly_list_item_crop;
    public static final int imgly_list_item_crop_mask;
    public static final int imgly_list_item_crop_toggle;
    public static final int imgly_panel_tool_transform;

    static {
      imgly_list_item_crop = 2131558511;
      imgly_list_item_crop_mask = 2131558512;
      imgly_list_item_crop_toggle = 2131558513;
      imgly_panel_tool_transform = 2131558551;
    }

    private layout() {
    }
  }

  public static final class string {
    public static final int pesdk_transform_button_circleCropMask;
    public static final int pesdk_transform_button_freeCrop;
    public static final int pesdk_transform_button_resetCrop;
    public static final int pesdk_transform_button_squareCrop;
    public static final int pesdk_transform_title_name;

    static {
      pesdk_transform_button_circleCropMask = 2131952238;
      pesdk_transform_button_freeCrop = 2131952239;
      pesdk_transform_button_resetCrop = 2131952240;
      pesdk_transform_button_squareCrop = 2131952241;
      pesdk_transform_title_name = 2131952242;
    }

    private string() {
    }
  }

  public static final class style {
    public static final int Imgly_PESDK_Editor_Panel_Transform = 2132017655;
    public static final int Imgly_PESDK_Editor_Panel_Transform_Button_Flip = 2132017657;
    public static final int Imgly_PESDK_Editor_Panel_Transform_Button_Rotate = 2132017658;
    public static final int Imgly_PESDK_Editor_Panel_Transform_CropItem = 2132017659;
    public static final int Imgly_PESDK_Editor_Panel_Transform_CropItem_Border = 2132017660;
    public static final int Imgly_PESDK_Editor_Panel_Transform_CropItem_Icon = 2132017661;
    public static final int Imgly_PESDK_Editor_Panel_Transform_CropItem_Label = 2132017662;
    public static final int Imgly_PESDK_Editor_Panel_Transform_CropItem_Overlay_Icon = 2132017664;
    public static final int Imgly_PESDK_Editor_Panel_Transform_Slider = 2132017665;

    private style() {
    }
  }

  public static final class styleable {
    public static final int CropAspectView_fillColor;
    public static final int CropAspectView_strokeColor;
    public static final int[] CropAspectView;

    static {
      CropAspectView_fillColor = 0;
      CropAspectView_strokeColor = 1;
      CropAspectView = new int[]{2130969401, 2130970107};
    }

    private styleable() {
    }
  }
}
