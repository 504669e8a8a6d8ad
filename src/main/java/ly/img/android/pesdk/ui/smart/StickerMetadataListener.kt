package ly.img.android.pesdk.ui.smart

/**
 * Interface for providing metadata to stickers.
 */
public interface StickerMetadataListener {

  /**
   * Metadata arrives as string key/value pairs, one value per key.
   */
  public fun setMetadata(metadata: Map<String, String>)
}
