package ly.img.android.pesdk.ui.sticker.custom

import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * Listener that is informed about the selection of a sticker inside a
 * [ly.img.android.pesdk.ui.sticker.custom.CustomStickersFragment].
 */
public interface CustomStickerSelectedListener {

  /**
   * This is called when a custom sticker was selected and got an [ImageSource] which is a
   * representation of the sticker.
   */
  public fun onStickerSelected(stickerSource: ImageSource)
}
