package ly.img.android;

public final class R {

  private R() {
  }

  public static final class id {
    public static final int confirmCancelDialogId = 2131362086;
    public static final int confirmDialogId = 2131362087;
    public static final int editorImageView = 2131362178;
    public static final int glGroundView = 2131362242;

    private id() {
    }
  }

  public static final class array {
    public static final int imgly_empty_array = 2130903048;
    public static final int imgly_operation_adjustment = 2130903049;
    public static final int imgly_operation_cropmask = 2130903050;
    public static final int imgly_operation_filter = 2130903051;
    public static final int imgly_operation_focus = 2130903052;
    public static final int imgly_operation_layer = 2130903053;
    public static final int imgly_operation_load = 2130903054;
    public static final int imgly_operation_save = 2130903055;
    public static final int imgly_operation_segmentation = 2130903056;
    public static final int imgly_operation_show = 2130903057;
    public static final int imgly_operation_watermark = 2130903058;
    public static final int imgly_operator_export_stack = 2130903059;
    public static final int imgly_operator_stack = 2130903060;

    private array() {
    }
  }

  public static final class attr {
    public static final int imgly_background_color = 2130969524;
    public static final int imgly_editor_bounding_snap_indicator_color = 2130969537;
    public static final int imgly_editor_position_snap_indicator_color = 2130969538;
    public static final int imgly_editor_rotation_snap_indicator_color = 2130969539;
    public static final int imgly_icon_color_disabled = 2130969548;
    public static final int imgly_transform_background_color = 2130969575;

    private attr() {
    }
  }

  public static final class color {
    public static final int imgly_background_color = 2131099789;
    public static final int imgly_crop_mask_color = 2131099815;
    public static final int imgly_editor_bounding_snap_indicator_color = 2131099818;
    public static final int imgly_editor_position_snap_indicator_color = 2131099820;
    public static final int imgly_editor_rotation_snap_indicator_color = 2131099822;
    public static final int imgly_sprite_handle_line_color = 2131099865;
    public static final int imgly_sprite_handle_thumb_color = 2131099866;
    public static final int imgly_transform_background_color = 2131099895;

    private color() {
    }
  }

  public static final class drawable {
    public static final int imgly_broken_or_missing_file = 2131231291;
    public static final int imgly_dct_table_lut = 2131231308;
    public static final int imgly_filter_preview_photo = 2131231313;
    public static final int imgly_icon_wait = 2131231560;
    public static final int imgly_layer_element_color_pipette = 2131231575;
    public static final int imgly_layer_element_color_pipette_mask = 2131231576;
    public static final int imgly_transparent_identity = 2131231819;
    public static final int imgly_transparent_identity_image_bg = 2131231822;

    private drawable() {
    }
  }

  public static final class string {
    public static final int imgly_hour_unit = 2131951746;
    public static final int imgly_micros_unit = 2131951747;
    public static final int imgly_millis_unit = 2131951748;
    public static final int imgly_minute_unit = 2131951749;
    public static final int imgly_nanos_unit = 2131951750;
    public static final int imgly_no_gallery_found = 2131951751;
    public static final int imgly_pesdk_license_path = 2131951752;
    public static final int imgly_pesdk_module_package = 2131951753;
    public static final int imgly_second_unit = 2131951754;
    public static final int imgly_unknown_source_from_gallery = 2131951849;
    public static final int imgly_vesdk_license_path = 2131951850;

    private string() {
    }
  }
}
