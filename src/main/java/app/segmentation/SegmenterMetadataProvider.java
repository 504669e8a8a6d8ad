/*
 * Builds the creation-event metadata for a segmenter: a thick-model record whose payload carries
 * the options converted by SegmenterOptionsMapper. SelfieSegmenter hands it to logDeferred, so the
 * building happens in getMetadata rather than at construction.
 */
package app.segmentation;

import app.encoding.EventMetadata;
import app.encoding.MetadataBuilder;
import app.encoding.MetadataProvider;
import app.encoding.ModelType;
import app.encoding.PayloadBuilder;
import app.options.FrameRequest;

public final class SegmenterMetadataProvider implements MetadataProvider {
    public final FrameRequest options;

    public SegmenterMetadataProvider(FrameRequest options) {
        this.options = options;
    }

    @Override
    public final EventMetadata getMetadata() {
        MetadataBuilder metadata = new MetadataBuilder(0);
        metadata.modelType = ModelType.TYPE_THICK;
        PayloadBuilder payload = new PayloadBuilder(0);
        payload.options = SegmenterOptionsMapper.toOptions(options);
        metadata.payload = payload.build();
        // Unlike the session's events, this one is created through createWithFlags with the value
        // 1, which is passed as is.
        return EventMetadata.createWithFlags(metadata, 1);
    }
}
