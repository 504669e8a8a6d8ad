/*
 * Write side of an operation's answer: the texture and completeness are set, then the successor
 * reads it through asSourceResult.
 */
package ly.img.android.pesdk.backend.operator.rox.models;

import ly.img.android.opengl.textures.GlTexture;

/** Where an operation puts its answer. */
public interface ResultI {
  void setResult(GlTexture texture);

  void setComplete(boolean complete);

  /** The answer as its successor reads it; null when it holds nothing. */
  SourceResultI asSourceResult();

  void recycle();
}
