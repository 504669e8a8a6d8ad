/*
 * Final SyntheticMarker subclass whose no-argument constructor always passes 0 to the superclass.
 */
package app.valmero;

public final class DefaultMarker extends SyntheticMarker {

    public DefaultMarker() {
        super(0);
    }
}
