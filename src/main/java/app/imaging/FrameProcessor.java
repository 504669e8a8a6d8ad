package app.imaging;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import b6.m_2;

import media.VideoStream;

import k.O_2;

import vision.VisionDetector;

import images.ImageInput;

public interface FrameProcessor extends VisionDetector<Frame> {

  @O_2
  m_2<Frame> processImage(@O_2 ImageInput input);

  @O_2
  m_2<Frame> processStream(@O_2 VideoStream stream);

  /**
   * Once this is registered as a lifecycle observer, close runs on ON_DESTROY.
   */
  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();
}
