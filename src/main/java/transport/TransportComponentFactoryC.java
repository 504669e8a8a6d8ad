/*
 * Adapts TransportRegistrar.c to ComponentFactory: create hands the container straight through and
 * returns whatever that method builds.
 */
package transport;

import com.google.firebase.datatransport.TransportRegistrar;

import component.ComponentContainer;
import component.ComponentFactory;

public final class TransportComponentFactoryC implements ComponentFactory {
    public TransportComponentFactoryC() {}

    @Override
    public final Object create(final ComponentContainer container) {
        return TransportRegistrar.c(container);
    }

    /**
     * Ignores its argument and builds the same object as the no-argument constructor.
     */
    public TransportComponentFactoryC(int i) {}
}
