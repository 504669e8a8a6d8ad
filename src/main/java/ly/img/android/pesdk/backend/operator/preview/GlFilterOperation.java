/*
 * Draws the selected filter into an offscreen frame buffer, using one GL program per supported
 * filter kind: look-up table, hatch or duotone. Each doOperation reads the filter from the bound
 * settings and remembers it when it is supported. It then redraws only while the dirty flag is
 * set, and otherwise returns the frame buffer as it was last drawn. bindStateHandler must run
 * before the first render. glSetup, which the base render calls before doOperation, creates the
 * programs and textures that doOperation uses.
 */
package ly.img.android.pesdk.backend.operator.preview;

import android.graphics.Color;
import android.opengl.GLES20;

import ly.img.android.pesdk.annotations.Dirty;
import androidx.annotation.Nullable;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset;
import ly.img.android.pesdk.backend.filter.FilterAsset;
import ly.img.android.pesdk.backend.filter.FilterAssetHatch;
import ly.img.android.pesdk.backend.filter.LutColorFilterAsset;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.opengl.programs.GlProgram3DLut;
import ly.img.android.pesdk.backend.opengl.programs.GlProgramDuoTone;
import ly.img.android.pesdk.backend.opengl.programs.GlProgramHatch;
import ly.img.android.pesdk.utils.MathUtils;

/**
 * Applies the selected LUT, hatch or duotone filter to the source texture.
 * Any other filter leaves the source texture unchanged.
 */
public class GlFilterOperation extends GlOperation {
  /**
   * Holds the selected filter and its intensity. It stays null until bindStateHandler runs, so
   * doOperation needs that binding first.
   */
  private FilterSettings filterSettings;
  private GlShape shape;

  private GlProgram3DLut lutProgram;
  private GlImageTexture lutTexture;
  private GlFrameBufferTexture frameBufferTexture;
  private GlProgramHatch hatchProgram;
  private GlProgramDuoTone duoToneProgram;

  /**
   * The last supported filter seen. Null means the source texture is returned unchanged and the
   * frame buffer is not drawn.
   */
  private FilterAsset currentFilter = null;

  @Override
  public void bindStateHandler(StateHandler stateHandler) {
    filterSettings = stateHandler.getSettingsModel(FilterSettings.class);
  }

  @Nullable
  @Override
  public GlTexture doOperation(GlTexture texture) {
    FilterAsset filter = filterSettings.getFilter();

    // Filter state is reloaded only when the filter changes by equals, so the LUT bitmap is
    // uploaded once per selection. An unsupported filter leaves this null, so the check repeats on
    // every call until a supported filter is chosen.
    if (currentFilter == null || !currentFilter.equals(filter)) {
      if (filter instanceof LutColorFilterAsset) {
        currentFilter = filter;
        lutTexture.setBitmap(((LutColorFilterAsset) filter).getLutBitmap());
        flagAsDirty();
      } else if (filter instanceof FilterAssetHatch || filter instanceof DuotoneFilterAsset) {
        currentFilter = filter;
        flagAsDirty();
      } else {
        // No flagAsDirty here, because with a null filter the result is the untouched source.
        currentFilter = null;
      }
    }

    // The flag is set by a filter change, by the FILTER and INTENSITY events through flagAsDirty,
    // or by the base render when the source handle or change count differs.
    if (isDirty()) {
      // glSetup sized the frame buffer to the stage, so it is matched to the source texture before
      // recording.
      frameBufferTexture.changeSize(texture);

      if (currentFilter instanceof LutColorFilterAsset) {
        LutColorFilterAsset lookUpFilterConfig = ((LutColorFilterAsset) currentFilter);
        frameBufferTexture.startRecord();

        // Whether the source is an external texture is set before the shape enables the program.
        lutProgram.setUseDynamicInput(texture.isExternalTexture());
        shape.enable(lutProgram);

        lutProgram.setUniformTexRes(lookUpFilterConfig.getTextureSize());
        lutProgram.setUniformHTileCount(lookUpFilterConfig.getHorizontalTileCount());
        lutProgram.setUniformVTileCount(lookUpFilterConfig.getVerticalTileCount());
        lutProgram.setUniformIntensity(filterSettings.getIntensity());
        lutProgram.setUniformImage(texture);
        lutProgram.setUniformLutTexture(lutTexture);

        // Four vertices drawn as a triangle strip cover the full-viewport quad built in glSetup.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        shape.disable();

        frameBufferTexture.stopRecord();
      } else if (currentFilter instanceof FilterAssetHatch) {
        frameBufferTexture.startRecord();

        shape.enable(hatchProgram);

        // lets say 60 lines should be there
        hatchProgram.setDelta(Math.min(stageWidth, stageHeight) / 60);
        hatchProgram.setWidth(stageWidth);
        hatchProgram.setHeight(stageHeight);
        hatchProgram.setUniformImage(texture);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        shape.disable();

        frameBufferTexture.stopRecord();
      } else if (currentFilter instanceof DuotoneFilterAsset) {
        DuotoneFilterAsset duotoneFilterAsset = (DuotoneFilterAsset) currentFilter;
        final float[] lightColor = duotoneFilterAsset.getLightColor();
        final float[] darkColor = duotoneFilterAsset.getDarkColor();

        frameBufferTexture.startRecord();

        duoToneProgram.setUseDynamicInput(texture.isExternalTexture());
        shape.enable(duoToneProgram);

        // Called with source bounds 0 and 1 and target bounds -1 and 1. A linear map over these
        // bounds sends intensity 0.5 to 0 and 0.75 to 0.5.
        float intensity = MathUtils.mapRange(filterSettings.getIntensity(),0f, 1f, -1f, 1f);

        duoToneProgram.setUniformIntensity(intensity);
        // The asset gives its colours as 0..1 RGBA channels.
        duoToneProgram.setUniformLight(lightColor);
        duoToneProgram.setUniformDark(darkColor);

        duoToneProgram.setUniformImage(texture);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        shape.disable();

        frameBufferTexture.stopRecord();
      }
    }
    // When the flag is not set, the frame buffer still holds the last drawn filter result.
    return currentFilter != null ? frameBufferTexture : texture;
  }

  /**
   * Overridden to carry the event annotations. The body defers to the base, which marks this
   * operation dirty and notifies any callback.
   */
  @Dirty
  @OnEvent({
      "FilterSettings.FILTER",
      "FilterSettings.INTENSITY"
  })
  @Override
  public void flagAsDirty() {
    super.flagAsDirty();
  }


  @Override
  public void glSetup() {

    // The base render runs glSetup again after onRelease, so every GL object is created here and
    // not in the constructor.
    shape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, true);

    lutProgram = new GlProgram3DLut();
    hatchProgram = new GlProgramHatch();
    duoToneProgram = new GlProgramDuoTone();

    lutTexture = new GlImageTexture();
    // Nearest filtering with edge clamping; the bitmap is set in doOperation once a LUT filter is
    // chosen.
    lutTexture.setBehave(GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE);

    // Created at stage size; each dirty pass in doOperation resizes it to the source texture.
    frameBufferTexture = new GlFrameBufferTexture(stageWidth, stageHeight);
    frameBufferTexture.setBehave(GLES20.GL_NEAREST, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
  }


}
