/*
 * Public entry point for selfie segmentation. The constructor obtains a SelfieSegmentationSession
 * from the registry's SegmenterFactory for the given options, together with the OptionsProvider
 * entry for options.config, hands both to the base detector and logs a creation event.
 * processImage and processStream delegate to the base detector's image and stream paths, which
 * produce Frame results. create is the static way in and uses the default registry.
 */
package app.segmentation;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import app.encoding.EventLogger;
import app.encoding.EventSink;
import app.encoding.EventType;
import app.imaging.Frame;
import app.imaging.FrameProcessor;
import app.options.FrameRequest;
import app.registry.ComponentRegistry;
import app.registry.OptionsProvider;
import app.sdk.KeepAnnotation;
import app.tasks.Task;
import app.vision.common.BaseVisionDetector;
import app.vision.input.ImageInput;
import app.vision.stream.VideoStream;

@SuppressLint("RestrictedApi")
public class SelfieSegmenter extends BaseVisionDetector<Frame> implements FrameProcessor {

    public SelfieSegmenter(@NonNull ComponentRegistry components, @NonNull FrameRequest options) {
        // The cast relies on the SegmenterFactory entry yielding a SelfieSegmentationSession,
        // which is what SegmenterFactory.create returns.
        super((SelfieSegmentationSession) components.forClass(SegmenterFactory.class).getOrCreate(options),
                components.forClass(OptionsProvider.class).get(options.config));
        EventSink logger = EventLogger.forName("segmentation-selfie");
        // The creation event is logged through SegmenterMetadataProvider, so its metadata is built
        // in getMetadata rather than here.
        logger.logDeferred(new SegmenterMetadataProvider(options), EventType.ON_DEVICE_SEGMENTATION_CREATE);
    }

    @NonNull
    @KeepAnnotation
    public static SelfieSegmenter create(@NonNull FrameRequest options) {
        // The explicit null check fails with a clear message before any registry lookup takes
        // place.
        if (options == null) {
            throw new NullPointerException("SegmenterOptions can not be null.");
        } else {
            return new SelfieSegmenter(ComponentRegistry.getDefault(), options);
        }
    }

    @Override
    @NonNull
    @KeepAnnotation
    public Task<Frame> processImage(@NonNull ImageInput image) {
        return super.detectImage(image);
    }

    @Override
    public final int getInputType() {
        return 7;
    }

    @Override
    @NonNull
    public final Task<Frame> processStream(@NonNull VideoStream stream) {
        return super.detectStream(stream);
    }
}
