/*
 * Returns the Kotlin runtime's current version text, or null when Kotlin's classes cannot be
 * loaded at runtime.
 */
package app.library;


import androidx.annotation.Nullable;

public final class VersionProbe {
    @Nullable
    public static String findVersion() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
