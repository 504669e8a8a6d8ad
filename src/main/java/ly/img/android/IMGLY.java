package ly.img.android;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

/**
 * Entry point of the IMGLY SDK. This class provides an application context {@link #getAppContext()} and
 * resources {@link #getAppResource()}.
 */
public class IMGLY
{
  /**
   * This method gives you the application context.
   */
  @NonNull
  public static Context getAppContext()
  {
    return e_2.b();
  }
  /**
   * Looks up a system service by name. The caller has to cast the result.
   */
  public static Object getAppSystemService(@NonNull String serviceName)
  {
    return e_2.a(serviceName);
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
   * This method initializes the IMGLY SDK library with the given context.
   */
  public static void initSDK(Context context)
  {
    // IMGLYAutoInit calls this first, before either license is set.
    e_2.a(context);
  }
  /**
   * Authorizes the IMGLY SDK products.
   */
  public static void authorize()
  {
    // IMGLYAutoInit calls this last, after both licenses are set.
    e_2.a();
  }}
