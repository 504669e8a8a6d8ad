/*
 * A detector contract producing Frame results, either from a still image or from a video stream.
 * close is tied to ON_DESTROY so an observed lifecycle releases it.
 */
package app.imaging;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import b6.m_2;

import media.VideoStream;

import androidx.annotation.NonNull;

import vision.VisionDetector;

import images.ImageInput;

public interface FrameProcessor extends VisionDetector<Frame> {

  @NonNull
  m_2<Frame> processImage(@NonNull ImageInput input);

  @NonNull
  m_2<Frame> processStream(@NonNull VideoStream stream);

  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();
}
