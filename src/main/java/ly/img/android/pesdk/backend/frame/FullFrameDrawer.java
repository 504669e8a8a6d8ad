/*
 * Draws a frame asset onto a canvas. Every draw overload funnels into the five-argument draw. That
 * method supplies a default paint when none is given, skips work when the slice and target
 * rectangles do not overlap, and otherwise draws the bitmap returned by decodeFrameSlice.
 * decodeFrameSlice asks the asset's frame source for a bitmap and merges in the mask bitmap when
 * the asset has one. It falls back to NOTHING_BITMAP, so callers always get a bitmap. The asset is
 * fixed at construction and read on each draw.
 */
package ly.img.android.pesdk.backend.frame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.utils.BitmapFactoryUtils;
import ly.img.android.pesdk.utils.TransparentJpeg;

/**
 * Draws the current {@link ly.img.android.pesdk.backend.model.config.FrameAsset}
 */
public class FullFrameDrawer implements FrameBuilder {
    /**
     * Asset whose frame and mask sources are read on every overlapping draw; it is assigned only
     * by the constructor.
     */
    private FrameAsset config;

    @Override
    public void draw(Canvas canvas, Rect frameDrawingRect, @FloatRange(from = 0.0, fromInclusive = false, to = 1.0) float opacity) {
        // Uses the whole frame rectangle as both the slice and the target rectangle.
        draw(canvas, frameDrawingRect, new RectF(frameDrawingRect), opacity);
    }

    @Override
    public void draw(Canvas canvas, Rect frameDrawingRect, @FloatRange(from = 0.0, fromInclusive = false, to = 1.0) float opacity, Paint paint) {
        draw(canvas, frameDrawingRect, new RectF(frameDrawingRect), opacity, paint);
    }

    @Override
    public void draw(Canvas canvas, Rect frameIntersectSlice, RectF drawingRect, @FloatRange(from = 0.0, fromInclusive = false, to = 1.0) float opacity) {
        // A null paint makes the full overload build its own default paint.
        draw(canvas,frameIntersectSlice, drawingRect, opacity, null);
    }

    @Override
    public void draw(Canvas canvas, Rect frameIntersectSlice, RectF drawingRect, @FloatRange(from = 0.0, fromInclusive = false, to = 1.0) float opacity, Paint paint) {
        // The default paint turns off anti-aliasing but turns on bitmap filtering, so scaled frame
        // bitmaps are smoothed.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(false);
            paint.setFilterBitmap(true);
        }

        // The outer translate to the slice origin is undone by the inner one before drawing, so
        // the bitmap lands at drawingRect in the caller's coordinates. The paired save/restore
        // calls leave the canvas matrix as it was.
        canvas.save();
        canvas.translate(frameIntersectSlice.left, frameIntersectSlice.top);

        // Nothing is decoded when the rectangles do not overlap. For example, slice (0,0,100,100)
        // and drawingRect (200,200,300,300) draw nothing. Edges that only touch do not count as an
        // overlap.
        if (RectF.intersects(new RectF(frameIntersectSlice), drawingRect)) {
            canvas.save();
            canvas.translate(-frameIntersectSlice.left, -frameIntersectSlice.top);
            // A null source rectangle scales the whole decoded bitmap into drawingRect.
            canvas.drawBitmap(
                    decodeFrameSlice(config, frameIntersectSlice, drawingRect),
                    null, drawingRect, paint);
            canvas.restore();
        }
        canvas.restore();
    }

    public FullFrameDrawer(FrameAsset config) {
        this.config = config;
    }

    /**
     * Asks the frame source for a bitmap for the given slice and drawing rectangle, masks it when
     * a mask exists, and never returns null.
     */
    @NonNull
    public static Bitmap decodeFrameSlice(FrameAsset config, @NonNull Rect frameIntersectSlice, @NonNull RectF drawingRect) {
        ImageSource frameSource = config.getFrameSource();
        ImageSource frameMaskSource = config.getFrameMaskSource();

        Bitmap srcBitmap = null;
        // Non-frame assets skip decoding and fall through to the placeholder bitmap.
        if (!config.isNonFrame()) {
            srcBitmap = frameSource.getBitmap(frameIntersectSlice, drawingRect);
            if (config.hasMask() && srcBitmap != null) {
                Bitmap frameMask = frameMaskSource.getBitmap(frameIntersectSlice, drawingRect);
                // If the mask yields no bitmap, the unmasked frame bitmap is kept.
                if (frameMask != null) {
                    srcBitmap = TransparentJpeg.combineColorWithMask(srcBitmap, frameMask);
                }
            }
        }
        // Covers both non-frame assets and a frame source that returned null, keeping the @NonNull
        // promise.
        if (srcBitmap == null) {
            srcBitmap = BitmapFactoryUtils.NOTHING_BITMAP;
        }

        return srcBitmap;
    }
}
