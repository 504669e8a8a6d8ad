package ly.img.android.pesdk.backend.model

/**
 * 安卓配置
 */
object AndroidConfiguration {

  /**
   * Use the Android 13 gallery picker.
   */
  var useAndroid13GalleryPicker: Boolean = true

  /**
   * Whether the `POST_NOTIFICATIONS` permission should be asked for.
   */
  var askNotificationPermission: Boolean = true
}
