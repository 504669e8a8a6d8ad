/*
 * Paints an image source into a rectangle, either stretched to fill it or repeated along one axis
 * as near-equal tiles, and can be written to a Parcel. Stretch mode decodes one bitmap at the
 * target size. Tiling decodes one tile bitmap scaled to the cross axis and draws it repeatedly,
 * moving the drawRect field along as a cursor. Tiles run horizontally when rotated and vertically
 * otherwise. The leftover pixels that come from rounding the tile size up are taken out by
 * shrinking chosen tiles by one pixel each. A stencil rectangle decides which tiles are drawn at
 * all. drawRect and the source are the parcelled state.
 */
package ly.img.android.pesdk.backend.frame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.ImageSize;

public class ImageTile implements Parcelable {
    /**
     * Scratch rectangle that is overwritten and moved tile by tile during each tiled draw; it is
     * also written to the parcel.
     */
    private RectF drawRect = new RectF();
    private ImageSource imageSource;

    public ImageTile(ImageSource imageSource) {
        this.imageSource = imageSource;
    }

    /**
     * Rounds float sizes to whole pixels, for example 77.5 to 78, before decoding.
     */
    private Bitmap getBitmap(float width, float height, boolean isInLayoutMetrics) {
        return getBitmap(Math.round(width), Math.round(height), isInLayoutMetrics);
    }

    public void draw(Canvas canvas, RectF tileDrawingRect, RectF drawingRect, Paint paint) {
        // Convenience overload that always stretches, is never rotated, and uses drawingRect as
        // the stencil.
        draw(canvas, tileDrawingRect, FrameTileMode.Stretch, false, drawingRect, paint);
    }

    private Bitmap getBitmap(int width, int height, boolean isInLayoutMetrics) {
        // Stretch mode passes true for isInLayoutMetrics and tiling passes false; the flag goes
        // straight to the source.
        return imageSource.getBitmap(width, height, isInLayoutMetrics);
    }

    /**
     * mode chooses stretching or tiling, rotated chooses the tiling axis, and stencilRect limits
     * which tiles are painted.
     */
    public void draw(Canvas canvas, RectF drawingRect, FrameTileMode mode, boolean rotated, RectF stencilRect, Paint paint) {
        // Avoids decoding anything when the target lies wholly outside the stencil.
        if (!RectF.intersects(drawingRect, stencilRect)) {
            return;
        }
        if (mode == FrameTileMode.Stretch) {
            Bitmap bitmap = getBitmap(drawingRect.width(), drawingRect.height(), true);
            canvas.drawBitmap(bitmap, null, drawingRect, paint);
        } else {
            // The source's natural size sets the tile's aspect ratio.
            ImageSize size = size();
            int amount;
            int drawOffset;
            float stepWidth;
            float stepHeight;
            float bitmapWidth;
            float bitmapHeight;
            if (rotated) {
                // Tiles run left to right and are scaled to the rectangle's height. Example:
                // source 50x100 into 310x200 gives scale 2, bitmapHeight 200, amount
                // ceil(310/100)=4, stepWidth ceil(77.5)=78, drawOffset 312-310=2.
                float scale = drawingRect.height() / size.height;
                bitmapHeight = (int) Math.ceil(scale * size.height);
                // Math.max keeps at least one tile, even when the length is zero.
                amount = Math.max(1, ((int) Math.ceil(drawingRect.width() / (size.width * scale))));
                stepWidth = (int) Math.ceil(drawingRect.width() / amount);
                stepHeight = bitmapHeight;
                // drawOffset is the number of surplus pixels created by rounding every step up;
                // those pixels are taken back from chosen tiles below.
                drawOffset = (int) (stepWidth * amount) - (int) drawingRect.width();
                bitmapWidth = stepWidth;
            } else {
                // Mirror of the rotated case with tiles running top to bottom. Example: source
                // 100x50 into 200x310 gives amount 4, stepHeight 78, drawOffset 2.
                float scale = drawingRect.width() / size.width;
                bitmapWidth = (int) Math.ceil(scale * size.width);
                amount = Math.max(1, ((int) Math.ceil(drawingRect.height() / (size.height * scale))));
                stepHeight = (int) Math.ceil(drawingRect.height() / amount);
                stepWidth = bitmapWidth;
                drawOffset = (int) (stepHeight * amount) - (int) drawingRect.height();
                bitmapHeight = stepHeight;
            }
            // One bitmap is decoded and reused for every tile, then recycled after the loop.
            Bitmap bitmap = getBitmap(bitmapWidth, bitmapHeight, false);
            drawRect.set(drawingRect.left, drawingRect.top,
                    drawingRect.left + stepWidth, drawingRect.top + stepHeight);
            // The offscreen layer is bounded to drawingRect and is composited back by the restore
            // at the end.
            canvas.saveLayer(drawingRect, null, Canvas.ALL_SAVE_FLAG);

            // Spread the leftover pixels over the tiles by shrinking every n-th tile by one pixel
            int mosaikGroupSpace = amount;
            // When the steps divide the length exactly, no tile is shrunk.
            boolean even = drawOffset == 0;
            if (!even) {
                // Example: amount 4 and drawOffset 2 give mosaikGroupSpace 2, so tiles 2 and 4
                // lose a pixel. Amount 4 and drawOffset 3 give space 4, so tiles 1 to 3 lose a
                // pixel.
                if (drawOffset > amount / 2F) {
                    mosaikGroupSpace = amount / Math.max(1, amount - drawOffset);
                } else {
                    mosaikGroupSpace = amount / Math.max(1, drawOffset);
                }
            }
            // i numbers the tiles from 1 for the shrink test; the loop ends once the cursor passes
            // the far edge on either axis.
            for (int i = 1; drawRect.left < drawingRect.right && drawRect.top < drawingRect.bottom; i++) {
                // The comparison flips which tiles shrink. When more than half the tiles need
                // shrinking, every tile except each mosaikGroupSpace-th one shrinks. Otherwise
                // only each mosaikGroupSpace-th tile shrinks.
                if (!even && (drawOffset > amount / 2) == (i % mosaikGroupSpace != 0)) {
                    if (rotated) {
                        drawRect.right -= 1f;
                    } else {
                        drawRect.bottom -= 1f;
                    }
                }
                // Tiles outside the stencil are skipped, but the cursor still advances past them.
                if (RectF.intersects(drawRect, stencilRect)) {
                    canvas.drawBitmap(bitmap, null, this.drawRect, paint);
                }
                if (rotated) {
                    // The next tile starts where the possibly shrunk previous tile ended, so each
                    // removed pixel shifts all later tiles.
                    drawRect.left = drawRect.right;
                    drawRect.right = drawRect.left + stepWidth;
                } else {
                    drawRect.top = drawRect.bottom;
                    drawRect.bottom = drawRect.top + stepHeight;
                }
            }
            bitmap.recycle();
            canvas.restore();
        }
    }

    /**
     * Fields must be read in the same order writeToParcel writes them: drawRect first, then
     * imageSource.
     */
    public ImageTile(Parcel in) {
        this.drawRect = in.readParcelable(RectF.class.getClassLoader());
        this.imageSource = in.readParcelable(ImageSource.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    public ImageSize size() {
        // Reads the size from the source on each call; tiling uses it to compute the scale.
        return imageSource.getSize();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.drawRect, flags);
        dest.writeParcelable(this.imageSource, flags);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild tiles and arrays from a Parcel.
     */
    public static final Creator<ImageTile> CREATOR = new Creator<ImageTile>() {
        @Override
        public ImageTile createFromParcel(Parcel source) {
            return new ImageTile(source);
        }

        @Override
        public ImageTile[] newArray(int size) {
            return new ImageTile[size];
        }
    };
}
