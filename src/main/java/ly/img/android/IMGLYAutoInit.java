/*
 * Initializes the IMGLY libraries from a ContentProvider's onCreate, which Android calls when it
 * creates the provider in the app process. The base SDK gets the context first, the PESDK and
 * VESDK license paths come next, and authorization runs last. Every query, type, insert, delete
 * and update call returns null or 0, so the provider serves no data.
 */
package ly.img.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.sdk.IMGLYConfig;

public class IMGLYAutoInit extends ContentProvider
{
  public IMGLYAutoInit()
  {
  }
  //region Override
  @Override
  public boolean onCreate()
  {
    @Nullable Context context = getContext();
    // Initialization needs a context, so a null one aborts with an exception.
    if (context == null)
    {
      throw new RuntimeException(
          "IMGYLAutoInit do not get context, this can happen while debug, please restart the device");
    }
    //region init IMGLY SDK Library
    IMGLY.initSDK(context);
    //endregion
    //region init PESDK license
    PESDK.initSDK(IMGLYConfig.pesdkLicensePath);
    //endregion
    //region init VESDK license
    VESDK.initSDK(IMGLYConfig.vesdkLicensePath);
    //endregion
    //region authorize IMGLY SDK
    IMGLY.authorize();
    //endregion
    return true;
  }
  @Nullable
  @Override
  public Cursor query(
      @NonNull Uri uri,
      String[] projection,
      String selection,
      String[] selectionArgs,
      String sortOrder
  )
  {
    return null;
  }
  @Nullable
  @Override
  public String getType(@NonNull Uri uri)
  {
    return null;
  }
  @Nullable
  @Override
  public Uri insert(@NonNull Uri uri, ContentValues values)
  {
    return null;
  }
  @Override
  public int delete(@NonNull Uri uri, String selection, String[] selectionArgs)
  {
    return 0;
  }
  @Override
  public int update(
      @NonNull Uri uri,
      ContentValues values,
      String selection,
      String[] selectionArgs
  )
  {
    return 0;
  }
  //endregion
}
