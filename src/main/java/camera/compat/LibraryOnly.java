package camera.compat;

import k.d0_2;

/**
 * Marker interface restricted to use within the library.
 */
@d0_2(d0_2.a_2.LIBRARY)
public interface LibraryOnly {}
