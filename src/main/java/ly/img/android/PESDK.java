package ly.img.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.annotation.RawRes;

/**
 * Entry point if you use the PESDK. This class provides an application context and
 * resources {@link #getAppResource()}.
 */
public class PESDK
{
  public static Object getAppSystemService(@NonNull String serviceName)
  {
    return e_2.a(serviceName);
  }
  /**
   * This method initializes the PESDK library with the given resource id.
   */
  public static void initSDK(@RawRes int resId)
  {
    e_2.a(resId);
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
   * This method must be called with your PESDK license data.
   *
   * @param fileContent content of your license file.
   */
  public static void initSDKWithLicenseData(@Nullable String fileContent)
  {
    // Takes the contents of the license file rather than its location. The parameter may be null.
    e_2.c(fileContent);
  }
  /**
   * This method must be called with your PESDK license path.
   *
   * @param filePath file path of your license
   */
  public static void initSDK(@Nullable String filePath)
  {
    // Takes the location of the license rather than its contents. The parameter may be null.
    e_2.b(filePath);
  }

  /**
   * Checks if the PESDK has a certain feature.
   *
   * @param feature the feature which has to be checked
   */
  public static boolean hasFeature(Feature feature)
  {
    // Answers for the PESDK product only. VESDK.hasFeature checks VESDK.
    return e_2.a(i_2.PESDK, feature);
  }
  /**
   * Checks the fitting of the given bitmap.
   */
  public static Bitmap checkFitting(Bitmap bitmap, RectF cropRect, float width, float height)
  {
    // Makes the same call as VESDK.checkFitting and passes no product, so both give the same
    // result for the same input.
    return e_2.a(bitmap, cropRect, width, height);
  }
  /**
   * Tells if the PESDK has a watermark.
   */
  public static boolean hasWatermark()
  {
    // Asks about PESDK only. VESDK.hasWatermark asks about VESDK.
    return e_2.a(i_2.PESDK);
  }
  /**
   * Saves the edit for the PESDK.
   */
  public static void saveEdit()
  {
    // Saves against PESDK, not VESDK.
    e_2.b(i_2.PESDK);
  }
}
