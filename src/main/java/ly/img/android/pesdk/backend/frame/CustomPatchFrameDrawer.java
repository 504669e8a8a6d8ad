/*
 * Draws a four-sided image frame from a CustomPatchFrameAsset onto a Canvas. The three shorter
 * draw overloads all lead to the five-argument one. That one picks a layout for the asset's layout
 * mode and sizes it to the outer bounds in canvas space translated to their top-left corner. It
 * then paints each side's start, middle and end tiles into the rectangles the layout computed; the
 * side helpers read the layout field that this step sets.
 */
package ly.img.android.pesdk.backend.frame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.FloatRange;

import ly.img.android.pesdk.backend.model.chunk.RectRecycler;

/**
 * A frame drawer that draws a custom image patches in order to generate the image frame.
 *
 * @see CustomPatchFrameAsset
 * @see ImageTile
 * @see ly.img.android.pesdk.backend.decoder.ImageSource
 */
public class CustomPatchFrameDrawer implements FrameBuilder {

  private CustomPatchFrameAsset config;
  private CustomPatchLayout layout;

  @Override
  public void draw(Canvas canvas, Rect bounds, @FloatRange(from = 0, fromInclusive = false, to = 1) float scale) {
    // With no separate inner area given, the inner bounds equal the whole bounds.
    draw(canvas, bounds, new RectF(bounds), scale);
  }

  @Override
  public void draw(Canvas canvas, Rect bounds, @FloatRange(from = 0, fromInclusive = false, to = 1) float scale, Paint paint) {
    draw(canvas, bounds, new RectF(bounds), scale, paint);
  }

  @Override
  public void draw(Canvas canvas, Rect outerBounds, RectF innerBounds, @FloatRange(from = 0, fromInclusive = false, to = 1) float scale) {
    draw(canvas, outerBounds, innerBounds, scale, null);
  }

  @Override
  public void draw(Canvas canvas, Rect outerBounds, RectF innerBounds, @FloatRange(from = 0, fromInclusive = false, to = 1) float scale, Paint paint) {

    // A new layout is built on every call, so its cached side rectangles never carry over from an
    // earlier size or scale.
    switch (config.layoutMode) {
      case HorizontalInside:
        layout = new CustomPatchLayoutHorizontalInside(config);
        break;
      case VerticalInside:
        layout = new CustomPatchLayoutVerticalInside(config);
        break;
    }

    canvas.save();
    // Translating lets the layout work from the origin (0,0); the restore at the end undoes this
    // along with the save.
    canvas.translate(outerBounds.left, outerBounds.top);

    // Copying keeps the caller's RectF unchanged while it is shifted into the same local space as
    // the canvas.
    innerBounds = new RectF(innerBounds);
    innerBounds.offset(-outerBounds.left, -outerBounds.top);

    // Only width and height matter to the layout, so a pooled Rect moved to the origin is passed
    // in and returned to the pool right after setSize, which copies it.
    Rect rect = RectRecycler.obtain(outerBounds);
    rect.offsetTo(0, 0);
    layout.setSize(rect, scale);
    RectRecycler.recycle(rect);


    // Later sides paint over earlier ones where they meet: in HorizontalInside the top and bottom
    // strips end up over the left and right strips, otherwise the reverse.
    if (config.layoutMode == FrameLayoutMode.HorizontalInside) {
      drawRight(canvas, innerBounds, paint);
      drawLeft(canvas, innerBounds, paint);
      drawTop(canvas, innerBounds, paint);
      drawBottom(canvas, innerBounds, paint);
    } else {
      drawTop(canvas, innerBounds, paint);
      drawBottom(canvas, innerBounds, paint);
      drawRight(canvas, innerBounds, paint);
      drawLeft(canvas, innerBounds, paint);

    }


    canvas.restore();
  }

  /**
   * Creates a {@link CustomPatchFrameDrawer} with a {@link CustomPatchFrameAsset}.
   *
   * @param config The {@link CustomPatchFrameAsset} that you have build.
   */
  public CustomPatchFrameDrawer(CustomPatchFrameAsset config) {
    this.config = config;
  }

  /**
   * A side with no image group or layout group is skipped; each present tile goes into its
   * matching rectangle, and only the middle tile gets the tile mode and the horizontal flag
   * derived from buildMode.
   */
  private synchronized void drawTile(Canvas canvas, CustomPatchLayoutGroup layoutGroup, FrameImageGroup imageGroup, RectF innerBounds, FrameBuildMode buildMode, Paint paint) {
    if (imageGroup == null || layoutGroup == null) {
      return;
    }
    if (imageGroup.midImageTile != null) {
      imageGroup.midImageTile.draw(canvas, layoutGroup.midImageRect, imageGroup.midImageMode, buildMode == FrameBuildMode.Horizontal, innerBounds, paint);
    }
    if (imageGroup.startImageTile != null) {
      imageGroup.startImageTile.draw(canvas, layoutGroup.startImageRect, innerBounds, paint);
    }
    if (imageGroup.endImageTile != null) {
      imageGroup.endImageTile.draw(canvas, layoutGroup.endImageRect, innerBounds, paint);
    }
  }

  /**
   * Top and bottom pass Horizontal, left and right pass Vertical, which tells the middle tile
   * which direction it runs along.
   */
  private void drawBottom(Canvas canvas, RectF innerBounds, Paint paint) {
    drawTile(canvas, layout.getBottomGroup(), config.bottomImageGroup, innerBounds, FrameBuildMode.Horizontal, paint);
  }

  private void drawLeft(Canvas canvas, RectF innerBounds, Paint paint) {
    drawTile(canvas, layout.getLeftGroup(), config.leftImageGroup, innerBounds, FrameBuildMode.Vertical, paint);
  }

  private void drawRight(Canvas canvas, RectF innerBounds, Paint paint) {
    drawTile(canvas, layout.getRightGroup(), config.rightImageGroup, innerBounds, FrameBuildMode.Vertical, paint);
  }

  private void drawTop(Canvas canvas, RectF innerBounds, Paint paint) {
    drawTile(canvas, layout.getTopGroup(), config.topImageGroup, innerBounds, FrameBuildMode.Horizontal, paint);
  }

}
