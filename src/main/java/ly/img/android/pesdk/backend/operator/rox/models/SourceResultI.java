/*
 * Read side of a result: getNativeType tells whether a texture exists before asGlTexture or
 * asBitmap is called.
 */
package ly.img.android.pesdk.backend.operator.rox.models;

import android.graphics.Bitmap;

import ly.img.android.opengl.textures.GlTexture;

/** The answer of a previous operation, as its successor reads it. */
public interface SourceResultI {
  enum Type {
    None, Texture
  }

  Type getNativeType();

  boolean isComplete();

  GlTexture asGlTexture();

  Bitmap asBitmap();

  void recycle();
}
