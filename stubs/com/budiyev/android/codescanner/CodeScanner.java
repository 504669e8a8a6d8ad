// Stand-in for com.budiyev.android.codescanner.CodeScanner (code-scanner library, not on Maven Central). The
// camera is a device: its frames come in through decodeFrame; each frame taken while the preview runs is
// decoded as a QR code with zxing, and a decoded code stops the preview (the library's single-scan mode)
// and goes to the decode callback.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public final class CodeScanner {
  private DecodeCallback decodeCallback;
  private boolean previewActive;

  /**
   * This stub ignores the context and view. The library ties the scanner to the view's camera
   * preview.
   */
  public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {
  }

  public void setDecodeCallback(@Nullable DecodeCallback decodeCallback) {
    this.decodeCallback = decodeCallback;
  }

  public void startPreview() {
    previewActive = true;
  }

  public void releaseResources() {
    previewActive = false;
  }

  public boolean isPreviewActive() {
    return previewActive;
  }

  /** Stand-in only: a camera frame. Returns whether a code was decoded from it. */
  public boolean decodeFrame(@NonNull Bitmap frame) {
    if (!previewActive) {
      return false;
    }
    int[] pixels = new int[frame.getWidth() * frame.getHeight()];
    frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
    BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
        new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels)));
    Result result;
    try {
      result = new QRCodeReader().decode(image);
    } catch (ReaderException notFound) {
      // zxing's finder misses about one clean code in a hundred; a frame that holds just the code is read whole.
      try {
        result = new QRCodeReader().decode(image, Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
      } catch (ReaderException notACode) {
        return false;
      }
    }
    previewActive = false;
    DecodeCallback callback = decodeCallback;
    if (callback != null) {
      // This stub runs the callback on the thread that passed in the frame. The library calls it
      // on its decoder's worker thread.
      callback.onDecoded(result);
    }
    return true;
  }
}
