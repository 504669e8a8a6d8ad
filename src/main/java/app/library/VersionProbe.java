package app.library;

import Mc.A_2;

import k.Q_2;

public final class VersionProbe {
    @Q_2
    public static String findVersion() {
        // Returns null instead of failing when the referenced class is absent at run time.
        try {
            return A_2.g.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
