/*
 * Measures the assetpacks folder under the app's internal files directory by summing file lengths
 * through a recursive walk.
 */
package app.assetpack;

import android.content.Context;

import java.io.File;

public final class AssetPackStorage {
  public final Context context;

  public AssetPackStorage(Context context) {
    this.context = context;
  }

  public final long assetPacksSize() {
    File assetPacksPath = new File(context.getFilesDir(), "assetpacks");

    return directorySize(assetPacksPath);
  }

  public static long directorySize(File file) {
    if (!file.isDirectory()) {
      return file.length();
    }

    File [] files = file.listFiles();

    long size = 0;

    // When listFiles returns null, such as on an I/O error, that directory adds zero bytes instead
    // of failing.
    if (files != null) {
      for (int i = 0; i < files.length; i++) {
        size += directorySize(files[i]);
      }
    }

    return size;
  }
}
