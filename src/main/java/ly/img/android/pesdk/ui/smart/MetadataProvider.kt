package ly.img.android.pesdk.ui.smart

/** Used to provide metadata to [StickerMetadataListener] */
public interface MetadataProvider {

  /**
   * Receives the metadata this provider supplies; the property is non-null, so a listener is
   * always present.
   */
  public var stickerMetadataListener: StickerMetadataListener
}
