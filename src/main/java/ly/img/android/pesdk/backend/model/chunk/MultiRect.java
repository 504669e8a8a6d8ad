package ly.img.android.pesdk.backend.model.chunk;

import androidx.annotation.Nullable;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.math.BigDecimal;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.annotation.VisibleForTesting;

import ly.img.android.pesdk.backend.model.constant.RectEdge;
import ly.img.android.pesdk.utils.MathUtils;
import ly.img.android.pesdk.utils.Trace;

/**
 * The MultiRect class holds four sides of rectangular coordinates.<br>
 * Coordinates as floats
 * <ul>
 * <li>left</li>
 * <li>top</li>
 * <li>right</li>
 * <li>bottom</li>
 * </ul>
 *
 * <i>Based on {@link android.graphics.RectF}</i>
 */
public class MultiRect extends RectF implements Recyclable, Resettable {

    private static final Recycler<MultiRect> recycler = new Recycler<>(2000, () -> new MultiRect());

    public static final Parcelable.Creator<MultiRect> CREATOR = new Parcelable.Creator<MultiRect>() {
        @Override
        public MultiRect createFromParcel(Parcel in) {
            MultiRect r = new MultiRect();
            r.readFromParcel(in);
            return r;
        }

        @Override
        public MultiRect[] newArray(int size) {
            return new MultiRect[size];
        }
    };

    //region obtain
    @NonNull
    public static MultiRect obtain() {
        return recycler.obtain();
    }

    @NonNull
    public static MultiRect obtain(float left, float top, float right, float bottom) {
        MultiRect multiRect = obtain();
        multiRect.set(left, top, right, bottom);
        return multiRect;
    }

    @NonNull
    public static MultiRect obtain(Rect in) {
        MultiRect multiRect = obtain();
        multiRect.set(in);
        return multiRect;
    }

    @NonNull
    public static MultiRect obtain(RectF in) {
        MultiRect multiRect = obtain();
        multiRect.set(in);
        return multiRect;
    }

    @NonNull
    public static MultiRect obtain(MultiRect in) {
        MultiRect multiRect = obtain();
        multiRect.set(in);
        return multiRect;
    }

    @NonNull
    public static MultiRect obtain(int left, int top, int right, int bottom) {
        return obtain(
                (float) left,
                (float) top,
                (float) right,
                (float) bottom
        );
    }

    @NonNull
    public static MultiRect obtainEmpty() {
        return obtain(0f, 0f, 0f, 0f);
    }
    //endregion

    //region obtainIn
    @NonNull
    public static MultiRect obtainIn(RecyclerMark recyclerMark) {
        return recycler.obtainIn(recyclerMark);
    }

    @NonNull
    public static MultiRect obtainIn(RecyclerMark recyclerMark, float left, float top, float right, float bottom) {
        MultiRect multiRect = obtainIn(recyclerMark);
        multiRect.set(left, top, right, bottom);
        return multiRect;
    }

    @NonNull
    public static MultiRect obtainIn(RecyclerMark recyclerMark, RectF in) {
        MultiRect multiRect = obtainIn(recyclerMark);
        multiRect.set(in);
        return multiRect;
    }

    @NonNull
    public static MultiRect obtainIn(RecyclerMark recyclerMark, Rect in) {
        MultiRect multiRect = obtainIn(recyclerMark);
        multiRect.set(in);
        return multiRect;
    }

    @NonNull
    public static MultiRect obtainIn(RecyclerMark recyclerMark, MultiRect in) {
        MultiRect multiRect = obtainIn(recyclerMark);
        multiRect.set(in);
        return multiRect;
    }

    @NonNull
    public static MultiRect obtainIn(RecyclerMark recyclerMark, int left, int top, int right, int bottom) {
        return obtainIn(recyclerMark,
                (float) left,
                (float) top,
                (float) right,
                (float) bottom
        );
    }
    //endregion

    //region permanent
    @NonNull
    public static MultiRect permanent() {
        MultiRect multiRect = obtain();
        multiRect.permanent = true;
        return multiRect;
    }

    @NonNull
    public static MultiRect permanent(float left, float top, float right, float bottom) {
        MultiRect multiRect = obtain(left, top, right, bottom);
        multiRect.permanent = true;
        return multiRect;
    }

    @NonNull
    public static MultiRect permanent(RectF r) {
        MultiRect multiRect = obtain(r);
        multiRect.permanent = true;
        return multiRect;
    }

    @NonNull
    public static MultiRect permanent(MultiRect r) {
        MultiRect multiRect = obtain(r);
        multiRect.permanent = true;
        return multiRect;
    }

    @NonNull
    public static MultiRect permanent(Rect r) {
        MultiRect multiRect = obtain(r);
        multiRect.permanent = true;
        return multiRect;
    }
    //endregion

    //region Generate Center rect region
    @NonNull
    public static MultiRect generateCenteredRect(MultiRect rect, int width, int height, int boundWidth, int boundHeight, boolean centered) {
        return generateCenteredRect(rect, (double) width, (double) height, (double) boundWidth, (double) boundHeight, centered);
    }

    @NonNull
    public static MultiRect generateCenteredRect(double width, double height, double boundWidth, double boundHeight) {
        return generateCenteredRect(
                obtain(),
                width,
                height,
                boundWidth,
                boundHeight
        );
    }

    @NonNull
    public static MultiRect generateCenteredRect(MultiRect rect, double width, double height, double boundWidth, double boundHeight) {
        return generateCenteredRect(rect, width, height, boundWidth, boundHeight, true);
    }

    @NonNull
    public static MultiRect generateCenteredRect(MultiRect rect, double width, double height, double boundWidth, double boundHeight, boolean centered) {
        double offsetX = 0.0d;
        double offsetY = 0.0d;

        double factorX = boundWidth / width;
        double factorY = boundHeight / height;
        // Scaling is skipped only when both factors are infinite, which happens when width and
        // height are both zero against positive bounds. The zero size is then only positioned.
        if (factorX != Double.POSITIVE_INFINITY || factorY != Double.POSITIVE_INFINITY) {
            // With centered true the source is fitted inside the bounds (the smaller factor wins).
            // With false it covers the bounds (the larger factor wins). Example: 200x100 into
            // 100x100 fits as 100x50, or covers as 200x100.
            boolean fit = centered == (factorX <= factorY);

            double newWidth;
            double newHeight;

            if (fit) {
                newWidth = boundWidth;
                newHeight = height * newWidth / width;
            } else {
                newHeight = boundHeight;
                newWidth = width * newHeight / height;
            }

            width = newWidth;
            height = newHeight;
        }

        // whether it is landscape (width>height) or portrait
        if (width == boundWidth) {
            // center vertically
            offsetY = (boundHeight - height) / 2d;
        } else if (height == boundHeight) {
            // center horizontally
            offsetX = (boundWidth - width) / 2d;
        } else {
            // Neither side matches its bound, either because scaling was skipped or through
            // rounding, so both axes are centered.
            offsetX = (boundWidth - width) / 2d;
            offsetY = (boundHeight - height) / 2d;
        }

        rect.set(
                (float) offsetX,
                (float) offsetY,
                (float) (width + offsetX),
                (float) (height + offsetY)
        );
        return rect;
    }

    @NonNull
    public static MultiRect generateCenteredRect(MultiRect rect, double width, double height, MultiRect boundRect) {
        float centerX = boundRect.centerX();
        float centerY = boundRect.centerY();
        // The rect is built at the origin first and then moved so its center matches boundRect.
        // setCenter still respects this rect's own max limits.
        rect = generateCenteredRect(rect, width, height, boundRect.width(), boundRect.height());
        rect.setCenter(centerX, centerY);

        return rect;
    }

    @NonNull
    public static MultiRect generateCenteredRect(double width, double height, MultiRect boundRect) {
        return generateCenteredRect(obtain(), width, height, boundRect);
    }
    //endregion

    /**
     * calculates width / height <br>
     * width() and height() have to be positive
     */
    public double calculateAspect() {
        if (width() == 0f || height() == 0f) {
            return 0d;
        }
        return (double) width() / (double) height();
    }


    /**
     * If a fixed aspect ration is set it returns its aspect ration.
     * Otherwise it will {@link #calculateAspect()} and return the result.
     * This is useful if you always need the best possible aspect ration.
     */
    public double getAspect() {
        return hasFixedAspectRation() ? fixedAspectRation : calculateAspect();
    }

    //region Recyclable/Resettable implementation

    private boolean permanent = false;

    private RectF maxLimits = new RectF();
    private float minSize = Float.MIN_VALUE;

    private boolean hasMinSize = false;
    private boolean hasMaxLimit = false;

    private Double fixedAspectRation = null;

    private volatile boolean isRecycled = false;
    private Recyclable alsoRecyclable = null;

    public boolean hasFixedAspectRation() {
        return fixedAspectRation != null;
    }

    /**
     * Reapplies the size constraints after every change. The size is rebuilt around pivot, or
     * around the center when pivot is null. Constraints run in this order: fixed aspect, then min
     * size, then max limits, so the max limit wins over the min size when both apply.
     */
    private void update(RectEdge pivot) {
        // Non-finite coordinates, such as after a division by zero, are left untouched and
        // uncorrected.
        if (!isFinite(super.top) || !isFinite(super.left) || !isFinite(super.right) || !isFinite(super.bottom)) {
            return;
        }

        double targetWith = minSize;
        double targetHeight = minSize;

        if (hasFixedAspectRation()) {
            // Rect can have 2 different state
            final double aspect = (double) width() / height();
            targetWith = width();
            targetHeight = height();

            // The ratio is reached by shrinking the side that is too long, so the result always
            // fits inside the current rect. Example: 200x200 with ratio 2 becomes 200x100.
            if (fixedAspectRation > aspect) {
                targetHeight = targetWith / fixedAspectRation;
            } else if (fixedAspectRation < aspect) {
                targetWith = targetHeight * fixedAspectRation;
            }

            if (hasMinSize) {
                // The min size applies to the shorter side, which is the height for wide ratios
                // and the width for tall ones, and the other side follows the ratio.
                if (fixedAspectRation >= 1d && targetHeight < minSize) {
                    targetHeight = minSize;
                    targetWith = targetHeight * fixedAspectRation;
                } else if (fixedAspectRation <= 1d && targetWith < minSize) {
                    targetWith = minSize;
                    targetHeight = targetWith / fixedAspectRation;
                }
            }

            if (hasMaxLimit) {
                final double maxWidth = maxLimits.width();
                final double maxHeight = maxLimits.height();
                final double maxAspect = maxWidth / maxHeight;
                // Compares the ratio with the shape of the limits to pick the side that would hit
                // its limit first, then derives the other side from the ratio. Example: limits
                // 100x100 and ratio 2 with width 300 give 100x50.
                if (fixedAspectRation >= maxAspect && targetWith > maxWidth) {
                    targetWith = maxWidth;
                    targetHeight = maxWidth / fixedAspectRation;
                } else if (fixedAspectRation <= maxAspect && targetHeight > maxHeight) {
                    targetHeight = maxHeight;
                    targetWith = maxHeight * fixedAspectRation;
                }
            }
        } else {
            // Rect can have 4 different state
            if (hasMinSize && hasMaxLimit) {
                // Without a fixed ratio each side is clamped on its own, so the aspect may change.
                targetWith = MathUtils.clamp(width(), (double) minSize, maxLimits.width());
                targetHeight = MathUtils.clamp(height(), (double) minSize, maxLimits.height());
            } else if (hasMinSize) {
                targetWith = Math.max(width(), minSize);
                targetHeight = Math.max(height(), minSize);
            } else if (hasMaxLimit) {
                targetWith = Math.min(width(), maxLimits.width());
                targetHeight = Math.min(height(), maxLimits.height());
            } else {
                // only if nothing is set, the rect-size is not corrected.
                return;
            }
        }

        // The coordinates are only rewritten here, and not at all when no constraint is set.
        iSetEdgeSize(pivot, (float) targetWith, (float) targetHeight);
    }
    //endregion

    //region round
    public static Rect rounded(float rectFLeft, float rectFtop, float rectFLRight, float rectFBottom) {
        // The temporary MultiRect goes straight back to the pool. The returned Rect comes from
        // RectRecycler and belongs to the caller.
        MultiRect multiRect = obtain(rectFLeft, rectFtop, rectFLRight, rectFBottom);
        Rect rect = RectRecycler.obtain();
        multiRect.round(rect);
        multiRect.recycle();
        return rect;
    }

    public static Rect roundOut(float rectFLeft, float rectFtop, float rectFLRight, float rectFBottom) {
        MultiRect multiRect = obtain(rectFLeft, rectFtop, rectFLRight, rectFBottom);
        Rect rect = RectRecycler.obtain();
        multiRect.roundOut(rect);
        multiRect.recycle();
        return rect;
    }
    //endregion

    @Deprecated
    @VisibleForTesting(otherwise = 2)
    private float top, left, right, bottom;

    /**
     * Create a new empty MultiRect. All coordinates are initialized to 0.
     *
     * <b>Dont use the constructor.</b> Use {@link #obtain()} or {@link #obtainIn(RecyclerMark)}
     */
    public MultiRect() {

    }

    public MultiRect(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
        update(null);
    }

    public MultiRect(Rect r) {
        super(r);
        update(null);
    }

    public MultiRect(RectF r) {
        super(r);
        update(null);
    }

    /**
     * Copies the constraints along with the coordinates, but not the permanent or recycled state.
     */
    public MultiRect(MultiRect r) {
        super(r);

        minSize = r.minSize;

        hasMinSize = r.hasMinSize;

        hasMaxLimit = r.hasMaxLimit;
        maxLimits.set(r.maxLimits);

        fixedAspectRation = r.fixedAspectRation;

        update(null);
    }

    //region Override All Set Methods

    @Override
    public void set(float left, float top, float right, float bottom) {
        super.set(left, top, right, bottom);
        update(null);
    }

    public void set(int left, int top, int right, int bottom) {
        set((float) left, (float) top, (float) right, (float) bottom);
    }

    /**
     * Set the rectangle coordinates.<br>
     * Values will be checked and corrected.
     *
     * @param r rectangle to set
     */
    @Override
    public void set(RectF r) {
        super.set(r);
        update(null);
    }

    /**
     * @see #set(RectF)
     */
    @Override
    public void set(Rect r) {
        super.set(r);
        update(null);
    }

    /**
     * Unlike set(RectF), this also takes over the other rect's min size, limits and fixed ratio,
     * replacing this rect's own constraints.
     */
    public void set(MultiRect r) {
        super.set(r);

        minSize = r.minSize;

        hasMaxLimit = r.hasMaxLimit;
        maxLimits.set(r.maxLimits);

        hasMinSize = r.hasMinSize;

        fixedAspectRation = r.fixedAspectRation;

        update(null);
    }

    @Override
    public void setEmpty() {
        super.setEmpty();
        update(null);
    }

    //endregion

    //region Override offset de / in crease
    @Override
    public void offset(float dx, float dy) {
        // Shortens the move so the rect stops at the limits. Example: right 90, limit 100, dx 20
        // becomes dx 10. Because of the else-if, only one side per axis is checked.
        if (hasMaxLimit) {
            if (super.right + dx > maxLimits.right) {
                dx = maxLimits.right - super.right;
            } else if (super.left + dx < maxLimits.left) {
                dx = maxLimits.left - super.left;
            }
            if (super.bottom + dy > maxLimits.bottom) {
                dy = maxLimits.bottom - super.bottom;
            } else if (super.top + dy < maxLimits.top) {
                dy = maxLimits.top - super.top;
            }
        }

        super.offset(dx, dy);
        update(null);
    }

    @Override
    public void offsetTo(float newLeft, float newTop) {
        // Clamps the position to the limits before the constraints are reapplied.
        iOffsetTo(newLeft, newTop);
        update(null);
    }


    @Override
    public void inset(float dx, float dy) {
        super.inset(dx, dy);
        update(null);
    }

    /**
     * Adds margin to this MultiRect
     * So a positive margin will make this MultiRect bigger.
     *
     * @param margin the margin to add to each edge
     * @return this instance
     */
    public MultiRect addMargin(float margin) {
        return addMargin(margin, margin);
    }

    /**
     * @param marginsLeftRight  margin width added to left and right
     * @param marginsTopBottom margin height added to top and bottom
     * @return this instance
     * @see #addMargin(float)
     */
    public MultiRect addMargin(float marginsLeftRight, float marginsTopBottom) {
        return addMargin(marginsLeftRight, marginsTopBottom, marginsLeftRight, marginsTopBottom);
    }

    /**
     * @see #addMargin(float)
     */
    public MultiRect addMargin(float marginLeft, float marginTop, float marginRight, float marginBottom) {
        super.top -= marginTop;
        super.left -= marginLeft;
        super.right += marginRight;
        super.bottom += marginBottom;
        update(null);
        return this;
    }

    /**
     * @see #scaleCentered(float, float)
     */
    public MultiRect scaleCentered(float factor) {
        scaleCentered(factor, factor);
        update(null);
        return this;
    }

    /**
     * Scales this MultiRect around its center visually
     *
     * @param factorX The amount to scale the x-axis
     * @param factorY The amount to scale the y-axis
     * @return this instance
     */
    public MultiRect scaleCentered(float factorX, float factorY) {
        float halfWidth = (width() / 2f) * factorX;
        float halfHeight = (height() / 2f) * factorY;

        float centerX = centerX();
        float centerY = centerY();

        super.top = centerY - halfHeight;
        super.left = centerX - halfWidth;
        super.right = centerX + halfWidth;
        super.bottom = centerY + halfHeight;
        update(null);
        return this;
    }

    /**
     * @param factor factor to scale
     * @return this instance
     * @see #scaleSize(float, float)
     */
    public MultiRect scaleSize(float factor) {
        return scaleSize(factor, factor);
    }

    /**
     * Scales the values of this MultiRect. So the sides are multiplied by the factor.
     * Basically this is a "scale-around-zero".
     *
     * @param factorX The amount to scale the x-axis
     * @param factorY The amount to scale the y-axis
     * @return this instance
     */
    public MultiRect scaleSize(float factorX, float factorY) {
        super.top *= factorY;
        super.left *= factorX;
        super.right *= factorX;
        super.bottom *= factorY;
        update(null);
        return this;
    }

    /**
     * @param div the divisor to scale this MultiRect
     * @return this instance
     * @see #scaleSize(float)
     */
    public MultiRect sampleSize(float div) {
        super.top /= div;
        super.left /= div;
        super.right /= div;
        super.bottom /= div;
        update(null);
        return this;
    }

    /**
     * Rounds the values of this MultiRect without a new {@link Rect} allocation.
     */
    public void round() {
        set(Math.round(super.left), Math.round(super.top), Math.round(super.right), Math.round(super.bottom));
    }

    /**
     * Rounds the values of this MultiRect outwards to integers.
     */
    public void roundOut() {
        set(
                (int) Math.floor(super.left),
                (int) Math.floor(super.top),
                (int) Math.ceil(super.right),
                (int) Math.ceil(super.bottom)
        );
    }

    /**
     * Sets the values of this MultiRect to the values off as they are rounded to the nearest integer
     */
    public void roundValues() {
        // Writes the fields directly, so no constraint correction follows.
        super.left = Math.round(super.left);
        super.top = Math.round(super.top);
        super.right = Math.round(super.right);
        super.bottom = Math.round(super.bottom);
    }


    /**
     * Checks whether this MultiRect intersects another given MultiRect.
     * Momentarily the rect needs also be {@link #sort()}ed.<br>
     *
     * @param oRect the other MultiRect that might intersect
     * @return If the MultiRect intersect returns true
     */
    public boolean itIntersects(MultiRect oRect) {
        // Uses strict comparisons, so rects that only touch at an edge do not count as
        // intersecting.
        return oRect.getLeft() < super.right &&
                super.left < oRect.getRight() &&
                oRect.getTop() < super.bottom &&
                super.top < oRect.getBottom();
    }

    /**
     * Checks whether this MultiRect intersects the given coordinates.
     * Momentarily the rect needs also be {@link #sort()}ed.<br>
     *
     * @param oLeft   left coordinate of the other rect
     * @param oTop    top coordinate of the other rect
     * @param oRight  right coordinate of the other rect
     * @param oBottom bottom coordinate of the other rect
     * @return If the MultiRect intersect returns true
     */
    public boolean itIntersects(float oLeft, float oTop, float oRight, float oBottom) {
        return oLeft < super.right &&
                super.left < oRight &&
                oTop < super.bottom &&
                super.top < oBottom;
    }

    /**
     * Moves the rect to the given position, kept inside the max limits if they are set.
     */
    private void iOffsetTo(float x, float y) {
        if (hasMaxLimit) {
            // The left and top limits are checked first. When the rect is wider or taller than the
            // limits, it stays aligned to the left or top limit.
            if (x < maxLimits.left) {
                x = maxLimits.left;
            } else if (x + width() > maxLimits.right) {
                x = maxLimits.right - width();
            }
            if (y < maxLimits.top) {
                y = maxLimits.top;
            } else if (y + height() > maxLimits.bottom) {
                y = maxLimits.bottom - height();
            }
        }
        super.offsetTo(x, y);
    }

    //endregion

    //region Override intersect

    @Override
    public boolean intersect(float left, float top, float right, float bottom) {
        boolean intersect = super.intersect(left, top, right, bottom);
        update(null);
        return intersect;
    }

    @Override
    public boolean intersect(RectF r) {
        boolean intersect = super.intersect(r);
        update(null);
        return intersect;
    }

    @Override
    public boolean setIntersect(RectF a, RectF b) {
        boolean setIntersect = super.setIntersect(a, b);
        update(null);
        return setIntersect;
    }

    /**
     * @see #union(float, float, float, float)
     */
    @Override
    public void union(float x, float y) {
        super.union(x, y);
        update(null);
    }

    @Override
    public void union(float left, float top, float right, float bottom) {
        super.union(left, top, right, bottom);
        update(null);
    }

    /**
     * @see #union(float, float, float, float)
     */
    @Override
    public void union(RectF r) {
        super.union(r);
        update(null);
    }

    //endregion Override intersect

    //region Override & Override helper modify

    @Override
    public void sort() {
        super.sort();
        update(null);
    }

    /**
     * @see #setMinSize(float)
     * @see #setLimits(RectF)
     */
    public MultiRect setFixedAspectRation(double ratio) {
        // setAspect runs before the new ratio is stored, so its own update still uses the previous
        // fixed ratio, if any. The update at the end then applies the new one.
        setAspect(ratio);
        fixedAspectRation = ratio;
        update(null);
        return this;
    }

    public MultiRect setLimits(RectF limits, RectEdge pivot) {
        // A null limit removes the max limit. The old limit values stay stored but are no longer
        // used.
        hasMaxLimit = limits != null;
        if (hasMaxLimit) {
            this.maxLimits.set(limits);
        }
        // Corrects around the center first, then again with pivot as the anchor.
        update(null);
        update(pivot);
        return this;
    }

    public MultiRect setLimits(RectF limits) {
        hasMaxLimit = limits != null;
        if (hasMaxLimit) {
            this.maxLimits.set(limits);
        }
        update(null);
        return this;
    }

    public MultiRect setLimits(Rect limits) {
        hasMaxLimit = limits != null;
        if (hasMaxLimit) {
            this.maxLimits.set(limits);
        }
        update(null);
        return this;
    }

    /**
     * @see #setMinSize(float)
     * @see #setLimits(RectF)
     */
    public MultiRect setFixedAspectRation(BigDecimal ratio) {
        // Null removes the fixed ratio. Unlike the double overload, the rect is not reshaped by
        // setAspect first.
        this.fixedAspectRation = ratio == null ? null : ratio.doubleValue();
        update(null);
        return this;
    }

    /**
     * @see #setFixedAspectRation(double)
     * @see #setLimits(RectF)
     */
    public MultiRect setMinSize(float minSize) {
        this.minSize = minSize;
        this.hasMinSize = true;
        update(null);
        return this;
    }

    /**
     * removes the min size limit
     *
     * @see #setMinSize(float)
     */
    public MultiRect setMinSizeUnlimited() {
        // The current size is kept as it is. The min size is only no longer enforced from the next
        // update on.
        hasMinSize = false;
        return this;
    }

    //endregion

    //region Set values like width/height

    /**
     * Like {@link #setSize(float, float, RectEdge)} with pivot {@link RectEdge#TOP_LEFT}
     */
    public void setSize(float width, float height) {
        setSize(width, height, RectEdge.TOP_LEFT);
    }

    public void setSize(float width, float height, RectEdge pivot) {
        iSetEdgeSize(pivot, width, height);
        update(pivot);
    }

    public void setWidth(float maxWidth) {
        super.right = super.left + maxWidth;
        // The TOP_LEFT pivot keeps left and top in place while the size is corrected.
        update(RectEdge.TOP_LEFT);
    }

    @Size(2L)
    public float[] getEdgePos(RectEdge edge) {
        return edge.getPos(this);
    }

    @Size(2L)
    public float getEdgePosY(RectEdge edge) {
        return edge.getPosY(this);
    }

    @Size(2L)
    public float getEdgePosX(RectEdge edge) {
        return edge.getPosX(this);
    }

    /**
     * @see #iSetEdgeSize(RectEdge, float, float)
     */
    public void scaleWidth(float width) {
        // Keeps the current aspect. Example: 100x50 scaled to width 200 gives 200x100. No
        // constraint update follows.
        iSetEdgeSize(RectEdge.TOP_LEFT, width, width / width() * height());
    }

    public void setHeight(float maxHeight) {
        super.bottom = super.top + maxHeight;
        update(RectEdge.TOP_LEFT);
    }

    /**
     * Moves the center of this rect to the given point without an update of the size.
     *
     * @param cx x position of the center
     * @param cy y position of the center
     * @return this instance
     */
    public MultiRect iSetCenter(float cx, float cy) {
        iOffsetTo(cx - width() / 2f, cy - height() / 2f);
        return this;
    }

    /**
     * Modifies the rect to have a given aspect ratio.
     * The ratio is repented by a double value, which is the result of width / height.
     *
     * @param aspect A value greater than 0 that represents the aspect ratio
     */
    public void setAspect(double aspect) {
        // The shorter side is the base, and the values computed below are half sizes around the
        // current center. Example: 100x60 with aspect 2 becomes 120x60. With aspect 0.5 it becomes
        // 60x120. The result can be larger than the current rect.
        double maxWidth = Math.min(width(), height());
        double cx = centerX();
        double cy = centerY();

        double widthNew;
        double heightNew;

        if (aspect > 1) {
            heightNew = (maxWidth / 2d);
            widthNew = aspect * heightNew;
        } else {
            widthNew = (maxWidth / 2d);
            heightNew = widthNew / aspect;
        }
        set(
                (float) (cx - widthNew),
                (float) (cy - heightNew),
                (float) (cx + widthNew),
                (float) (cy + heightNew)
        );
    }
    //endregion

    //region Getter/Setter

    public float getHeight() {
        return height();
    }

    public float getWidth() {
        return width();
    }

    public MultiRect setBottom(float bottom) {
        // Clamps to the limits only. No size or aspect correction runs, so the rect may break its
        // min size or ratio until the next update.
        super.bottom = hasMaxLimit ? Math.min(bottom, maxLimits.bottom) : bottom;
        return this;
    }

    public float getBottom() {
        return super.bottom;
    }

    public MultiRect setTop(float top) {
        super.top = hasMaxLimit ? Math.max(top, maxLimits.top) : top;
        return this;
    }

    public float getTop() {
        return super.top;
    }

    public MultiRect setRight(float right) {
        super.right = hasMaxLimit ? Math.min(right, maxLimits.right) : right;
        return this;
    }

    public float getRight() {
        return super.right;
    }

    public MultiRect setLeft(float left) {
        super.left = hasMaxLimit ? Math.max(left, maxLimits.left) : left;
        return this;
    }

    public float getLeft() {
        return super.left;
    }

    public boolean isNotEmpty() {
        return !super.isEmpty();
    }

    /**
     * Sets the center of this rect without to move any edges around.
     *
     * @param cx x position of the center
     * @param cy y position of the center
     * @return this instance
     * @see #iSetCenter(float, float)
     */
    public MultiRect setCenter(float cx, float cy) {
        iSetCenter(cx, cy);
        update(null);
        return this;
    }

    /**
     * Sets the given edge to the new position; the opposite edge is kept as pivot for the update.
     */
    public MultiRect setEdgePos(RectEdge pos, float newX, float newY) {
        // Only the named edges move. Any other value leaves the coordinates and only triggers the
        // update.
        switch (pos) {
            case TOP:
                super.top = newY;
                break;
            case LEFT:
                super.left = newX;
                break;
            case RIGHT:
                super.right = newX;
                break;
            case BOTTOM:
                super.bottom = newY;
                break;

            case TOP_RIGHT:
                super.right = newX;
                super.top = newY;
                break;
            case BOTTOM_RIGHT:
                super.right = newX;
                super.bottom = newY;
                break;
            case BOTTOM_LEFT:
                super.left = newX;
                super.bottom = newY;
                break;
            case TOP_LEFT:
                super.left = newX;
                super.top = newY;
                break;
            default:
                break;
        }
        // The opposite edge is the pivot, so size corrections move the edge being dragged and not
        // the fixed one.
        update(pos.opposite());
        return this;
    }

    /**
     * Moves the rect so that the given edge lies at the given position.
     */
    public MultiRect setEdgeOffsetTo(RectEdge pos, float offsetX, float offsetY) {
        iSetEdgeOffset(pos, offsetX, offsetY);
        // The edge that was just placed is the pivot, so it stays where it was put when the size
        // is corrected.
        update(pos);
        return this;
    }

    public MultiRect setEdgeOffsetTo(RectEdge pos, float[] offsets) {
        return setEdgeOffsetTo(pos, offsets[0], offsets[1]);
    }

    public MultiRect setEdgePos(RectEdge pos, float[] newPoint) {
        return setEdgePos(pos, newPoint[0], newPoint[1]);
    }

    /**
     * Moves the rect so that the given edge (or the center if null) lies at the given position.
     */
    private void iSetEdgeOffset(RectEdge pivot, float x, float y) {
        float w = width();
        float h = height();
        // A null pivot means the center.
        if (pivot == null) {
            iSetCenter(x, y);
        } else {
            switch (pivot) {
                case TOP:
                    iOffsetTo(x - w / 2f, y);
                    break;
                case LEFT:
                    iOffsetTo(x, y - h / 2f);
                    break;
                case RIGHT:
                    iOffsetTo(x - w, y - h / 2f);
                    break;
                case BOTTOM:
                    iOffsetTo(x - w / 2f, y - h);
                    break;

                case TOP_RIGHT:
                    iOffsetTo(x - w, y);
                    break;
                case BOTTOM_RIGHT:
                    iOffsetTo(x - w, y - h);
                    break;
                case BOTTOM_LEFT:
                    iOffsetTo(x, y - h);
                    break;
                case TOP_LEFT:
                    iOffsetTo(x, y);
                    break;
                default:
                    // Any RectEdge constant not listed above is rejected here.
                    throw new RuntimeException("Edge: " + pivot.name() + " not supported by iSetEdgeOffset()");
            }
        }
    }

    private void iSetEdgeSize(RectEdge pivot, float newWidth, float newHeight) {
        // The anchor point is read before the size is rewritten. The rect is then rebuilt at the
        // origin with the new size and moved back so the anchor lands on the same spot. No update
        // runs here, and callers must run it themselves.
        float aX = (pivot != null ? pivot.getPosX(this) : centerX());
        float aY = (pivot != null ? pivot.getPosY(this) : centerY());

        super.left = 0;
        super.right = newWidth;
        super.top = 0;
        super.bottom = newHeight;

        iSetEdgeOffset(pivot, aX, aY);
    }


    //endregion

    //region Parcelable
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        update(null);
    }
    //endregion

    //region Recyclable

    public void forcedRecycle() {
        permanent = false;
        recycle();
    }

    /**
     * Announces that the object can recycled.
     */
    @Override
    public void recycle() {
        // Permanent rects are never returned to the pool by recycle(). Only forcedRecycle()
        // releases them.
        if (permanent) {
            Log.e("IllegalState", "recycle of a permanent MultiRect is not allowed with recycle() use forcedRecycle() instead, " + Trace.calle());
        } else if (!isRecycled) {
            isRecycled = true;
            recycler.recycle(this);
        } else {
            Log.e("IllegalState", "MultiRect already recycled, " + Trace.stackAll());
        }
    }

    @Override
    public void onRecycle() {

    }

    /**
     * The maxLimits values are not cleared, but with hasMaxLimit false they are ignored. minSize
     * returns to its initial value.
     */
    @Override
    public void reset() {
        super.left = 0;
        super.top = 0;
        super.right = 0;
        super.bottom = 0;

        isRecycled = false;
        minSize = Float.MIN_VALUE;
        hasMaxLimit = false;
        hasMinSize = false;

        fixedAspectRation = null;

        permanent = false;
    }

    @Override
    @Nullable
    public Recyclable getAlsoRecyclable() {
        return alsoRecyclable;
    }

    @Override
    public void setAlsoRecyclable(@Nullable Recyclable recyclable) {
        this.alsoRecyclable = recyclable;
    }
    //endregion

    //region ObtainUtils
    public Rect obtainRounded() {
        Rect out = RectRecycler.obtain();
        round(out);
        return out;
    }

    public Rect obtainRoundOut() {
        Rect out = RectRecycler.obtain();
        roundOut(out);
        return out;
    }

    public Rect obtainOrigenAndSizeRoundend() {
        Rect out = RectRecycler.obtain();
        super.round(out);
        return out;
    }

    public Rect obtainRoundedIn(RecyclerMark recyclerMark) {
        Rect out = RectRecycler.obtain();
        // The Rect is registered with the mark, so it is released together with the mark's other
        // objects.
        recyclerMark.add(out);
        round(out);
        return out;
    }

    public MultiRect obtainRoundOutMultiRect() {
        return MultiRect.obtain(
                (float) Math.floor(super.left),
                (float) Math.floor(super.top),
                (float) Math.ceil(super.right),
                (float) Math.ceil(super.bottom)
        );
    }

    /**
     * @param value the given value
     * @return the next multi of 8
     */
    public static int ceilToMultiOf8(int value) {
        // Example: 13 gives 16, 16 stays 16, 0 stays 0.
        return value % 8 == 0 ? (value / 8) * 8 : (value / 8 + 1) * 8;
    }

    public MultiRect obtainRoundedMultiRect() {
        return MultiRect.obtain(
                Math.round(super.left),
                Math.round(super.top),
                Math.round(super.right),
                Math.round(super.bottom)
        );
    }
    //endregion

    //region Object overrides

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // The recycler is told about every instance that reaches garbage collection.
        recycler.wastedObjectDetected(this);
    }

    //endregion Object overrides

    //region Helpers

    /**
     * Flip the values of {@link #left} and {@link #right}
     */
    public void flipHorizontal() {
        set(getRight(), getTop(), getLeft(), getBottom());
    }

    /**
     * Flip the values of {@link #top} and {@link #bottom}
     */
    public void flipVertical() {
        set(getLeft(), getBottom(), getRight(), getTop());
    }

    private static boolean isFinite(float value) {
        return !(Float.isNaN(value) || Float.isInfinite(value));
    }

    public MultiRect mapRectWith(Transformation transformation) {
        transformation.mapRect(this);
        return this;
    }
    //endregion

    //region array helper
    public static float[] getEdges(Rect rect) {
        float[] edges = new float[8];
        getEdges(rect, edges);
        return edges;
    }

    public static void getEdges(Rect rect, float[] edges) {
        // The corner order is top-left, bottom-left, top-right, bottom-right. This differs from
        // the clockwise order used by toShape().
        edges[0] = rect.left;
        edges[1] = rect.top;
        edges[2] = rect.left;
        edges[3] = rect.bottom;
        edges[4] = rect.right;
        edges[5] = rect.top;
        edges[6] = rect.right;
        edges[7] = rect.bottom;
    }

    public static float[] getEdges(RectF rect) {
        float[] edges = new float[8];
        getEdges(rect, edges);
        return edges;
    }

    public static void getEdges(RectF rect, float[] edges) {
        edges[0] = rect.left;
        edges[1] = rect.top;
        edges[2] = rect.left;
        edges[3] = rect.bottom;
        edges[4] = rect.right;
        edges[5] = rect.top;
        edges[6] = rect.right;
        edges[7] = rect.bottom;
    }

    public MultiRect getEdges(float[] edges) {
        return MultiRect.this.getEdges(edges, false);
    }

    /**
     * Writes the corners of this MultiRect into the given array.<br>
     * array order
     * <ul>
     * <li>top_left_x</li>
     * <li>top_left_y</li>
     * <li>bottom_left_x</li>
     * <li>bottom_left_y</li>
     * <li>top_right_x</li>
     * <li>top_right_y</li>
     * <li>bottom_right_x</li>
     * <li>bottom_right_y</li>
     * </ul>
     *
     * @param edges array of eight values the corners are written to
     * @param inset swaps top and bottom in the result
     * @return this instance
     */
    public MultiRect getEdges(float[] edges, boolean inset) {
        // With inset, each y value uses the opposite edge, which flips the corners vertically.
        edges[0] = super.left;
        edges[1] = inset ? super.bottom : super.top;
        edges[2] = super.left;
        edges[3] = inset ? super.top : super.bottom;
        edges[4] = super.right;
        edges[5] = inset ? super.bottom : super.top;
        edges[6] = super.right;
        edges[7] = inset ? super.top : super.bottom;
        return this;
    }

    /**
     * Writes the corners of this MultiRect into the given array, rotated by the given angle.
     * Only 0, 90, 180 and 270 degrees write to the array.
     *
     * @param edges    array of eight values the corners are written to
     * @param inset    swaps top and bottom in the result
     * @param rotation rotate the edges like named
     * @return this instance
     */
    public MultiRect getEdges(float[] edges, boolean inset, int rotation) {

        // Any rotation other than 0, 90, 180 or 270 leaves the array unchanged.
        switch (rotation) {
            case 0:
                return getEdges(edges, inset);
            case 90:
                edges[0] = super.right;
                edges[1] = inset ? super.top : super.bottom;
                edges[2] = super.left;
                edges[3] = inset ? super.top : super.bottom;
                edges[4] = super.right;
                edges[5] = inset ? super.bottom : super.top;
                edges[6] = super.left;
                edges[7] = inset ? super.bottom : super.top;
                return this;
            case 180:
                edges[0] = super.right;
                edges[1] = inset ? super.top : super.bottom;
                edges[2] = super.right;
                edges[3] = inset ? super.bottom : super.top;
                edges[4] = super.left;
                edges[5] = inset ? super.top : super.bottom;
                edges[6] = super.left;
                edges[7] = inset ? super.bottom : super.top;
                return this;
            case 270:
                edges[0] = super.left;
                edges[1] = inset ? super.top : super.bottom;
                edges[2] = super.right;
                edges[3] = inset ? super.top : super.bottom;
                edges[4] = super.left;
                edges[5] = inset ? super.bottom : super.top;
                edges[6] = super.right;
                edges[7] = inset ? super.bottom : super.top;
                return this;
            default:
                return this;
        }
    }

    /**
     * @return a new float array wit following corners order and values.
     * <ul>
     * <li>top_left_x</li>
     * <li>top_left_y</li>
     * <li>top_right_x</li>
     * <li>top_right_y</li>
     * <li>bottom_right_x</li>
     * <li>bottom_right_y</li>
     * <li>bottom_left_x</li>
     * <li>bottom_left_y</li>
     * </ul>
     * @see #getEdges(float[], boolean)
     */
    @Size(8L)
    public float[] toShape() {
        return new float[]{
                super.left, super.top,
                super.right, super.top,
                super.right, super.bottom,
                super.left, super.bottom
        };
    }

    /**
     * Converts the MultiRect to a rect represented by a float array.<br>
     * array order
     * <ul>
     * <li>top_left_x</li>
     * <li>top_left_y</li>
     * <li>top_right_x</li>
     * <li>top_right_y</li>
     * <li>bottom_right_x</li>
     * <li>bottom_right_y</li>
     * <li>bottom_left_x</li>
     * <li>bottom_left_y</li>
     * </ul>
     *
     * @see #getEdges(float[], boolean)
     */
    @Size(8L)
    public void toShape(@Size(8L) float[] shape) {
        shape[0] = super.left;
        shape[1] = super.top;
        shape[2] = super.right;
        shape[3] = super.top;
        shape[4] = super.right;
        shape[5] = super.bottom;
        shape[6] = super.left;
        shape[7] = super.bottom;
    }

    //endregion
}
