/*
 * Converts a FrameRequest into the SegmentationOptions record that the session uses for its log
 * payloads and aggregated info.
 */
package app.segmentation;

import app.encoding.RunningMode;
import app.encoding.SegmentationOptions;
import app.encoding.SegmentationOptionsBuilder;
import app.options.FrameRequest;

public final class SegmenterOptionsMapper {
    public static SegmentationOptions toOptions(FrameRequest options) {
        SegmentationOptionsBuilder builder = new SegmentationOptionsBuilder(0);
        // Only mode 1 selects STREAM. Any other value falls back to SINGLE_IMAGE, including 2,
        // which the session uses to advance the sequence id on every frame.
        if (options.mode == 1) {
            builder.runningMode = RunningMode.STREAM;
        } else {
            builder.runningMode = RunningMode.SINGLE_IMAGE;
        }
        builder.combineWithPreviousRatio = options.combineRatio;
        builder.useOptimalOutputMaskSize = options.useOptimalMaskSize;
        return builder.build();
    }
}
