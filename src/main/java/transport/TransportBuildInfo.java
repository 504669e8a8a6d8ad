/*
 * Compile-time constants describing a release, non-debug build of the datatransport library,
 * including its package name and version string.
 */
package transport;

/** Build information for the datatransport library. */
public final class TransportBuildInfo {

    public static final String BUILD_TYPE = "release";

    public static final String LIBRARY_PACKAGE = "com.google.firebase.datatransport";

    public static final String VERSION = "19.0.0";

    public static final boolean DEBUG = false;
}
