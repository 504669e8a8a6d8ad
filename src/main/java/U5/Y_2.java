/*
 * Base for ListIterator subclasses built on X_2, to which both constructors pass 0; subclasses
 * supply traversal.
 */
package U5;

import java.util.ListIterator;

// List iterator that rejects modification.
public abstract class Y_2 extends X_2 implements ListIterator {
    public Y_2() {
        super(0);
    }

    /**
     * Declared final, so no subclass can enable adding or replacing.
     */
    @Override
    @Deprecated
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void set(Object o) {
        throw new UnsupportedOperationException();
    }

    public Y_2(int i) {
        super(0);
    }
}
