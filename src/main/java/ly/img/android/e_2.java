/*
 * Keeps two pieces of static state: the application context, set by a(Context), and a map of
 * licence text per product, filled through c and e. a(Context) must run first, because b, c and
 * a(String) throw without it and the asset reader yields null. The feature, watermark and export
 * checks return fixed values and never read the map; only a() reads it, to log each product's
 * state.
 */
package ly.img.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;

/**
 * The editor's context holder and licence core behind {@link IMGLY}, {@link PESDK} and {@link VESDK}.
 * A licence is read from the path that {@link ly.img.android.sdk.IMGLYConfig} names, or handed in
 * as text. This build holds no key to verify a licence with, so every product stays unlicensed:
 * each feature check answers false and the watermark stays on.
 */
public final class e_2 {
  private static final String TAG = "IMGLY";
  /**
   * Static and written only by a(Context); it is null until then.
   */
  private static Context appContext;
  /**
   * Holds at most one entry per product. A new text replaces the old one, and a null text removes
   * it.
   */
  private static final EnumMap<i_2, String> licenceData = new EnumMap<>(i_2.class);

  private e_2() {
  }

  /** IMGLY.initSDK: keeps the application context. */
  public static void a(Context context) {
    // Keeps the application context so the static field does not hold an activity. If that context
    // is null, the given context is kept instead.
    Context app = context.getApplicationContext();
    appContext = app != null ? app : context;
  }

  /** The application context; IMGLY.initSDK must have run. */
  public static Context b() {
    if (appContext == null) {
      throw new IllegalStateException("IMGLY.initSDK(context) was not called");
    }
    return appContext;
  }

  public static Resources c() {
    return b().getResources();
  }

  public static Object a(String serviceName) {
    return b().getSystemService(serviceName);
  }

  /** PESDK licence from a raw resource. */
  public static void a(int resId) {
    // readResource goes through c, so calling this before a(Context) throws IllegalStateException.
    // A missing resource or a failed read clears the PESDK licence instead.
    c(readResource(resId));
  }

  /** VESDK licence from a raw resource. */
  public static void b(int resId) {
    e(readResource(resId));
  }

  /** PESDK licence from an asset path. */
  public static void b(String path) {
    c(readAsset(path));
  }

  /** PESDK licence text. */
  public static void c(String content) {
    setLicence(i_2.PESDK, content);
  }

  /** VESDK licence from an asset path. */
  public static void d(String path) {
    e(readAsset(path));
  }

  /** VESDK licence text. */
  public static void e(String content) {
    setLicence(i_2.VESDK, content);
  }

  /** IMGLY.authorize: reports each product's licence state. */
  public static void a() {
    for (i_2 product : i_2.values()) {
      // PESDK is reported first, then VESDK, in declaration order. Stored text is logged as a
      // warning because nothing ever verifies it.
      if (licenceData.get(product) == null) {
        Log.i(TAG, product + ": no licence found, the product runs unlicensed");
      } else {
        Log.w(TAG, product + ": the licence can't be verified, the product runs unlicensed");
      }
    }
  }

  /** Whether the product's licence covers the feature: no verified licence covers any. */
  public static boolean a(i_2 product, Feature feature) {
    return false;
  }

  /** Whether exports of the product carry the watermark: always without a verified licence. */
  public static boolean a(i_2 product) {
    return true;
  }

  /** Counts an export of the product; unlicensed products have nothing to count against. */
  public static void b(i_2 product) {
  }

  /** Fills the bitmap with the watermark that unlicensed exports carry. */
  public static Bitmap a(Bitmap bitmap, RectF cropRect, float width, float height) {
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.argb(64, 255, 255, 255));
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.argb(160, 0, 0, 0));
    paint.setTextAlign(Paint.Align.CENTER);
    // The text size scales with the bitmap: a bitmap 800 px wide gets text 100 px high.
    paint.setTextSize(bitmap.getWidth() / 8f);
    // The y value is the text's baseline, so the word sits just above the vertical centre. The
    // bitmap is drawn on in place and then returned.
    canvas.drawText("UNLICENSED", bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, paint);
    return bitmap;
  }

  private static void setLicence(i_2 product, String content) {
    if (content == null) {
      licenceData.remove(product);
    } else {
      licenceData.put(product, content);
    }
  }

  private static String readAsset(String path) {
    // Before a(Context) has run, asset reads yield null, which clears the product's licence rather
    // than failing.
    if (path == null || appContext == null) {
      return null;
    }
    try (InputStream in = appContext.getAssets().open(path)) {
      return readAll(in);
    } catch (IOException e) {
      return null;
    }
  }

  private static String readResource(int resId) {
    try (InputStream in = c().openRawResource(resId)) {
      return readAll(in);
    } catch (IOException | Resources.NotFoundException e) {
      return null;
    }
  }

  private static String readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    int read;
    while ((read = in.read(buffer)) != -1) {
      out.write(buffer, 0, read);
    }
    // All the bytes are decoded at once as UTF-8, so a multi-byte character split across two
    // chunks still decodes whole.
    return out.toString("UTF-8");
  }
}
