package ly.img.android.pesdk.backend.operator.preview;

import android.opengl.GLES20;

import androidx.annotation.Nullable;

import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;

/**
 * Operation whose output goes either straight to the screen or into an offscreen frame buffer,
 * chosen on each render call.
 */
public abstract class GlScreenOperation extends GlOperation {
  private boolean renderToScreen;
  private GlFrameBufferTexture offscreenTexture;

  @Nullable
  @Override
  public final GlTexture doOperation(GlTexture texture) {
    GlTexture resultTexture;
    if (renderToScreen) {
      // Drawing to the screen gets no frame buffer to render into.
      resultTexture = doOperation(texture, false, null);
    } else {
      // A stage-sized frame buffer is created on the first offscreen call and then reused,
      // resized to the current stage on each call.
      if (offscreenTexture == null) {
        offscreenTexture = new GlFrameBufferTexture(stageWidth, stageHeight);
        offscreenTexture.setBehave(GLES20.GL_NEAREST, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
      } else {
        offscreenTexture.changeSize(stageWidth, stageHeight);
      }
      resultTexture = doOperation(texture, true, offscreenTexture);
    }
    return resultTexture;
  }

  /**
   * Do the real work of the operation. Shall handle all Opengl calls which are needed to apply
   * some effect on them given texture.<br>
   * You are allowed to alter the source texture but have to keep in mind all changes will have
   * some effects to all operations which are in the list after this operation.
   *
   * @param texture  The source texture
   * @param useFrameBuffer If the FrameBuffer should be used for rendering
   * @param frameBuffer    The FrameBuffer which can be used
   * @return the output texture which is input for the next operation, or final of the whole list.
   * @see ly.img.android.pesdk.backend.operator.preview.GlScreenOperation#render(GlTexture, boolean)
   */
  @Nullable
  public abstract GlTexture doOperation(
      GlTexture texture,
      boolean useFrameBuffer,
      GlFrameBufferTexture frameBuffer
  );

  public GlTexture render(
      GlTexture texture,
      boolean renderToScreen) {
    // Must be set before super.render, because doOperation reads it.
    this.renderToScreen = renderToScreen;
    return super.render(texture);
  }
}
