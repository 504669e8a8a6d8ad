/*
 * Stores a rectangle as fractions of a reference, so a fit computed once for one size can be laid
 * on any other. getRelativeRectCenterInside turns a centred fit into fractions, and
 * obtainMultiRect scales them back onto a concrete Rect as a pooled MultiRect.
 */
package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * A rectangle given as shares (0..1) of a reference rectangle's width and height, measured from its left
 * and top edges, so it can be laid on a reference of any size.
 */
public class RelativeRectFast {
    private final float left;
    private final float top;
    private final float right;
    private final float bottom;

    public RelativeRectFast(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Where a picture of width x height fits, whole and centred, inside a box of boundWidth x boundHeight,
     * as shares of the box. For example 200x100 in 100x100 gives left 0, top 0.25, right 1, bottom 0.75.
     */
    @NonNull
    public static RelativeRectFast getRelativeRectCenterInside(float width, float height, float boundWidth, float boundHeight) {
        // boundWidth and boundHeight must be non-zero, or the float divisions below give infinite
        // or NaN fractions.
        MultiRect fit = MultiRect.generateCenteredRect(width, height, boundWidth, boundHeight);
        RelativeRectFast relative = new RelativeRectFast(
                fit.getLeft() / boundWidth,
                fit.getTop() / boundHeight,
                fit.getRight() / boundWidth,
                fit.getBottom() / boundHeight
        );
        // The fit is pooled, so it is recycled only after its edges have been copied into the new
        // fractions.
        fit.recycle();
        return relative;
    }

    /** This rectangle laid on the reference rectangle, as a MultiRect from the pool (recycle it after use). */
    @NonNull
    public MultiRect obtainMultiRect(@NonNull Rect reference) {
        // Each edge is the reference origin plus the fraction times the reference size. For
        // example, fractions 0, 0.25, 1 and 0.75 on a Rect from (10, 20) to (110, 220) give 10,
        // 70, 110 and 170.
        return MultiRect.obtain(
                reference.left + left * reference.width(),
                reference.top + top * reference.height(),
                reference.left + right * reference.width(),
                reference.top + bottom * reference.height()
        );
    }
}
