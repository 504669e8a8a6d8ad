/*
 * The single entry point for a FrameProcessor: create passes the request straight to
 * SelfieSegmenter.create and returns its result.
 */
package app.imaging;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import options.FrameRequest;

import app.segmentation.SelfieSegmenter;

@SuppressLint("RestrictedApi")
public class FrameProcessorFactory {

  @NonNull
  public static FrameProcessor create(@NonNull FrameRequest request) {
    return SelfieSegmenter.create(request);
  }
}
