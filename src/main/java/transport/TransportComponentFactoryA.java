/*
 * Adapts TransportRegistrar.a to ComponentFactory: create hands the container straight through and
 * returns whatever that method builds.
 */
package transport;

import com.google.firebase.datatransport.TransportRegistrar;

import component.ComponentContainer;
import component.ComponentFactory;

public final class TransportComponentFactoryA implements ComponentFactory {
    public TransportComponentFactoryA() {}

    @Override
    public final Object create(final ComponentContainer container) {
        return TransportRegistrar.a(container);
    }

    /**
     * Ignores its argument and builds the same object as the no-argument constructor.
     */
    public TransportComponentFactoryA(int i) {}
}
