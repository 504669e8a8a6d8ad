package app.segmentation;

// Shared instance handed to the aggregated inference event task.
public final class DefaultSegmenterConfig {
    public static final DefaultSegmenterConfig INSTANCE = new DefaultSegmenterConfig(0);

    public DefaultSegmenterConfig() {
    }

    /**
     * The int argument is ignored; this constructor only builds INSTANCE.
     */
    public DefaultSegmenterConfig(int i) {
    }
}
