/*
 * Non-instantiable holder with no members; the private constructor blocks creating instances.
 */
package ly.img.android.pesdk.backend.frame;

public final class FrameResources {
    private FrameResources() {
    }
}
