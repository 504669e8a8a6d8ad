/*
 * Component factory that asks the container for the set of a_2.d_2 entries and wraps that set in a
 * new a_2. A shared instance is kept in the static instance field.
 */
package app.vision.common;

import com.google.mlkit.vision.common.internal.a_2;

import componentregistry.ComponentContainer;
import componentregistry.ComponentFactory;

import java.util.Set;

public final class CommonRegistrar implements ComponentFactory {
    public static final CommonRegistrar instance = new CommonRegistrar(0);

    public CommonRegistrar() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        Set set = container.setOf(a_2.d_2.class);

        return new a_2(set);
    }

    public CommonRegistrar(int i) {
    }
}
