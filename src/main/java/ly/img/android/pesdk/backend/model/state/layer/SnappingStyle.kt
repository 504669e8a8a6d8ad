package ly.img.android.pesdk.backend.model.state.layer

import ly.img.android.R

/**
 * Style that will be used by a [SnappingHelper]
 */
object SnappingStyle {

  /** The color of the snapping indicator line for position snapping */
  @JvmField var posSnapLineColorAttr = R.attr.imgly_editor_position_snap_indicator_color
  /** The color of the snapping indicator line for rotation snapping */
  @JvmField var rotationSnapLineColorAttr = R.attr.imgly_editor_rotation_snap_indicator_color
  /** The color of the snapping indicator line for bounds snapping */
  @JvmField var boundingBoxSnapLineColorAttr = R.attr.imgly_editor_bounding_snap_indicator_color

}
