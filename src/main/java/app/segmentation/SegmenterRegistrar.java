/*
 * Component definition that looks up the ComponentRegistry through the getter and wraps it in a
 * new SegmenterFactory on each call. INSTANCE is a shared registrar with no state.
 */
package app.segmentation;

import app.components.ComponentDefinition;
import app.components.ComponentGetter;
import app.registry.ComponentRegistry;

public final class SegmenterRegistrar implements ComponentDefinition {
    public static final SegmenterRegistrar INSTANCE = new SegmenterRegistrar(0);

    public SegmenterRegistrar() {
    }

    @Override
    public final Object createComponent(ComponentGetter getter) {
        return new SegmenterFactory(getter.get(ComponentRegistry.class));
    }

    public SegmenterRegistrar(int i) {
    }
}
