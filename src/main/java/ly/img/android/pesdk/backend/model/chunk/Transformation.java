package ly.img.android.pesdk.backend.model.chunk;

import androidx.annotation.Nullable;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.math.BigDecimal;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import ly.img.android.pesdk.utils.Trace;

/**
 * Helps to transform Coordinates. It is a extended Matrix.
 */
public class Transformation extends Matrix implements Recyclable, Resettable {

    private static final int REUSE_COUNT = 1000;

    private static final Recycler<Transformation> transformationRecycler = new Recycler<>(REUSE_COUNT, new TransformationFactory(0));
    /**
     * Two reference vectors from the origin, along the x axis and the y axis, each 1000 units
     * long.
     */
    private static final float[] REF_POS = new float[]{0, 0, 1000, 0, 0, 0, 0, 1000};

    // Must be initialized after the recycler, because the Evaluator obtains a permanent instance.
    public static final Evaluator EVALUATOR = new Evaluator();

    private volatile boolean isRecycled = false;
    /**
     * True if the Instance won't be recycled wit standard Recycle function
     */
    public boolean permanent = false;
    /**
     * Shared buffer returned by getValues; its contents change on the next call.
     */
    private float values[] = new float[9];
    private final float rotationRef[] = new float[8];
    private float centerPointAllocation[] = new float[]{0, 0};
    private Recyclable alsoRecyclable = null;
    private Matrix transformAllocation = null;


    /**
     * Returns the rotation 0f - 360f in degree. If this transformation is flipped,
     * the rotation is mirrored.
     *
     * @param afterFlip true to get the rotation as seen after the flip
     * @return the rotation of this transformation
     */
    private synchronized float getRotation(boolean afterFlip) {
        // Maps both axis vectors. Without a mirror, the y axis angle minus 90 equals the x axis
        // angle. For example, a horizontal flip sends x to 180° and y to 90-90=0°, a gap of 180.
        System.arraycopy(REF_POS, 0, rotationRef, 0, rotationRef.length);
        mapPoints(rotationRef);
        float rotationA = rotationRef[2] - rotationRef[0];
        float rotationB = rotationRef[3] - rotationRef[1];

        float rotationA2 = rotationRef[6] - rotationRef[4];
        float rotationB2 = rotationRef[7] - rotationRef[5];


        float rotation = (float) Math.toDegrees(Math.atan2(rotationB, rotationA));
        float rotationFlipped = (float) Math.toDegrees(Math.atan2(rotationB2, rotationA2)) - 90;

        rotation = rotation < 0 ? rotation + 360 : rotation;
        rotationFlipped = rotationFlipped < 0 ? rotationFlipped + 360 : rotationFlipped;

        // A gap over 45° is taken as a mirror, so ordinary float noise does not trip it.
        boolean isFlipped = Math.abs(rotationFlipped - rotation) > 45;
        if (afterFlip) {
            // This equals (180 - rotation) mod 360; an x axis at 180° reads as 0° after the flip.
            return isFlipped ? ((540f - rotation) % 360f) : rotation;
        }
        // The modulo keeps 0 at 0 instead of 360.
        return isFlipped ? ((360f - rotation) % 360f) : rotation;
    }

    /**
     * Obtain a Transformation instance.
     *
     * @return instance of Transformation
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static Transformation obtain() {
        return transformationRecycler.obtain();
    }

    /**
     * Obtain a Transformation instance which will be recycled in the mark.
     *
     * @param mark mark where the instance will be recycled
     * @return instance of Transformation
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static Transformation obtainIn(RecyclerMark mark) {
        return transformationRecycler.obtainIn(mark);
    }


    /**
     * Map a RectF in this transformation context.
     *
     * @param rectF    Rect to transform
     * @param toInside true to fit the rect inside, false to cover it
     */
    public void mapRectInside(final RectF rectF, boolean toInside) {
        float scale = getScale();
        float rotation = getRotation();
        // tmpRectF becomes the bounding box of the rect rotated by this rotation. For a 100x100
        // rect at 45°, that box is about 141 wide, so fitting inside scales by about 0.707.
        MultiRect tmpRectF = MultiRect.obtain(rectF);
        Matrix tmpM = new Matrix();
        tmpM.setRotate(rotation);
        tmpM.mapRect(tmpRectF);

        MultiRect transformedRect = MultiRect.obtain(rectF);

        mapRect(transformedRect);

        float tmpScale = toInside
                ? Math.min(rectF.width() / tmpRectF.width(), rectF.height() / tmpRectF.height())
                : Math.max(rectF.width() / tmpRectF.width(), rectF.height() / tmpRectF.height());

        tmpScale = tmpScale * scale;

        float right = rectF.width() / 2f * tmpScale;
        float bottom = rectF.height() / 2f * tmpScale;

        // The result stays axis-aligned and is centred on the transformed centre of the input.
        float centerX = transformedRect.centerX();
        float centerY = transformedRect.centerY();
        rectF.left = centerX - right;
        rectF.top = centerY - bottom;
        rectF.right = centerX + right;
        rectF.bottom = centerY + bottom;

        tmpRectF.recycle();
        transformedRect.recycle();
    }

    /**
     * Reverse MapRect. Maps a Rect in respect of this Transformation
     * to the unTransform Rect.
     *
     * @param rect        Rectangle to work with
     * @param aspectRatio Aspect Ration of the Resulting Rect.
     */
    public void reverseMapRect(final RectF rect, BigDecimal aspectRatio) {
        this.reverseMapRect(rect, aspectRatio.doubleValue());
    }

    /**
     * Obtain a Transformation instance and set the matrix values to the given matrix values.
     *
     * @param matrix the Matrix to copy the values from
     * @return instance of Transformation
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static Transformation obtain(Matrix matrix) {
        Transformation instance = obtain();
        instance.set(matrix);
        return instance;
    }

    /**
     * Obtain a Transformation instance and set the matrix values to the given matrix values which will be recycled in the mark.
     *
     * @param mark   mark where the instance will be recycled
     * @param matrix the Matrix to copy the values from
     * @return instance of Transformation
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static Transformation obtainIn(RecyclerMark mark, Matrix matrix) {
        Transformation instance = obtainIn(mark);
        instance.set(matrix);
        return instance;
    }

    /**
     * Reverse MapRect. Maps a Rect in respect of this Transformation
     * to the unTransform Rect.
     *
     * @param rect        Rectangle to work with
     * @param aspectRatio Aspect Ration of the Resulting Rect.
     */
    public void reverseMapRect(final RectF rect, double aspectRatio) {
        // A zero scale makes this infinite.
        float scale = 1 / getScale();
        float rotationDeg = getRotation();

        Matrix tmpM = transformAllocation;
        if (tmpM == null) {
            tmpM = new Matrix();
            transformAllocation = tmpM;
        } else {
            tmpM.reset();
        }

        tmpM.setRotate(-rotationDeg);

        double a = rect.height();
        double b = rect.width();
        // Widens or heightens the rect to the aspect ratio: at ratio 1 or more the height is kept,
        // below 1 the width. For example, 100x50 at ratio 4 becomes 200x50, and at ratio 0.5 it
        // becomes 100x200.
        float width2 = (float) ((aspectRatio >= 1 ? a * aspectRatio : b) / 2f);
        float height2 = (float) ((aspectRatio < 1 ? b / aspectRatio : a) / 2f);

        float centerX = rect.centerX();
        float centerY = rect.centerY();
        rect.top = centerY - height2;
        rect.left = centerX - width2;
        rect.right = centerX + width2;
        rect.bottom = centerY + height2;

        MultiRect unTransformedRect = MultiRect.obtain(rect);

        tmpM.mapRect(unTransformedRect);

        // Largest factor that keeps the back-rotated box inside the rect, divided by this scale.
        float maxScale = Math.min(rect.width() / unTransformedRect.width(), rect.height() / unTransformedRect.height());
        maxScale *= scale;

        float right = rect.width() / 2f * maxScale;
        float bottom = rect.height() / 2f * maxScale;

        unTransformedRect.set(rect);

        // Only the centre is taken through the inverse; the pooled inverse goes back at once.
        Transformation transformation = obtainInverted();
        transformation.mapRect(unTransformedRect);
        transformation.recycle();


        centerX = unTransformedRect.centerX();
        centerY = unTransformedRect.centerY();
        rect.left = centerX - right;
        rect.top = centerY - bottom;
        rect.right = centerX + right;
        rect.bottom = centerY + bottom;

        unTransformedRect.recycle();

    }

    /**
     * Returns the rotation 0f - 360f in degree
     *
     * @return the rotation of this transformation
     */
    public synchronized float getRotation() {
        return getRotation(false);
    }

    /**
     * Map a RectF in this transformation context.
     *
     * @param rect     Rectangle to work with
     * @param area     Rectangle to fit into or to cover
     * @param toInside true to fit inside the area, false to cover it
     */
    public synchronized void mapRectInside(RectF rect, Rect area, boolean toInside) {
        float scale = getScale();
        float rotation = getRotation();

        float right = rect.width() / 2f;
        float bottom = rect.height() / 2f;

        // Reuses one Matrix per instance; synchronized guards this buffer and
        // centerPointAllocation.
        if (transformAllocation == null) {
            transformAllocation = new Matrix();
        } else {
            transformAllocation.reset();
        }

        final Matrix tmpM = transformAllocation;
        tmpM.setRotate(rotation);
        // rect now holds its rotated bounding box, which the area ratios are measured against.
        tmpM.mapRect(rect);
        float maxScale = toInside
                ? Math.min(area.width() / rect.width(), area.height() / rect.height())
                : Math.max(area.width() / rect.width(), area.height() / rect.height());

        maxScale *= scale;

        right *= maxScale;
        bottom *= maxScale;

        centerPointAllocation[0] = area.exactCenterX();
        centerPointAllocation[1] = area.exactCenterY();

        // The result is centred on the area centre mapped through this transformation.
        mapPoints(centerPointAllocation);
        float centerX = centerPointAllocation[0];
        float centerY = centerPointAllocation[1];
        rect.left = centerX - right;
        rect.top = centerY - bottom;
        rect.right = centerX + right;
        rect.bottom = centerY + bottom;

    }

    private Transformation() {
    }

    /**
     * Creates a new instance of Transformation. In general this should be avoided,
     * use {@link Transformation#obtain()}, your Transformation wont be recycle able
     *
     * @return new instance of Transformation
     */
    public static Transformation createInstance() {
        // Bypasses the pool; TransformationFactory uses this to fill it.
        return new Transformation();
    }

    @NonNull
    public static Transformation permanent() {
        // recycle() logs an error for instances flagged like this; forcedRecycle() clears the flag
        // first.
        Transformation obtain = obtain();
        obtain.permanent = true;
        return obtain;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // Reaching finalization means the instance was never returned to the pool, so the recycler
        // is told.
        transformationRecycler.wastedObjectDetected(this);
    }

    /**
     * Recycles a permanent instance of transformation and puts it to the recycle pool
     */
    public void forcedRecycle() {
        permanent = false;
        recycle();
    }

    /**
     * Return a Recyclable Object that should also recycled after the recycle of this Recyclable.
     *
     * @return The Object.
     */
    @Override
    @Nullable
    public Recyclable getAlsoRecyclable() {
        return alsoRecyclable;
    }

    /**
     * @see #getRotation(boolean)
     */
    public synchronized float getRotationPostFlip() {
        return getRotation(true);
    }

    public float getScale() {
        // Translation does not affect this; a uniform scale s returns s.
        return mapRadius(1);
    }

    public float[] getTranslation() {
        // The image of the origin, that is, the translation part alone.
        float[] xy = new float[]{0, 0};
        mapPoints(xy);
        return xy;
    }

    /**
     * Returns the matrix values in a shared array.
     */
    public float[] getValues() {
        super.getValues(this.values);
        return this.values;
    }

    //TODO: refactor me
    public boolean isFlipped() {
        System.arraycopy(REF_POS, 0, rotationRef, 0, rotationRef.length);
        mapPoints(rotationRef);
        float rotationA = rotationRef[2] - rotationRef[0];
        float rotationB = rotationRef[3] - rotationRef[1];

        float rotationA2 = rotationRef[6] - rotationRef[4];
        float rotationB2 = rotationRef[7] - rotationRef[5];

        float rotation = (float) Math.toDegrees(Math.atan2(rotationB, rotationA));
        float rotationFlipped = (float) Math.toDegrees(Math.atan2(rotationB2, rotationA2)) - 90;

        rotation = rotation < 0 ? rotation + 360 : rotation;
        rotationFlipped = rotationFlipped < 0 ? rotationFlipped + 360 : rotationFlipped;

        return Math.abs(rotationFlipped - rotation) > 45;
    }


    public boolean isHorizontalFlipped() {
        getValues(values);
        // Reads only the sign of MSCALE_X, which a 180° rotation also makes negative.
        return values[Matrix.MSCALE_X] < 0;
    }

    public boolean isVerticalFlipped() {
        getValues(values);
        return values[Matrix.MSCALE_Y] < 0;
    }

    /**
     * Map a RectF in this transformation context, but don't apply the rotation.
     * This means, that the width and hight of this rectangle is in the space,
     * where the positions of the coordinates have been transformed.
     *
     * @param swapWidthHeight should the object swap the rect width and hight
     */
    public void mapRectWithoutRotation(RectF rect, boolean swapWidthHeight) {

        float[] vec = {rect.centerX(), rect.centerY()};

        // The sizes are only scaled, never rotated; the result stays axis-aligned around the
        // mapped centre.
        float right = mapRadius(swapWidthHeight ? rect.height() : rect.width()) / 2f;
        float bottom = mapRadius(swapWidthHeight ? rect.width() : rect.height()) / 2f;

        mapPoints(vec);
        float centerX = vec[0];
        float centerY = vec[1];
        rect.set(centerX - right, centerY - bottom, centerX + right, centerY + bottom);

    }

    /**
     * Map a Rotation to transform the rotation.
     *
     * @param rotationDeg rotation in degree
     * @return Transformed Rotation
     */
    public synchronized float mapRotation(float rotationDeg) {
        // When mirrored, the input angle runs the other way before this rotation is subtracted.
        return isFlipped()
                ? (360 - rotationDeg) - getRotation()
                : getRotation() + rotationDeg;
    }

    /**
     * Like {@link #invert(Matrix)} but instead of overwriting the own Matrix
     * it gives a new and recycled instance as return value.
     *
     * @return new inverted {@link Transformation}
     */
    public Transformation obtainInverted() {
        Transformation transformation = Transformation.obtain();
        // The pool hands out this very instance only if it was recycled while still in use.
        if (transformation == this) {
            String format = "Transformation recycle error here: " + Trace.calle() + "\n" + Trace.calle(1);
            throw new RuntimeException(format);
        }
        invert(transformation);
        return transformation;
    }

    /**
     * like {@link #invert(Matrix)} but instead of overwriting the own Matrix
     * it gives a new and managed instance as return value.
     * <b>Keep in mind:</b> This Instance will be recycled in the mark.
     *
     * @param mark to recycle the new instance.
     * @return new inverted {@link Transformation}
     */
    public Transformation obtainInvertedIn(RecyclerMark mark) {
        Transformation transformation = Transformation.obtainIn(mark);
        invert(transformation);
        return transformation;
    }


    /**
     * This method is called if the internal
     * inner Recyclable. Don't call {@link Recyclable#recycle()} if this instance is recycled
     */
    @Override
    public void onRecycle() {

    }

    /**
     * Recycle this Transformation instance.
     */
    @Override
    public void recycle() {
        // This only logs; the instance still goes back into the pool below.
        if (permanent) {
            Log.e("IllegalState", "recycle of a permanent Transformation is not allowed with recycle() use forcedRecycle() instead, " + Trace.calle());
        }

        // The flag stops a double recycle from putting the same instance into the pool twice.
        if (!isRecycled) {
            isRecycled = true;
            transformationRecycler.recycle(this);
        } else {
            Log.e("IllegalState", "recycle twice " + Trace.calle());
        }
    }

    /**
     * This method is called if the internal Instances are not recycled yet
     * and this instance is obtained again.
     * <p>
     * After this called the isRecycled is false and the will be ready to release
     * call {@link Recyclable#recycle()} again if it is no longer in use.
     */
    @Override
    public void reset() {
        // Clearing the flag lets a reused instance be recycled again; the matrix returns to
        // identity.
        isRecycled = false;
        super.reset();
    }

    /**
     * Sets the values interpolated linearly between src and dst.
     *
     * @param src source matrix
     * @param dst dst matrix
     * @param fraction    the linear time var.
     */
    public void set(Transformation src, Transformation dst, float fraction) {
        // Each array is the instance's own shared buffer, so e1 is overwritten with the result
        // while dst's matrix stays unchanged. The interpolation is per matrix entry, so halfway
        // between 0° and 180° the scale entries are 0.
        float[] e0 = src.getValues();
        float[] e1 = dst.getValues();
        for (int i = 0, e1Length = e1.length; i < e1Length; i++) {
            // inverse time, effect this - and src effects 0 - 1
            float invT = 1f - fraction;
            e1[i] *= fraction;
            // Fraction 0 yields src and 1 yields dst; at 0.25 each entry is 0.75*src + 0.25*dst.
            e1[i] = invT * e0[i] + e1[i];
        }
        setValues(e1);
    }

    /**
     * Sets the main partner who should also Recycled after this {@link Transformation} instance have been recycled
     *
     * @param recyclable the main partner
     */
    @Override
    public void setAlsoRecyclable(@Nullable Recyclable recyclable) {
        alsoRecyclable = recyclable;
    }

    public void setScale(float newScale) {
        super.setScale(newScale, newScale);
    }

    //TODO: refactor me
    public void setTo(float scale, float rotationDeg, boolean flipped, float[] source, float[] polyTarget) {

        Matrix transformMatrix = transformAllocation;

        if (transformMatrix == null) {
            transformMatrix = new Matrix();
            transformAllocation = transformMatrix;
        }

        transformMatrix.reset();

        // With a single point this is a pure translation from source[0..1] to polyTarget[0..1].
        transformMatrix.setPolyToPoly(source, 0, polyTarget, 0, 1);
        // scale and flip
        transformMatrix.postScale(flipped ? -scale : scale, scale, polyTarget[0], polyTarget[1]);
        // rotate
        transformMatrix.postRotate(flipped ? 360 - rotationDeg : rotationDeg, polyTarget[0], polyTarget[1]);

        // set the matrix
        set(transformMatrix);
    }

    public void setToCordsMapping(
            @Size(max = 8L, min = 2L) float[] cordsOld,
            @Size(max = 8L, min = 2L) float[] cordsNew) {
        // Uses 1 to 4 points, counted from cordsNew; cordsOld needs at least as many values.
        setPolyToPoly(cordsOld, 0, cordsNew, 0, cordsNew.length / 2);
    }

    /**
     * Simple class to use with {@link android.animation.PropertyValuesHolder}.
     */
    public static class Evaluator implements TypeEvaluator<Transformation> {

        /**
         * One permanent instance is returned by every evaluate call and overwritten by the next,
         * so callers must copy it to keep a value.
         */
        private Transformation transformation = Transformation.permanent();

        /**
         * Interpolates linearly between startValue and endValue.
         */
        @Override
        public Transformation evaluate(float fraction, Transformation startValue, Transformation endValue) {
            transformation.set(startValue, endValue, fraction);
            return transformation;
        }
    }
}
