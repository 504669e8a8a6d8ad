package ly.img.android.pesdk.backend.decoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.ApiStatus.Internal;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.Range;
import androidx.annotation.AnyThread;
import androidx.annotation.AnyRes;
import androidx.annotation.Size;

import ly.img.android.IMGLY;
import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.decoder.vector.CanvasDecoder;
import ly.img.android.pesdk.backend.decoder.vector.CanvasDecoderDrawable;
import ly.img.android.pesdk.backend.model.ImageSize;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.constant.DrawableState;
import ly.img.android.pesdk.backend.model.constant.FileSignature;
import ly.img.android.pesdk.utils.BitmapFactoryUtils;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.UriHelper;

/**
 * This class holds the source of a image.<br>
 * An image can be loaded in one of these ways:<br>
 * {@link SOURCE_TYPE#URI} create it with {@link #create(Uri)}<br>
 * {@link SOURCE_TYPE#RESOURCE} create it with {@link #create(int)}<br>
 * {@link SOURCE_TYPE#STATE_SET} create it with {@link #create(StateSource[])}<br>
 * {@link SOURCE_TYPE#VIDEO} create it with {@link #create(VideoSource)}<br>
 * {@link SOURCE_TYPE#AUDIO_COVER} create it with {@link #create(AudioSource)}<br>
 * {@link SOURCE_TYPE#NONE} no or transparent background<br>
 * <p>
 * For PE.SDK special sources are supported:<br>
 * {@link SOURCE_TYPE#CANVAS} create it with {@link #create(Class)}<br>
 * <br>
 *
 * @see StateSource
 * @see DrawableState
 */
public class ImageSource implements Parcelable {
  /**
   * Creator object to unpack the parcel
   */
  public static final Parcelable.Creator<ImageSource> CREATOR = new Parcelable.Creator<ImageSource>() {
    public ImageSource createFromParcel(Parcel in) {
      return new ImageSource(in);
    }

    public ImageSource[] newArray(int size) {
      return new ImageSource[size];
    }
  };

  /**
   * Context which is used by this ImageSource per default.
   * <p>
   * This context is used to find resources for this ImageSource.<br>
   * It will NOT be serialized and be reset to the state of {@link #defaultThemeContext}
   * after recreating it with {@link Parcel}.<br>
   * See {@link #setContext(Context)} and {@link #getContext()}.
   *
   * @see #getContext()
   * @see #setContext(Context)
   */
  @SuppressLint("StaticFieldLeak")
  public static Context defaultThemeContext = PESDK.getAppContext();

  /**
   * The source type from the current ImageSource
   * {@link SOURCE_TYPE#STATE_SET}, {@link SOURCE_TYPE#RESOURCE} or {@link SOURCE_TYPE#URI} or {@link SOURCE_TYPE#NONE}
   */
  public final SOURCE_TYPE sourceType;
  @Nullable
  private final StateSource[] stateSourceList;
  private final DrawableState[] stateList;
  /**
   * This is the number of existing version from the same sources.<br>
   * On Sources that only have one version this field is 1.
   */
  private int variantCount = 1;
  @Nullable
  private Uri uri = null;
  /**
   * The decoder form the current file
   *
   * @see Decoder
   */
  private Decoder decoder;
  /**
   * Image-Format indicator
   *
   * @see ImageFileFormat
   */
  private ImageFileFormat imageFormat;
  private ImageSize imageSize = null;
  private int rotation = -1;
  @AnyRes
  private int resourceId = 0;
  private Class<? extends CanvasDecoderDrawable> canvasClass = null;
  private Boolean isVector = null;
  private Boolean isStaticBitmap = null;
  @Nullable
  private Integer variant = null;
  private AudioSource audioCoverSource = null;

  /**
   * Source of the video to extract frames from
   */
  private VideoSource videoSource = null;

  private HashMap<String, String> metadata;
  private boolean fixExifRotation = false;
  private String providerName;
  @Nullable
  private Drawable drawable;
  /**
   * Holds the context weakly to avoid keeping it alive. It starts from the default at construction
   * time, so later changes to defaultThemeContext only apply through the fallback in getContext().
   */
  private WeakReference<Context> context = new WeakReference<>(defaultThemeContext);

  public ImageSource(Parcel imageFile) {
    // Read order must match writeToParcel field for field; a sourceType of -1 means null,
    // otherwise it is the SOURCE_TYPE ordinal, so reordering the enum breaks parcels written
    // before the change.
    int proceededElementCount = imageFile.readInt();
    sourceType = proceededElementCount == -1 ? null : SOURCE_TYPE.values()[proceededElementCount];
    uri = imageFile.readParcelable(Uri.class.getClassLoader());
    uri = UriHelper.restoreWithPermission(uri);
    resourceId = imageFile.readInt();
    imageSize = imageFile.readParcelable(ImageSize.class.getClassLoader());
    imageFormat = (ImageFileFormat) imageFile.readSerializable();
    rotation = imageFile.readInt();
    fixExifRotation = imageFile.readInt() != 0;
    proceededElementCount = imageFile.readInt();
    // Tri-state encoding shared with writeToParcel: 2 means not yet computed (null), 1 true, 0
    // false.
    isVector = proceededElementCount == 2 ? null : proceededElementCount == 1;
    proceededElementCount = imageFile.readInt();
    isStaticBitmap = proceededElementCount == 2 ? null : proceededElementCount == 1;
    canvasClass = (Class<? extends CanvasDecoderDrawable>) imageFile.readSerializable();
    metadata = (HashMap<String, String>) imageFile.readSerializable();
    providerName = imageFile.readString();
    Parcelable[] stateParcelables = imageFile.readParcelableArray(StateSource.class.getClassLoader());
    stateSourceList = stateParcelables == null ? null : Arrays.copyOf(stateParcelables, stateParcelables.length, StateSource[].class);
    if (stateSourceList != null) {
      stateList = new DrawableState[stateSourceList.length];
      for (int i = 0; i < stateSourceList.length; i++) {
        stateList[i] = stateSourceList[i].drawableState;
      }
    } else {
      stateList = null;
    }
    videoSource = imageFile.readParcelable(VideoSource.class.getClassLoader());
    variant = (Integer) imageFile.readValue(Integer.class.getClassLoader());
    variantCount = imageFile.readInt();
    audioCoverSource = imageFile.readParcelable(AudioSource.class.getClassLoader());

    // The decoder is not parcelled, so the EXIF setting is applied again to the decoder rebuilt
    // here.
    if (fixExifRotation) {
      getDecoder().fixExifRotation();
    }
  }

  @AnyThread
  public ImageSource(@NonNull Uri uri) {
    this.sourceType = SOURCE_TYPE.URI;
    stateSourceList = null;
    this.stateList = null;
    this.uri = uri;
    runInfoPreCache();
  }

  /**
   * Create an ImageSource by a resource.
   *
   * @param resourceId The resource id is used to get the filename and is used for the decoder.
   * @see BitmapFactoryUtils
   */
  @AnyThread
  public ImageSource(@AnyRes int resourceId) {
    // Resource id 0 creates a NONE source, which draws nothing.
    this.sourceType = resourceId == 0 ? SOURCE_TYPE.NONE : SOURCE_TYPE.RESOURCE;
    stateSourceList = null;
    this.stateList = null;
    this.resourceId = resourceId;
    runInfoPreCache();
  }

  /**
   * Create a copy of a canvas ImageSource with changed metadata
   *
   * @param source          the source that will be unpacked your source information from the constructor
   * @param changedMetadata a new map that will be put into the {@link CanvasDecoderDrawable} for new rendering options
   */
  public ImageSource(ImageSource source, Map<String, String> changedMetadata) {
    SOURCE_TYPE type = source.sourceType;
    // Only CANVAS sources can be copied this way. The copy has no decoder of its own yet, so its
    // decoder is built with the new metadata.
    if (type != SOURCE_TYPE.CANVAS) {
      throw new IllegalArgumentException("ImageSource constructor with another ImageSource and metadata only allowed for `CanvasDecoderDrawable`.");
    }

    variant = source.variant;
    variantCount = source.variantCount;
    providerName = source.providerName;

    this.sourceType = type;
    stateSourceList = source.stateSourceList;
    stateList = source.stateList;
    canvasClass = source.canvasClass;
    // The map is copied, so later changes to the caller's map do not affect this source.
    metadata = new HashMap<>(changedMetadata);
    runInfoPreCache();
  }

  /**
   * Create an ImageSource by the StateSource
   *
   * @param stateSourceList The source list
   * @see StateSource
   */
  public ImageSource(@NonNull StateSource... stateSourceList) {
    this.sourceType = SOURCE_TYPE.STATE_SET;
    this.stateSourceList = stateSourceList;
    this.stateList = new DrawableState[stateSourceList.length];
    for (int i = 0; i < stateSourceList.length; i++) {
      stateList[i] = stateSourceList[i].drawableState;
    }

  }

  /**
   * Create a VideoImageSource from a video source with a specific frame-index.
   *
   * @param videoSource the source of the video to extract the frame from
   * @param variant     the frame index which will be returned by {@link VideoDecoder}
   */
  public ImageSource(VideoSource videoSource, int variant) {
    this.sourceType = SOURCE_TYPE.VIDEO;
    this.variant = variant;
    // Each frame index is a variant. The count is left unbounded because it is not known here.
    this.variantCount = Integer.MAX_VALUE;
    this.videoSource = videoSource;
    stateSourceList = null;
    stateList = null;
  }

  @AnyThread
  public ImageSource(AudioSource audioCoverSource) {
    this.audioCoverSource = audioCoverSource;
    this.sourceType = SOURCE_TYPE.AUDIO_COVER;
    stateSourceList = null;
    stateList = null;
    runInfoPreCache();
  }

  @AnyThread
  public ImageSource(Class<? extends CanvasDecoderDrawable> canvasClass, @Nullable Integer variant) {
    this.variant = variant;
    Field field;
    try {
      // VARIANT_COUNT is read as a static field of the canvas class. If the field is absent,
      // variantCount keeps its default of 1.
      field = canvasClass.getDeclaredField("VARIANT_COUNT");
      this.variantCount = field.getInt(null);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (NoSuchFieldException e) {
      // Everything fine. If the value is not defined default is 1.
    }

    providerName = searchProviderField(canvasClass);
    this.sourceType = SOURCE_TYPE.CANVAS;
    stateSourceList = null;
    stateList = null;
    this.canvasClass = canvasClass;
    runInfoPreCache();
  }

  private void runInfoPreCache() {
  }

  @AnyThread
  public static ImageSource create(Uri uri) {
    return new ImageSource(uri);
  }

  @AnyThread
  public static ImageSource createFromBase64String(String base64String) {
    return new ImageSource(UriHelper.createFromBase64String(base64String));
  }

  /**
   * Create an ImageSource by the StateSource
   *
   * @param stateSources The source list
   * @see StateSource
   */
  @AnyThread
  public static ImageSource create(@NonNull @Size(min = 2) StateSource... stateSources) {
    return new ImageSource(stateSources);
  }

  @AnyThread
  public static ImageSource create(VideoSource videoSource) {
    return new ImageSource(videoSource, 0);
  }

  @AnyThread
  public static ImageSource create(VideoSource videoSource, int variant) {
    return new ImageSource(videoSource, variant);
  }

  public static ImageSource create(AudioSource audioCoverSource) {
    return new ImageSource(audioCoverSource);
  }

  @AnyThread
  public static ImageSource create(Class<? extends CanvasDecoderDrawable> canvasClass) {
    return new ImageSource(canvasClass, null);
  }

  @AnyThread
  public static ImageSource create(Class<? extends CanvasDecoderDrawable> canvasClass, int variant) {
    return new ImageSource(canvasClass, variant);
  }

  @AnyThread
  public static ImageSource create(@AnyRes int resourceId) {
    return new ImageSource(resourceId);
  }

  /**
   * Create an ImageSource by a resource id
   *
   * @param resourceId the id of the resource
   * @param isStatic   If the resource is not static
   */
  @AnyThread
  public static ImageSource create(@AnyRes int resourceId, boolean isStatic) {
    ImageSource imageSource = new ImageSource(resourceId);
    imageSource.isStaticBitmap = !isStatic;

    return imageSource;
  }

  @AnyThread
  public static ImageSource create(ImageSource imageSource, Map<String, String> metadata) {
    return new ImageSource(imageSource, metadata);
  }

  /**
   * Create an ImageSource by a file
   */
  @AnyThread
  public static ImageSource create(File uri) {
    return create(Uri.fromFile(uri));
  }

  public static void setContextThemeWrapper(ContextThemeWrapper wrapper) {
    defaultThemeContext = wrapper;
  }

  public static Resources getResources() {
    return defaultThemeContext.getResources();
  }

  @Internal
  public StateListDrawable createStateListDrawable(ImageSize preferredSize) {
    StateListDrawable stateListDrawable = new StateListDrawable();
    DrawableState[] drawableStates = getStateList();
    // With no states, a single entry with an empty state set is added, which matches every state.
    if (drawableStates != null && drawableStates.length > 0) {
      for (DrawableState drawableState : drawableStates) {
        stateListDrawable.addState(
            drawableState.getStateList(),
            new BitmapDrawable(IMGLY.getAppResource(), getBitmap(preferredSize.width, preferredSize.height, true,
                drawableState)));
      }
    } else {
      stateListDrawable.addState(
          new int[0],
          new BitmapDrawable(IMGLY.getAppResource(), getBitmap(preferredSize.width, preferredSize.height, true)));
    }
    return stateListDrawable;
  }

  /**
   * Reads format from the InputStream
   *
   * @param inputStream the InputStream
   * @return the format
   * @see ImageFileFormat
   */
  @Internal
  public static ImageFileFormat readFormat(InputStream inputStream) throws IOException {
    final int headerSize = 12;

    // Wrapping guarantees mark/reset support, so the header can be read and the stream rewound.
    if (!(inputStream instanceof BufferedInputStream)) {
      inputStream = new BufferedInputStream(inputStream);
    }

    // The mark is set before any bytes are read, so the reset below returns to the start of the
    // stream.
    inputStream.mark(Integer.MAX_VALUE);

    byte[] header = new byte[headerSize];
    inputStream.reset();
    // Only the first 12 bytes are used for signature detection. The stream is closed afterwards,
    // so callers must not reuse the stream they passed in.
    inputStream.read(header, 0, headerSize);
    inputStream.reset();
    inputStream.close();

    FileSignature signature = FileSignature.readSignature(header);
    // An unrecognised signature falls back to JPEG. A recognised signature with no case below
    // gives UNSUPPORTED.
    if (signature == null) {
      return ImageFileFormat.JPEG;
    }

    switch (signature) {
    case XML:
      return ImageFileFormat.XML_DRAWABLE;
    case JPEG_RAW:
    case JPEG_EXIF:
    case JPEG_JFIF:
    case JPEG_UNKNOWN:
      return ImageFileFormat.JPEG;
    case PNG:
      return ImageFileFormat.PNG;
    case GIF87a:
    case GIF89a:
      return ImageFileFormat.GIF;
    case WEBP:
      return ImageFileFormat.WEBP;
    case HEIC:
      return ImageFileFormat.HEIC;
    case BMP:
      return ImageFileFormat.BMP;
    }

    return ImageFileFormat.UNSUPPORTED;
  }

  /**
   * Reads format from the ResourceId
   *
   * @param resourceId the ResourceId
   * @return the format
   * @see ImageFileFormat
   */
  @Internal
  public static ImageFileFormat readFormat(int resourceId) throws IOException {
    try {
      Resources resources = PESDK.getAppResource();
      TypedValue value = new TypedValue();
      resources.getValue(resourceId, value, true);
      final String sourceName = value.string.toString().toLowerCase();
      // Takes the text after the last dot, e.g. "res/drawable-nodpi/a.png" gives "png". Without a
      // dot, lastIndexOf returns -1 and the whole name is used, which then falls through to byte
      // sniffing.
      final String extensionFromSource = sourceName.substring(sourceName.lastIndexOf(".") + 1).toLowerCase();

      switch (extensionFromSource) {
      case "jpg":
        // fall through
      case "jpeg":
        return ImageFileFormat.JPEG;
      case "png":
        return ImageFileFormat.PNG;
      case "gif":
        return ImageFileFormat.GIF;
      case "webp":
        return ImageFileFormat.WEBP;
      case "bmp":
        return ImageFileFormat.BMP;
      case "xml":
        return ImageFileFormat.XML_DRAWABLE;
      }

      // Extensions not listed above, HEIC among them, are detected from the file header instead.
      return readFormat(Decoder.getInputStream(Decoder.resourceToUri(getResources(), resourceId)));
    } catch (Resources.NotFoundException e) {
      return ImageFileFormat.UNSUPPORTED;
    }
  }

  /**
   * Get rotation from this ImageSource
   *
   * @return ImageFile rotation
   */
  public int getRotation() {
    // -1 means not yet read; the decoder's rotation is fetched once and cached.
    if (rotation == -1) {
      rotation = getDecoder().getRotation();
    }
    return rotation;
  }

  /**
   * True if this ImageFile is stateful
   */
  public boolean isStateful() {
    return !isStaticImage() && (sourceType == SOURCE_TYPE.STATE_SET || getDecoder().isStateful());
  }

  /**
   * Indicates if this ImageFile is static
   */
  @AnyThread
  public boolean isStaticImage() {
    if (isStaticBitmap == null) {
      // Only RESOURCE sources can be static. XML resources never are, and GIF resources are not
      // when a GIF decoder is available. The result is cached, including a value preset by
      // create(int, boolean).
      isStaticBitmap = sourceType == SOURCE_TYPE.RESOURCE && !BitmapFactoryUtils.checkIsXMLResource(resourceId) && (!ImageFileFormat.hasGifDecoder || !BitmapFactoryUtils.checkIsGifResource(resourceId));
    }
    return isStaticBitmap;
  }

  /**
   * Check the image file is supported
   *
   * @return the state of the image file
   */
  public boolean isSupportedImage() {
    // URIs with the exact scheme "VESDK" are rejected without decoding. For all others, computing
    // the size may decode the image.
    if (uri != null && "VESDK".equals(uri.getScheme())) {
      return false;
    }

    return !getSize().isZero();
  }

  /**
   * Returns true if ImageSource should use the vector version to getDrawable a image.
   */
  @Internal
  public boolean isVector() {
    if (isVector == null) {
      isVector = getDecoder().isVector();
    }
    return isVector;
  }

  @AnyThread
  public boolean hasResourceId() {
    return sourceType == SOURCE_TYPE.RESOURCE;
  }

  /**
   * Return the resource id from this ImageFile
   *
   * @return ImageFile resource id
   */
  @AnyThread
  public int getResourceId() {
    if (!hasResourceId()) {
      throw new NonStaticResourceException();
    }
    return resourceId;
  }

  /**
   * Get the {@link ImageFileFormat} from this ImageSource<br>
   * Result will be cached.
   *
   * @see ImageFileFormat
   */
  @Internal
  public ImageFileFormat getImageFormat() {
    // The result is cached, including UNSUPPORTED after a read or permission failure, so a failed
    // read is not retried on later calls.
    if (imageFormat == null) {
      try {
        switch (sourceType) {
        case STATE_SET:
          imageFormat = readFormat(Decoder.getInputStream(UriHelper.waitForAccessPermission(stateSourceList[0].uri)));
          break;
        case RESOURCE:
          imageFormat = readFormat(resourceId);
          break;
        case NONE:
          imageFormat = ImageFileFormat.UNSUPPORTED;
          break;
        case CANVAS:
          imageFormat = ImageFileFormat.CANVAS;
          break;
        case URI:
          // The URI field is replaced by the permission-restored URI before it is read.
          uri = UriHelper.waitForAccessPermission(uri);
          imageFormat = readFormat(Decoder.getInputStream(uri));
          break;
        case VIDEO:
          imageFormat = ImageFileFormat.VIDEO;
          break;
        case AUDIO_COVER:
          imageFormat = ImageFileFormat.AUDIO_COVER;
          break;
        default:
          break;
        }
      } catch (IOException | SecurityException e) {
        // Catch security exception if we do not have permission to read the file
        e.printStackTrace();
        imageFormat = ImageFileFormat.UNSUPPORTED;
      }
    }

    return imageFormat;
  }

  /**
   * Get a copy of the metadata that describes how to render the image
   */
  public Map<String, String> getMetadata() {
    // Returns a copy, so callers cannot change the metadata held by this source.
    if (metadata == null) {
      return null;
    }

    return new HashMap<>(metadata);
  }

  public void fixExifRotation() {
    fixExifRotation = true;
    getDecoder().fixExifRotation();
  }

  /**
   * Get the decoder for the defined states
   * This method does only work for the source type: {@link SOURCE_TYPE#STATE_SET}
   *
   * @param drawableState the state to handle
   * @return the decoder
   */
  @NonNull
  @Internal
  public Decoder getStateDecoder(@NonNull StateSource drawableState) {
    // For STATE_SET a new decoder is created on every call and is not cached. Other types share
    // the cached main decoder.
    return sourceType == SOURCE_TYPE.STATE_SET ? getImageFormat().getDecoder(getResources(), UriHelper.waitForAccessPermission(drawableState.uri)) : getDecoder();
  }

  /**
   * Get the decoder for the defined states
   * This method does only work for the source type: {@link SOURCE_TYPE#STATE_SET}
   *
   * @param drawableState the state to handle
   * @return the decoder
   */
  @NonNull
  @Internal
  public Decoder getStateDecoder(DrawableState drawableState) {
    if (sourceType == SOURCE_TYPE.STATE_SET) {
      DrawableState bestMatch = DrawableState.findBestMatch(drawableState, stateList);
      if (bestMatch != null && stateSourceList.length > 0) {
        StateSource stateSource = stateSourceList[0];
        for (StateSource source : stateSourceList) {
          if (source.drawableState == bestMatch) {
            stateSource = source;
            break;
          }
        }
        return getImageFormat().getDecoder(getResources(), UriHelper.waitForAccessPermission(stateSource.uri));
      } else {
        return getImageFormat().getDecoder(getResources(), UriHelper.waitForAccessPermission(stateSourceList[0].uri));
      }
    } else {
      return getDecoder();
    }
  }

  /**
   * Get a other variant of this image
   *
   * @param variant the variant number
   * @return the {@link ImageSource} of this variant
   */
  public ImageSource getVariant(int variant) {
    // AUDIO_COVER has no case here and ends in the RuntimeException below.
    switch (sourceType) {
    case STATE_SET:
      return create(stateSourceList);
    case RESOURCE:
      return create(resourceId);
    case URI:
      return create(uri);
    case VIDEO:
      return create(videoSource, variant);
    case CANVAS:
      return create(canvasClass, variant);
    case NONE:
      return create(0);
    }
    throw new RuntimeException("unhandled source");
  }

  public int getVariantIndex() {
    // variant is null for sources created without one, such as URI and RESOURCE; unboxing it then
    // throws NullPointerException.
    return variant;
  }

  public int getVariantCount() {
    return variantCount;
  }

  @Nullable
  @Internal
  public Bitmap getBitmap() {
    Decoder decoder = getDecoder();
    ImageSize size = decoder.getSize();
    return decoder.getBitmap(size.width, size.height, true, (DrawableState) null);
  }

  @Nullable
  @Internal
  public Bitmap getBitmap(@Nullable DrawableState drawableState) {
    Decoder decoder = getDecoder();
    ImageSize size = decoder.getSize();
    return decoder.getBitmap(size.width, size.height, true, drawableState);
  }

  public String getAsBase64() {
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

    try {
      Bitmap bitmap;
      // These formats are copied byte for byte from the source. All others are decoded and
      // re-encoded as PNG, where the quality argument has no effect.
      switch (getImageFormat()) {
      case UNSUPPORTED:
      case GIF:
      case PNG:
      case JPEG: {
        InputStream inputStream = Decoder.getInputStream(getDecoder().getUri());
        // Copies in 16 KiB (16384 byte) chunks until end of stream.
        byte[] chunk = new byte[1024 * 16];
        int read;
        while ((read = inputStream.read(chunk, 0, 1024 * 16)) != -1) {
          outputStream.write(chunk, 0, read);
        }
        break;
      }
      default:
        bitmap = getBitmap();
        if (bitmap != null) {
          bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
        }
        break;
      }

      // NO_WRAP gives a single line without line breaks. On an IOException the method returns an
      // empty string instead.
      String result = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
      outputStream.close();
      return result;

    } catch (IOException e) {
      e.printStackTrace();
    }
    return "";
  }

  @Nullable
  @Internal
  public Bitmap getBitmap(int width, int height, boolean forceFromCache) {
    return getBitmap(width, height, forceFromCache, (DrawableState) null);
  }

  @Nullable
  @Internal
  public Bitmap getBitmap(int width, int height, boolean forceFromCache, int[] stateSet) {
    return getBitmap(width, height, forceFromCache, new DrawableState(stateSet));
  }

  @Nullable
  @Internal
  public Bitmap getBitmap(int width, int height, boolean forceFromCache, @Nullable DrawableState drawableState) {
    return getStateDecoder(drawableState).getBitmap(width, height, forceFromCache, drawableState);
  }

  @Nullable
  @Internal
  public Bitmap getBitmap(@NonNull Rect sourceRect, @NonNull Rect destRect) {
    return getDecoder().getBitmap(new RectF(sourceRect), new RectF(destRect));
  }

  @Nullable
  @Internal
  public Bitmap getBitmap(@NonNull Rect sourceRect, @NonNull RectF destRect) {
    return getDecoder().getBitmap(new RectF(sourceRect), destRect);
  }

  @Nullable
  @Internal
  public Bitmap getBitmap(@NonNull RectF sourceRect, @NonNull Rect destRect) {
    return getDecoder().getBitmap(sourceRect, new RectF(destRect));
  }

  @Nullable
  @Internal
  public Bitmap getBitmap(@NonNull RectF sourceRect, @NonNull RectF destRect) {
    return getDecoder().getBitmap(sourceRect, destRect);
  }

  @Nullable
  @Internal
  public Bitmap getBitmap(@NonNull MultiRect bitmapRect, int backgroundColor) {
    return getDecoder().getBitmap(bitmapRect, backgroundColor);
  }

  @NonNull
  @Internal
  public ImageSize getSize() {
    if (this.imageSize == null) {
      // On the UI thread the size is decoded on a separate thread and this thread waits for the
      // result. Off the UI thread it is decoded in place. Either way the result is cached until
      // invalidate().
      if (!ThreadUtils.thisIsUiThread()) {
        // Fast path: If it not UI-Thread
        // get the size on current Thread
        this.imageSize = getDecoder().getSize();
      } else {
        // Start the Job and wait for result
        ThreadUtils.HotWaitThreadSync bridge = new ThreadUtils.HotWaitThreadSync();
        bridge.startJob();
        new Thread(() -> bridge.jobDone(getDecoder().getSize())).start();
        this.imageSize = (ImageSize) bridge.waitForJob();
      }
    }
    return this.imageSize;
  }

  /**
   * Return the rawStream
   *
   * @return the {@link InputStream} of the image
   * @throws FileNotFoundException if the file doesn't exists anymore
   */
  @Nullable
  @Internal
  public InputStream getRawStream() throws FileNotFoundException {
    Uri uri = getUri();
    if (uri != null) {
      return new BufferedInputStream(Decoder.getInputStream(UriHelper.waitForAccessPermission(uri)));
    }
    return null;
  }

  /**
   * Returns the {@link Uri} from the image
   * If the sourceType doesn't have any realistic Uri this method returns null
   *
   * @return The {@link Uri} from this image
   */
  @Nullable
  public Uri getUri() {
    switch (sourceType) {
    case RESOURCE:
      return Decoder.resourceToUri(getResources(), resourceId);
    case URI:
      return uri;
    }
    return null;
  }

  public void setContext(Context context) {
    this.context = new WeakReference<>(context);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public boolean hasProvider(String providerName) {
    return providerName.equals(this.providerName);
  }

  @Override
  public void writeToParcel(Parcel outParcel, int flags) {
    outParcel.writeInt(sourceType == null ? -1 : sourceType.ordinal());
    outParcel.writeParcelable(UriHelper.savePermission(uri), flags);
    outParcel.writeInt(resourceId);
    outParcel.writeParcelable(imageSize, flags);
    outParcel.writeSerializable(imageFormat);
    outParcel.writeInt(rotation);
    outParcel.writeInt(fixExifRotation ? 1 : 0);
    outParcel.writeInt(isVector == null ? 2 : isVector ? 1 : 0);
    outParcel.writeInt(isStaticBitmap == null ? 2 : isStaticBitmap ? 1 : 0);
    outParcel.writeSerializable(canvasClass);
    outParcel.writeSerializable(metadata);
    outParcel.writeString(providerName);
    outParcel.writeParcelableArray(stateSourceList, flags);
    outParcel.writeParcelable(videoSource, flags);
    outParcel.writeValue(variant);
    outParcel.writeInt(variantCount);
    outParcel.writeParcelable(audioCoverSource, flags);
  }

  @Override
  public boolean equals(Object o) {
    // Two distinct CANVAS or STATE_SET instances never compare equal; only the same instance does.
    // Video and audio sources are compared by reference, not with equals.
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    ImageSource that = (ImageSource) o;
    if (sourceType != that.sourceType) {
      return false;
    }

    if (sourceType == SOURCE_TYPE.VIDEO) {
      return videoSource == that.videoSource && (variant != null ? variant.equals(that.variant) : that.variant == null);
    }

    if (sourceType == SOURCE_TYPE.RESOURCE) {
      return resourceId == that.resourceId;
    }

    if (sourceType == SOURCE_TYPE.URI) {
      return uri != null ? uri.equals(that.uri) : that.uri == null;
    }

    if (sourceType == SOURCE_TYPE.CANVAS) {
      return false;
    }

    if (sourceType == SOURCE_TYPE.STATE_SET) {
      return false;
    }

    if (sourceType == SOURCE_TYPE.AUDIO_COVER) {
      return audioCoverSource == that.audioCoverSource;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Equal objects always produce the same hash: each equals branch compares a subset of these
    // fields, or compares by identity.
    int result = resourceId;
    result = 31 * result + (videoSource != null ? videoSource.hashCode() : 0);
    result = 31 * result + (uri != null ? uri.hashCode() : 0);
    return result;
  }

  public String searchProviderField(Class<?> canvasClass) {
    String providerString;
    Field providerField;
    try {
      // Looks for a static PROVIDER_NAME first on the class and then on each superclass in turn.
      // The search returns null once the hierarchy is exhausted without a match.
      providerField = canvasClass.getDeclaredField("PROVIDER_NAME");
      providerString = (String) providerField.get(null);
    } catch (IllegalAccessException | NoSuchFieldException e) {
      Class superclass = canvasClass.getSuperclass();
      if (superclass != null) {
        return searchProviderField(superclass);
      }
      providerString = null;
    }
    return providerString;
  }

  @NonNull
  @Internal
  public Decoder getDecoder() {
    // Built lazily once and cached; recycle() releases it but does not clear the field.
    if (decoder == null) {
      switch (sourceType) {
      case STATE_SET:
        decoder = getImageFormat().getDecoder(
            getContext().getResources(),
            UriHelper.waitForAccessPermission(stateSourceList[0].uri)
        );
        break;
      case RESOURCE:
        decoder = getImageFormat().getDecoder(
            getContext().getResources(),
            resourceId);
        break;
      case CANVAS:
        decoder = getImageFormat().getDecoder(getContext(), canvasClass, variant, metadata);
        break;
      case URI:
        uri = UriHelper.waitForAccessPermission(uri);
        decoder = getImageFormat().getDecoder(getContext().getResources(), uri);
        break;
      case VIDEO:
        decoder = getImageFormat().getDecoder(getContext(), videoSource, variant);
        break;
      case NONE:
        // NONE uses a NullDecoder on resource 0 rather than touching the format lookup.
        decoder = new NullDecoder(getContext().getResources(), 0);
        break;
      case AUDIO_COVER:
        decoder = getImageFormat().getDecoder(getContext(), audioCoverSource, variant);
        break;
      }
    }
    return decoder;
  }

  @NonNull
  @Internal
  public Drawable getDrawable() {
    // Cached after the first call. Types without a case here (CANVAS, VIDEO, AUDIO_COVER) leave
    // the field null.
    if (drawable == null) {
      switch (sourceType) {
      case STATE_SET:
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable picks the first entry whose state matches, so the order of
        // stateSourceList sets priority.
        for (StateSource source : stateSourceList) {
          stateListDrawable.addState(
              source.drawableState.getStateList(),
              getStateDecoder(source).getDrawable()
          );
        }

        drawable = stateListDrawable;
        break;
      case RESOURCE:
      case URI:
        drawable = getDecoder().getDrawable();
        break;
      case NONE:
        // Transparent placeholder for NONE; it draws nothing and ignores alpha and color filters.
        drawable = new Drawable() {
          @Override
          public void draw(@NonNull Canvas canvas) {

          }

          @Override
          public void setAlpha(@Range(from = 0, to = 255) int alpha) {

          }

          @Override
          public void setColorFilter(@Nullable ColorFilter colorFilter) {

          }

          @Override
          public int getOpacity() {
            return PixelFormat.TRANSPARENT;
          }
        };
        break;
      }
    }
    return drawable;
  }

  public void logErrorIfScaledResource() {
    if (sourceType == SOURCE_TYPE.RESOURCE) {
      try {
        TypedValue value = new TypedValue();
        getResources().getValue(resourceId, value, true);
        String resourcePath = value.string.toString();
        // Bitmaps in density-specific drawable folders are scaled by the system on load.
        // drawable-nodpi, raw and XML drawables are exempt.
        if (!resourcePath.contains("/drawable-nodpi") && !resourcePath.contains("/raw") && resourcePath.contains("/drawable") && !resourcePath.endsWith(".xml")) {
          Log.e("ImageSource", "Critical Warning: Please put your image resource \"" + resourcePath + "\" into the \"res/drawable-nodpi/\" folder! https://developer.android.com/guide/practices/screens_support.html#DensityConsiderations");
        }
      } catch (Exception ignored) {
        // The warning is optional, lookup failures are ignored.
      }
    }
  }

  public void recycle() {
    if (decoder != null) {
      decoder.recycle();
    }
  }

  public Context getContext() {
    // The context is weakly held; once it is collected, the shared defaultThemeContext is used
    // instead.
    Context context = this.context.get();
    return context != null ? context : defaultThemeContext;
  }

  @Nullable
  public DrawableState[] getStateList() {
    // Sources without an explicit state list report whatever states their decoder provides.
    return stateList == null ? getDecoder().getStateList() : stateList;
  }

  public void invalidate() {
    // Only canvas decoders can be invalidated. Clearing the cached size makes the next getSize()
    // measure again.
    if (decoder instanceof CanvasDecoder) {
      ((CanvasDecoder) decoder).invalidate();
      imageSize = null;
    }
  }

  /**
   * [Internal] Source types kommen hier alle zusammen
   */
  public enum SOURCE_TYPE {
    STATE_SET, RESOURCE, CANVAS, VIDEO, AUDIO_COVER, URI, NONE
  }

  /**
   * This exception is only for {@link #getResourceId()} when this Source was not loaded by {@link #create(int)}!
   */
  public static final class NonStaticResourceException extends RuntimeException {
    public NonStaticResourceException() {
      super("Can't get resource id from a Non-Resource-ImageFile please check hasResourceId()");
    }
  }

  /**
   * This exception is a runtime exception for unsupported source types
   */
  public static final class UnsupportedSourceException extends RuntimeException {
    public UnsupportedSourceException() {
      super("Unsupported Input-Source Type");
    }
  }

  @Deprecated
  public static final class  UnsupportedFormatException extends RuntimeException {
    public UnsupportedFormatException() {
      super("Unsupported Format");
    }
  }
}
