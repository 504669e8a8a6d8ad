/*
 * Reads what the source URI in LoadSettings holds, once per URI, and keeps the result: the source
 * type, the decoded image or video source, and the displayed size. loadSourceInfo clears the
 * fields, decodes the source according to product and scheme, then dispatches SOURCE_INFO, plus
 * SOURCE_IS_BROKEN when nothing usable was found. The notify methods report later steps of
 * decoding. UNKNOWN means no read has finished yet.
 */
package ly.img.android.pesdk.backend.model.state;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.decoder.VideoSource;
import ly.img.android.pesdk.backend.model.ImageSize;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

/**
 * What the editor found at the source of {@link LoadSettings}: an image, a video or a broken
 * source, with its size. Read again whenever the source changes, once the editor is ready.
 */
public class LoadState extends ImglyState {

  public static final class Event {
    private Event() {}

    public static final String SOURCE_INFO = "LoadState.SOURCE_INFO";
    public static final String SOURCE_PRELOADED = "LoadState.SOURCE_PRELOADED";
    public static final String SOURCE_IS_BROKEN = "LoadState.SOURCE_IS_BROKEN";
  }

  /**
   * UNKNOWN holds only before the first read; BROKEN can also be set after a later decoding
   * failure.
   */
  public enum SourceType {
    UNKNOWN,
    BROKEN,
    IMAGE,
    VIDEO
  }

  private SourceType sourceType = SourceType.UNKNOWN;
  @Nullable
  private ImageSource imageSource = null;
  @Nullable
  private VideoSource videoSource = null;
  private ImageSize sourceSize = ImageSize.ZERO;
  @Nullable
  private Uri loadedUri = null;

  public LoadState() {
    super();
  }

  @NonNull
  public SourceType getSourceType() {
    return sourceType;
  }

  @Nullable
  public ImageSource getImageSource() {
    return imageSource;
  }

  @Nullable
  public VideoSource getVideoSource() {
    return videoSource;
  }

  /** The size of the source as shown (its rotation applied); ZERO until the info is read. */
  @NonNull
  public ImageSize getSourceSize() {
    return sourceSize;
  }

  public boolean isSourceInfoReady() {
    return sourceType != SourceType.UNKNOWN;
  }

  public boolean isSourceBroken() {
    return sourceType == SourceType.BROKEN;
  }

  public void loadSourceInfo() {
    loadSourceInfo(null);
  }

  /**
   * Reads the type and size of the source that LoadSettings names, unless that source is already
   * read, and tells it with SOURCE_INFO (and SOURCE_IS_BROKEN when it can't be decoded).
   */
  public synchronized void loadSourceInfo(@Nullable EditorShowState showState) {
    Uri uri = getStateModel(LoadSettings.class).getSource();
    // With no source set, the fields stay as they are. The same URI is read only once, and BROKEN
    // also counts as ready, so a broken URI is not read again until a different URI is set.
    if (uri == null || (uri.equals(loadedUri) && isSourceInfoReady())) {
      return;
    }
    loadedUri = uri;
    imageSource = null;
    videoSource = null;
    sourceSize = ImageSize.ZERO;
    // BROKEN is the starting value, and each branch upgrades it only when decoding succeeds.
    sourceType = SourceType.BROKEN;

    // "vesdk".equalsIgnoreCase is false for a URI without a scheme, so such a URI takes the image
    // path unless the product is VESDK.
    boolean isVideo = getProduct() == IMGLYProduct.VESDK || "vesdk".equalsIgnoreCase(uri.getScheme());
    if (isVideo) {
      VideoSource video = VideoSource.create(uri);
      VideoSource.FormatInfo info = video.fetchFormatInfo();
      // The video source is kept even when its format info is null, which leaves the type BROKEN
      // and the size ZERO.
      videoSource = video;
      if (info != null) {
        sourceSize = info.getRotatedSize();
        sourceType = SourceType.VIDEO;
      }
    } else {
      ImageSource image = ImageSource.create(uri);
      imageSource = image;
      if (image.isSupportedImage()) {
        sourceSize = image.getSize();
        sourceType = SourceType.IMAGE;
      }
    }

    dispatchEvent(Event.SOURCE_INFO);
    if (sourceType == SourceType.BROKEN) {
      dispatchEvent(Event.SOURCE_IS_BROKEN);
    }
  }

  /** The first frame of the source is decoded and shown. */
  public void notifySourcePreloaded() {
    dispatchEvent(Event.SOURCE_PRELOADED);
  }

  /** The video source turned out to be undecodable on this device. */
  public void notifyVideoDecodingIsUnsupported() {
    // Only the type changes; loadedUri, size and videoSource stay, so loadSourceInfo with the same
    // URI returns early and the source stays BROKEN.
    sourceType = SourceType.BROKEN;
    dispatchEvent(Event.SOURCE_IS_BROKEN);
  }
}
