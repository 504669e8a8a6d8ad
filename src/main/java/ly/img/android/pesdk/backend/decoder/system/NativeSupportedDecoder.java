package ly.img.android.pesdk.backend.decoder.system;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Keep;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.backend.decoder.Decoder;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.decoder.RasterDecoder;
import ly.img.android.pesdk.backend.model.ImageSize;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.RectRecycler;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.utils.BitmapFactoryUtils;

/**
 * Decoder for the image formats that Android's BitmapFactory decodes natively.
 */
@Keep
public class NativeSupportedDecoder extends RasterDecoder {
    /**
     * Read once at class load and shared by all instances.
     */
    private static float density = IMGLY.getAppResource().getDisplayMetrics().density;
    /**
     * Cache limit in pixels, scaled by density squared. At density 2.0 it is 16 * 1024 * 4 = 65536
     * pixels, for example 256x256.
     */
    private static int maxCacheSize = (int) Math.ceil(16 * 1024 * density * density);
    /**
     * A fair lock shared across all instances, so only one drawable is built at a time in any
     * decoder.
     */
    private static final Lock lock = new ReentrantLock(true);
    @Nullable
    private Drawable drawable;
    private BitmapRegionDecoder regionDecoder;
    /**
     * Set after the first failure of region decoding. From then on this instance always
     * decodes the full image and crops it.
     */
    private boolean regionDecodeNotWorking = false;
    /**
     * Rotation in degrees that is applied to the bitmap after decoding.
     *
     * @see #decodeAsBitmap(MultiRect, int)
     */
    protected int rotationFix = 0;

    /**
     * Create a new instance of the NativeSupportedDecoder from a drawable resource out of the android project.
     *
     * @param resources a resource of the app packet
     * @param resId     the drawable id to decode as image
     */
    @Keep
    public NativeSupportedDecoder(Resources resources, int resId) {
        super(resources, resId);
    }

    /**
     * Create a new instance of the NativeSupportedDecoder from an image file on a storage.
     *
     * @param resources   a resource of the app packet
     * @param imageSrcUri an uri of an image file on an storage
     */
    @Keep
    public NativeSupportedDecoder(Resources resources, Uri imageSrcUri) {
        super(resources, imageSrcUri);
    }

    private void destroyRegionDecoder() throws IOException {
        if (regionDecoder != null) {
            regionDecoder.recycle();
        }
    }

    /**
     * Get the region decoder
     *
     * @return the just in time initialized region decoder.
     * @throws IOException if initialization of the decoder is not possible
     * @see #destroyRegionDecoder()
     */
    private synchronized BitmapRegionDecoder getRegionDecoder() throws IOException {
        // Created on the first region decode and reused afterwards. The method is synchronized so
        // concurrent callers share one decoder.
        if (regionDecoder == null) {
            regionDecoder = BitmapRegionDecoder.newInstance(getInputStream(),
                    false);
        }

        return regionDecoder;
    }

    /**
     * Decodes the image, or the given region of it, with the given sample size.
     * Returns null if decoding fails.
     */
    @Override
    @Nullable
    @WorkerThread
    public Bitmap decodeAsBitmap(@Nullable MultiRect source, int sample) {
        Bitmap result = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // BitmapFactory decodes at a reduced size; with sample 4, a 4000x3000 image comes out as
        // 1000x750.
        opt.inSampleSize = sample;
        // Turns off density scaling, so the output size depends only on the sample size.
        opt.inScaled = false;

        if (source != null && !regionDecodeNotWorking) {
            try {
                // This is not the bst solution to do region decode this way.
                // Cause obtainRoundOut() forces the results to align on pixel boundaries and so it will calculate a wrong source
                // region if the source input is not.
                // Region that are align and can be used are for example: Full Image, Rotation 90 CW Rect, ...
                // For Correct Region Decoding it shall perform a actual calculation of the regions.
                Rect intSource = source.obtainRoundOut();
                BitmapRegionDecoder decode = getRegionDecoder();

                // A region larger than the image falls back to a full decode, and the fallback
                // below then receives a null source.
                if (intSource.width() > decode.getWidth() || intSource.height() > decode.getHeight()) {
                    // TODO: remove me if the better solution above is done.
                    source = null;
                    result = null;
                } else {
                    result = decode.decodeRegion(intSource, opt);
                }

                // Returns intSource to the recycler pool; this line is not reached if decodeRegion
                // throws.
                RectRecycler.recycle(intSource);
            } catch (IOException e) {
                e.printStackTrace();
                // An IOException falls back to decoding the full image and cropping it.
                regionDecodeNotWorking = true;
            } catch (Exception e) {
                Log.i("PESDK", "Region decoding not possible", e);
                // Exception on regionDecoder.
                regionDecodeNotWorking = true;
            }
        }

        // Also reached when source is null, when region decoding is marked as not working, or when
        // decodeRegion returned null.
        if (result == null) {
            // fallback: no regionDecoder possible
            switch (sourceType) {
                case RESOURCE:
                    Bitmap decodeBuffer = BitmapFactory.decodeResource(getResources(), resourceId, opt);
                    // Cause we cannot use regionDecoder, we have to crop the Rect.
                    Bitmap crop = Decoder.fallbackCrop(decodeBuffer, source, sample);

                    // The full decode is recycled only if fallbackCrop returned a different
                    // bitmap; otherwise that same bitmap is the result.
                    if (crop != decodeBuffer) {
                        decodeBuffer.recycle();
                    }

                    result = crop;
                    break;
                case URI:
                    try {
                        InputStream inputStream = getInputStream();
                        decodeBuffer = BitmapFactory.decodeStream(inputStream, null, opt);
                        try {
                            inputStream.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }

                        // decodeStream returns null for data it cannot decode, and result then
                        // stays null.
                        if (decodeBuffer != null) {
                            // Cause we cannot use regionDecoder, we have to crop the Rect.
                            crop = Decoder.fallbackCrop(decodeBuffer, source, sample);

                            if (crop != decodeBuffer) {
                                decodeBuffer.recycle();
                            }

                            result = crop;
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        result = null;
                    }

                    break;
                default:
            }
        }

        if (result == null) {
            return result;
        }

        // Rotation is applied after cropping, so the source region refers to the unrotated image.
        // The unrotated bitmap is recycled once its rotated copy exists.
        if (rotationFix != 0) {
            Matrix rotate = Transformation.obtain();
            rotate.setRotate(rotationFix);
            Bitmap rotateBuffer = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), rotate,
                    false);
            result.recycle();
            result = rotateBuffer;
        }

        return result;
    }

    @Override
    public void fixExifRotation() {
        // This decoder can not fix exif rotation.
    }

    @NonNull
    @WorkerThread
    @Override
    public ImageSize decodeSize() {
        switch (sourceType) {
            case RESOURCE:
                return new ImageSize(BitmapFactoryUtils.decodeSize(getResources(), resourceId));
            case URI:
                try {
                    InputStream inputStream = getInputStream();
                    int[] size = BitmapFactoryUtils.decodeSize(inputStream);
                    // A non-positive width or height means the size could not be read, so ZERO is
                    // returned instead of throwing.
                    if (size[0] <= 0 || size[1] <= 0) {
                        try {
                            inputStream.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        return ImageSize.ZERO;
                    }

                    // getRotation always returns 0 here, so the size is not adjusted for rotation.
                    ImageSize imageSize = new ImageSize(size, getRotation());
                    try {
                        inputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    return imageSize;
                } catch (FileNotFoundException e) {
                    return ImageSize.ZERO;
                }
            default:
        }

        // Reached for any source type other than RESOURCE or URI.
        throw new ImageSource.UnsupportedSourceException();
    }

    /**
     * Returns the image as a drawable; drawables of small images are cached.
     *
     * @see #decodeAsBitmap(MultiRect, int)
     */
    @Override
    public Drawable getDrawable() {
        // Images larger than maxCacheSize are never cached, so every call decodes them again.
        if (drawable == null) {
            lock.lock();

            BitmapDrawable result;
            try {
                ImageSize size = getSize();
                result = new BitmapDrawable(getResources(), getBitmap(size.width, size.height, true, null));
                // With density 2.0, a 256x256 image (65536 pixels) is cached, while 257x256 is
                // not.
                if (size.width * size.height <= maxCacheSize) {
                    drawable = result;
                }
            } finally {
                lock.unlock();
            }
            return result;
        } else {
            return drawable;
        }
    }

    @Override
    public int getRotation() {
        // Always 0, so this decoder never reports a rotation for the image.
        return 0;
    }
}
