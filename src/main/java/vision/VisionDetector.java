package vision;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;

import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

import androidx.annotation.NonNull;
import androidx.annotation.Keep;

/**
 * DetectionResultT is the result type of the Task returned by every detect method. The detector is
 * Closeable, so callers should close it when done. getInputType returns one of the INPUT_* values,
 * but InputTypeDef has CLASS retention, so nothing checks this at runtime.
 */
public interface VisionDetector<DetectionResultT> extends Closeable, LifecycleObserver {

    /**
     * RESULT_TYPE_4 through RESULT_TYPE_7 follow the input types 1 to 3, so no two constants share
     * a value. Only 1 to 3 are input types.
     */
    @Keep public static final int RESULT_TYPE_4 = 4;

    @Keep public static final int RESULT_TYPE_5 = 5;

    @Keep public static final int RESULT_TYPE_6 = 6;

    @Keep public static final int RESULT_TYPE_7 = 7;

    /** Value signifying that the type of a detection input is a {@link Bitmap} instance. */
    @Keep public static final int INPUT_BITMAP = 1;

    /** Value signifying that the type of a detection input is an {@link Image} instance. */
    @Keep public static final int INPUT_IMAGE = 2;

    /** Value signifying that the type of a detection input is a {@link ByteBuffer} instance. */
    @Keep public static final int INPUT_BYTE_BUFFER = 3;

    /**
     * Runs detection on the given {@link Bitmap}.
     *
     * @return A {@link Task} whose result is of the {@code DetectionResultT} type.
     */
    @NonNull
    @Keep
    Task<DetectionResultT> detectInBitmap(@NonNull Bitmap image, int rotationDegrees);

    /**
     * Runs detection on the given {@link Image}.
     *
     * @return A {@link Task} whose result is of the {@code DetectionResultT} type.
     */
    @NonNull
    @Keep
    Task<DetectionResultT> detectInImage(@NonNull Image image, int rotationDegrees);

    /**
     * Runs detection on image data held in the given {@link ByteBuffer}.
     *
     * @return A {@link Task} whose result is of the {@code DetectionResultT} type.
     */
    @NonNull
    @Keep
    Task<DetectionResultT> detectInByteBuffer(
            @NonNull ByteBuffer byteBuffer, int width, int height, int rotation, int format);

    /**
     * Runs detection on the given {@link Image} with a transformation matrix.
     *
     * @return A {@link Task} whose result is of the {@code DetectionResultT} type.
     */
    @NonNull
    @Keep
    Task<DetectionResultT> detectInImageWithMatrix(
            @NonNull Image image, int rotationDegrees, @NonNull Matrix matrix);

    /** Retrieves the preferred input type for the detector. */
    @InputTypeDef
    @Keep
    int getInputType();

    /** The input type that is allowed to be passed to a detector for detection. */
    @Retention(RetentionPolicy.CLASS)
    @Keep
    @interface InputTypeDef {}
}
