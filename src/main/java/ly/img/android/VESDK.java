package ly.img.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.annotation.RawRes;

/**
 * Entry point if you use the VESDK. This class provides an application context and
 * resources {@link #getAppResource()}.
 */

public class VESDK
{
  public static Object getAppSystemService(@NonNull String serviceName)
  {
    return e_2.a(serviceName);
  }
  /**
   * This method gives you the application context.
   */
  @NonNull
  public static Context getAppContext()
  {
    return e_2.b();
  }

  /**
   * This method gives you the application resources.
   */
  @NonNull
  public static Resources getAppResource()
  {
    return e_2.c();
  }

  /**
   * This method initializes the VESDK library with the given resource id.
   */
  public static void initSDK(@RawRes int resId)
  {
    e_2.b(resId);
  }

  /**
   * This method must be called with your VESDK license data.
   *
   * @param fileContent content of your license file.
   */
  public static void initSDKWithLicenseData(@Nullable String fileContent)
  {
    // Takes the contents of the license file rather than its location. The parameter may be null.
    e_2.e(fileContent);
  }
  /**
   * This method must be called with your VESDK license path.
   *
   * @param filePath file path of your license
   */
  public static void initSDK(@Nullable String filePath)
  {
    // Takes the location of the license rather than its contents. The parameter may be null.
    e_2.d(filePath);
  }

  /**
   * Checks if the VESDK has a certain feature.
   *
   * @param feature the feature which has to be checked
   */
  public static boolean hasFeature(Feature feature)
  {
    // Answers for the VESDK product only. PESDK.hasFeature checks PESDK.
    return e_2.a(i_2.VESDK, feature);
  }
  /**
   * Checks the fitting of the given bitmap.
   */

  public static Bitmap checkFitting(Bitmap bitmap, RectF cropRect, float width, float height)
  {
    // Makes the same call as PESDK.checkFitting and passes no product, so the result does not
    // depend on which SDK is used.
    return e_2.a(bitmap, cropRect, width, height);
  }

  /**
   * Tells if the VESDK has a watermark.
   */
  public static boolean hasWatermark()
  {
    // Asks about VESDK only. PESDK.hasWatermark asks about PESDK.
    return e_2.a(i_2.VESDK);
  }
  /**
   * Saves the edit for the VESDK.
   */
  public static void saveEdit()
  {
    // Saves against VESDK, not PESDK.
    e_2.b(i_2.VESDK);
  }
}
