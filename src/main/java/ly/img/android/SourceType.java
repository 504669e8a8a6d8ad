/*
 * Classifies a URI by probing it with the image decoder first and then the video decoder.
 */
package ly.img.android;

import android.net.Uri;

import androidx.annotation.WorkerThread;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.decoder.VideoSource;

public enum SourceType
{
  IMAGE,
  VIDEO,
  UNKNOWN;
  @WorkerThread
  public static SourceType detectTypeSafe(Uri sourceUri)
  {
    if (sourceUri != null)
    {
      ImageSource imageSource = ImageSource.create(sourceUri);
      // Only a nonzero decoded size counts. Otherwise video is tried, so a URI that both decoders
      // accept is reported as IMAGE.
      if (!imageSource.getSize().isZero())
      {
        return IMAGE;
      }
      VideoSource video = VideoSource.create(sourceUri);
      VideoSource.FormatInfo formatInfo = video.fetchFormatInfo();
      if (formatInfo != null)
      {
        if (!formatInfo.getSize().isZero())
        {
          return VIDEO;
        }
      }
    }
    // A null URI also ends here.
    return UNKNOWN;
  }
}
