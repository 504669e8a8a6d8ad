/*
 * Holds a frame's pixel buffer and dimensions. The constructor hands the source to z_2.r, then
 * reads its buffer, width and height once into final fields that the getters return unchanged.
 */
package app.imaging;

import java.nio.ByteBuffer;

import androidx.annotation.NonNull;

import z5.z_2;

import keep.KeepAnnotation;

import source.FrameSource;

public class Frame {
  public final int width;
  public final int height;
  public final ByteBuffer buffer;

  @KeepAnnotation
  public Frame(@NonNull FrameSource frameSource) {
    z_2.r(frameSource);
    
    this.buffer = frameSource.getBuffer();
    this.width = frameSource.getWidth();
    this.height = frameSource.getHeight();
  }

  @NonNull
  public ByteBuffer getBuffer() {
    return this.buffer;
  }

  public int getHeight() {
    return this.height;
  }

  public int getWidth() {
    return this.width;
  }
}
