package app.resources;

/**
 * Holds a style resource id.
 */
public final class ThemeResourceIds {

    /**
     * As a compile-time constant, this value is copied into the callers that use it when they
     * compile.
     */
    public static final class StyleIds {

        /**
         * Style resource id.
         */
        public static final int themeId = 2132018110;
    }
}
