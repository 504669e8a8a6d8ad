package app.imaging;

import android.annotation.SuppressLint;

import k.O_2;

import options.FrameRequest;

import app.segmentation.SelfieSegmenter;

@SuppressLint("RestrictedApi")
public class FrameProcessorFactory {

  @O_2
  public static FrameProcessor create(@O_2 FrameRequest request) {
    // Always delegates to SelfieSegmenter.create with the request unchanged.
    return SelfieSegmenter.create(request);
  }
}
