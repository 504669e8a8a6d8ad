package app.library;

import J7.g_2;

public final class VersionComponentRegistrar implements g_2 {
    public VersionComponentRegistrar() {}

    /**
     * Delegates to VersionInfo.createInstance, so both creation paths build the same object.
     */
    @Override
    public final Object a(J7.d_2 container) {
        return VersionInfo.createInstance(container);
    }

    public VersionComponentRegistrar(int i) {}
}
