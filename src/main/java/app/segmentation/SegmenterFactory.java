/*
 * Component factory that turns a FrameRequest template into a SelfieSegmentationSession. The
 * session shares this factory's registry and logs under the "segmentation-selfie" logger name.
 */
package app.segmentation;

import app.encoding.EventLogger;
import app.options.FrameRequest;
import app.registry.ComponentFactory;
import app.registry.ComponentRegistry;

public final class SegmenterFactory extends ComponentFactory {

    public final ComponentRegistry components;

    public SegmenterFactory(ComponentRegistry components) {
        this.components = components;
    }

    @Override
    public final Object create(Object template) {
        // The cast throws ClassCastException if the template is not a FrameRequest.
        return new SelfieSegmentationSession(this.components, (FrameRequest)template,
                EventLogger.forName("segmentation-selfie"));
    }
}
