package ly.img.android.pesdk.backend.frame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.FloatRange;

/**
 * Common interface for different image frame builder in order to draw the image frame.
 */
public interface FrameBuilder {
  /**
   * Use this method to draw a image frame around the {@link RectF} parameter<i>innerBounds</i>.
   *
   * @param canvas      The {@link Canvas} where the frame is draw
   * @param outerBounds The {@link Rect} that defines where the border will be drawn (outer part).
   * @param innerBounds The {@link RectF} that defines where the border will not be drawn (inner part).
   * @param scale       The scale factor that is applied to the border frame
   * @param paint       The {@link Paint} that defines the style for drawing
   */
  void draw(Canvas canvas, Rect outerBounds, RectF innerBounds, @FloatRange(from = 0, fromInclusive = false, to = 1) float scale, Paint paint);

  /**
   * Use this method to draw a image frame with inside the {@link Rect} parameter<i>bounds</i>.
   *
   * @param canvas The {@link Canvas} where the frame is draw
   * @param bounds The {@link Rect} that defines where the frame is located
   * @param scale  The scale factor that is applied to the border frame
   */
  void draw(Canvas canvas, Rect bounds, @FloatRange(from = 0, fromInclusive = false, to = 1) float scale);

  /**
   * Use this method to draw a image frame with inside the {@link Rect} parameter<i>bounds</i>.
   *
   * @param canvas The {@link Canvas} where the frame is draw
   * @param bounds The {@link Rect} that defines where the frame is located
   * @param scale  The scale factor that is applied to the border frame
   * @param paint  The {@link Paint} that defines the style for drawing
   */
  void draw(Canvas canvas, Rect bounds, @FloatRange(from = 0, fromInclusive = false, to = 1) float scale, Paint paint);

  /**
   * Use this method to draw a image frame around the {@link RectF} parameter<i>innerBounds</i>.
   *
   * @param canvas      The {@link Canvas} where the frame is draw
   * @param outerBounds The {@link Rect} that defines where the border will be drawn (outer part).
   * @param innerBounds The {@link RectF} that defines where the border will not be drawn (inner part).
   * @param scale       The scale factor that is applied to the border frame
   */
  void draw(Canvas canvas, Rect outerBounds, RectF innerBounds, @FloatRange(from = 0, fromInclusive = false, to = 1) float scale);
}
