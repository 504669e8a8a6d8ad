/*
 * Component factory that builds the version describer by handing the container it receives to
 * VersionInfo.createInstance; the int constructor ignores its argument.
 */
package app.library;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class VersionComponentRegistrar implements ComponentFactory {
    public VersionComponentRegistrar() {}

    @Override
    public final Object create(ComponentContainer container) {
        return VersionInfo.createInstance(container);
    }

    public VersionComponentRegistrar(int i) {}
}
