/*
 * Runs selfie segmentation on images through a native graph and logs each stage. ensureLoaded
 * builds and starts the graph once, passing the combine ratio and mask-size flag as side packets.
 * process turns each ImageInput into a byte-buffer or bitmap frame, tags it with a sequence id and
 * pushes it through the graph. close tears the graph down so the next ensureLoaded rebuilds it.
 * Every inference, whether it succeeds or fails, reports its latency to a deferred event log, an
 * aggregated task on the shared executor and the metrics recorder. A null graph cannot be used, so
 * ensureLoaded must run before process.
 */
package app.segmentation;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.SystemClock;

import annotation.Internal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.encoding.AggregatedEventTask;
import app.encoding.AggregatedInfo;
import app.encoding.AggregatedInfoBuilder;
import app.encoding.EventMetadata;
import app.encoding.EventSink;
import app.encoding.EventType;
import app.encoding.ExecutionInfoBuilder;
import app.encoding.ImageFormat;
import app.encoding.ImageInfoBuilder;
import app.encoding.MetadataBuilder;
import app.encoding.MetadataProvider;
import app.encoding.MetricsRecorder;
import app.encoding.ModelType;
import app.encoding.PayloadBuilder;
import app.encoding.ResultStatus;
import app.encoding.SegmentationOptions;
import app.encoding.StreamName;
import app.encoding.TimestampClock;
import app.graph.FrameSource;
import app.graph.PacketOptions;
import app.imaging.Frame;
import app.exceptions.MediaPipeException;
import app.mediapipe.BitmapFrame;
import app.mediapipe.BoolPacket;
import app.mediapipe.BufferFrame;
import app.mediapipe.FloatPacket;
import app.mediapipe.Graph;
import app.mediapipe.GraphConfig;
import app.mediapipe.InputFrame;
import app.mediapipe.IntPacket;
import app.options.FrameRequest;
import app.registry.BaseSession;
import app.registry.ComponentRegistry;
import app.registry.Input;
import app.registry.TaskExecutors;
import app.util.Preconditions;
import app.vision.common.BitmapConverter;
import app.vision.common.ImageFormats;
import app.vision.input.ImageInput;

import com.google.mlkit.vision.mediapipe.utils.ImageConvertNativeUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;

@SuppressLint("RestrictedApi")
public final class SelfieSegmentationSession extends BaseSession {
    /**
     * Source of the Context for the metrics recorder, and passed to GraphConfig when the graph is
     * built.
     */
    @Internal
    public final ComponentRegistry components;
    /**
     * Derived once in the constructor and reused by every log payload and by the aggregated info.
     */
    public final SegmentationOptions nativeOptions;
    public final FrameRequest options;
    public final MetricsRecorder metrics;
    public final EventSink logger;
    /**
     * Null until ensureLoaded runs and again after close. A non-null value means the graph has
     * been built and started.
     */
    @Nullable
    @Internal
    public Graph graph;
    /**
     * Stays true until the first successful inference after construction or close, and is logged
     * with each inference. A failed frame leaves it true, so the next success still counts as the
     * first.
     */
    @Internal
    public boolean firstFrame = true;
    /**
     * Advanced on each graph load, and in mode 2 on every frame as well, then sent to the graph as
     * the seq_id side packet. Example: the first load gives 1; in mode 2 the first frame then
     * sends 2 and the next sends 3. It is an int and wraps on overflow.
     */
    @Internal
    public int sequenceId = 0;
    /**
     * Shared helper that buildResult uses to read each image's format code and size.
     */
    public static final ImageFormats formatHelper = ImageFormats.getInstance();

    /**
     * Options are converted once here. The graph is not built until ensureLoaded runs.
     */
    public SelfieSegmentationSession(ComponentRegistry components, FrameRequest options, EventSink logger) {
        super(0);
        this.components = components;
        this.options = options;
        this.nativeOptions = SegmenterOptionsMapper.toOptions(options);
        this.logger = logger;
        this.metrics = MetricsRecorder.create(components.getContext());
    }

    @Override
    public final synchronized void ensureLoaded() throws MediaPipeException {
        // Loads only once. A second call while the graph exists does nothing. After close, the
        // graph is rebuilt and sequenceId advances again.
        if (this.graph == null) {
            this.sequenceId++;
            // The load event is logged before the graph is built, so it is recorded even if
            // building throws and graph stays null.
            this.logEvent(EventType.ON_DEVICE_SEGMENTATION_LOAD);
            HashMap sidePacketsMap = new HashMap();
            // These side packets carry the two option values under the names the graph reads them
            // by.
            sidePacketsMap.put("combine_with_previous_ratio", new FloatPacket(this.options.combineRatio, 0L));
            sidePacketsMap.put("use_optimal_output_mask_size", new BoolPacket(this.options.useOptimalMaskSize, 0L));
            // The graph definition is loaded from segmentation_graph.binarypb, with input_frames
            // as the input stream and output_frames as the output stream.
            GraphConfig config = new GraphConfig(this.components, "segmentation_graph.binarypb",
                    "input_frames", StreamName.of("output_frames"), null, sidePacketsMap);
            this.graph = Preconditions.checkNotNull(new Graph(config));
            // The graph is started inside the lock, so no other synchronized call sees a graph
            // that is built but not started.
            graph.start();
        }
    }

    @Override
    @WorkerThread
    public final synchronized void close() {
        // Only a loaded graph is closed and logged, so repeated close calls emit no extra close
        // events.
        if (this.graph != null) {
            this.graph.close();
            this.graph = null;
            this.logEvent(EventType.ON_DEVICE_SEGMENTATION_CLOSE);
        }

        // Reset even when there was no graph, so the next first successful frame is flagged as
        // first again.
        this.firstFrame = true;
    }

    @Override
    @WorkerThread
    public final Object process(@NonNull Input input) throws MediaPipeException {
        // The cast assumes every Input reaching this session is an ImageInput; anything else
        // throws ClassCastException.
        return this.runSegmentation((ImageInput) input);
    }

    @WorkerThread
    public final Frame runSegmentation(@NonNull ImageInput image) throws MediaPipeException {
        // elapsedRealtime is monotonic, so the latency measured from this point is unaffected by
        // wall-clock changes.
        long startTimestamp = SystemClock.elapsedRealtime();
        // When this returns null, the image goes through the Bitmap path below instead of the
        // byte-buffer path.
        byte[] data = ImageConvertNativeUtils.a(image);
        int width = image.getWidth();
        int height = image.getHeight();
        // A rotation of 90 or 270 swaps the dimensions. For a 640x480 image at 90: 90/90=1 and
        // 1%2=1, so the buffer frame is described as 480x640. Rotations of 0 and 180 keep the
        // original order, and the bitmap path ignores these values.
        if (image.getRotation() / 90 % 2 == 1) {
            width = image.getHeight();
            height = image.getWidth();
        }

        // A single timestamp is shared by the frame and the seq_id packet, so the two line up in
        // the graph.
        long timestamp = TimestampClock.now();
        InputFrame frame;
        if (data == null) {
            Bitmap bitmap = BitmapConverter.getInstance().toBitmap(image);
            frame = new BitmapFrame(bitmap, timestamp);
        } else {
            // A direct buffer is filled and then rewound to position 0; without the rewind its
            // position would sit at the end of the data. The cast to Buffer calls the base-class
            // rewind rather than the covariant ByteBuffer override found in newer Java releases.
            ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
            buffer.put(data);
            ((Buffer) buffer).rewind();
            frame = new BufferFrame(buffer, width, height, timestamp);
        }

        // In mode 2 every frame gets a new sequence id; other modes keep the id set at load time.
        if (this.options.mode == 2) {
            this.sequenceId++;
        }

        // Sent before processing and needs ensureLoaded to have run, because graph is null
        // otherwise. Exceptions thrown before the try block, here or during conversion, are not
        // reported as latency.
        Preconditions.checkNotNull(this.graph).addSidePacket("seq_id", new IntPacket(this.sequenceId, timestamp));

        try {
            FrameSource packet = Preconditions.checkNotNull(this.graph).process(frame, new PacketOptions(0));
            // Latency is reported before firstFrame is cleared, so the first successful frame is
            // logged with firstFrame true.
            this.reportLatency(ResultStatus.NO_ERROR, image, startTimestamp);
            this.firstFrame = false;
            return new Frame(packet);
        } catch (MediaPipeException exception) {
            this.reportLatency(ResultStatus.MEDIAPIPE_ERROR, image, startTimestamp);
            throw exception;
        }
    }

    @Internal
    @WorkerThread
    public final void reportLatency(ResultStatus result, ImageInput image, long startTime) {
        long latency = SystemClock.elapsedRealtime() - startTime;
        // Passes a lambda so that buildResult creates the per-inference metadata whenever the
        // logger invokes it.
        MetadataProvider metadata = () -> buildResult(latency, result, image);
        this.logger.logDeferred(metadata, EventType.ON_DEVICE_SEGMENTATION_INFERENCE);
        // The aggregated record carries only the options, the status and the first-frame flag; the
        // latency travels separately to the task.
        AggregatedInfoBuilder builder = new AggregatedInfoBuilder(0);
        builder.options = this.nativeOptions;
        builder.status = result;
        builder.firstFrame = this.firstFrame;
        AggregatedInfo info = builder.build();
        // Runs on the shared executor. DefaultSegmenterConfig.INSTANCE and the trailing null are
        // passed as is.
        TaskExecutors.getInstance().execute(new AggregatedEventTask(this.logger,
                EventType.AGGREGATED_ON_DEVICE_SEGMENTATION, info, latency, DefaultSegmenterConfig.INSTANCE, null));
        // The metrics call takes a wall-clock window whose start is back-dated by the latency.
        // Example: end=1,000,500 and latency=120 give a start of 1,000,380.
        long end = System.currentTimeMillis();
        this.metrics.record(24314, result.code, end - latency, end);
    }

    /**
     * Builds one inference event holding the model type, execution info, image info and the
     * session's options.
     */
    public final EventMetadata buildResult(long latency, ResultStatus result, ImageInput image) {
        MetadataBuilder metadata = new MetadataBuilder(0);
        metadata.modelType = ModelType.TYPE_THICK;
        PayloadBuilder payload = new PayloadBuilder(0);
        ExecutionInfoBuilder execution = new ExecutionInfoBuilder(0);
        // The latency goes into the execution timestamp field with the sign bit cleared, so the
        // value is never negative; 120 stays 120.
        execution.timestamp = latency & 0x7fffffffffffffffL;
        execution.status = result;
        execution.firstFrame = this.firstFrame;
        // Both flags are set true on every inference event.
        execution.isComplete = execution.isKeyFrame = Boolean.TRUE;
        payload.executionInfo = execution.build();
        ImageFormats formats = formatHelper;
        int imageType = formats.getFormat(image);
        int imageSize = formats.getSize(image);
        ImageInfoBuilder imageInfo = new ImageInfoBuilder(0);
        ImageFormat format;
        // Maps the integer code from getFormat to the logging enum. -1 becomes BITMAP, and any
        // code not listed becomes UNKNOWN_FORMAT.
        switch (imageType) {
            case -1: {
                format = ImageFormat.BITMAP;
                break;
            }
            case 16:
                format = ImageFormat.NV16;
                break;
            case 17:
                format = ImageFormat.NV21;
                break;
            case 35:
                format = ImageFormat.YUV_420_888;
                break;
            case 842094169:
                format = ImageFormat.YV12;
                break;
            default:
                format = ImageFormat.UNKNOWN_FORMAT;
        }
        imageInfo.format = format;
        // The sign bit is cleared here as well, so a negative size cannot reach the log.
        imageInfo.size = imageSize & 0x7fffffff;
        payload.imageInfo = imageInfo.build();
        payload.options = this.nativeOptions;
        metadata.payload = payload.build();
        return EventMetadata.create(metadata);
    }

    /**
     * Logs a lifecycle event with only the model type and options, without execution or image
     * info. It is used for load and close.
     */
    public final void logEvent(EventType eventType) {
        EventSink logger = this.logger;
        MetadataBuilder metadata = new MetadataBuilder(0);
        metadata.modelType = ModelType.TYPE_THICK;
        PayloadBuilder payload = new PayloadBuilder(0);
        payload.options = this.nativeOptions;
        metadata.payload = payload.build();
        // Logged immediately, unlike the deferred inference events.
        logger.log(EventMetadata.create(metadata), eventType);
    }
}
