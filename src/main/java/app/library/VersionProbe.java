package app.library;

import Mc.A_2;

import androidx.annotation.Nullable;

public final class VersionProbe {
    @Nullable
    public static String findVersion() {
        // Returns null instead of failing when the referenced class is absent at run time.
        try {
            return A_2.g.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
