/*
 * Empty, non-instantiable holder class that declares no constants or methods.
 */
package ly.img.android.pesdk.backend.video_core;

@SuppressWarnings({"WeakerAccess", "unused", "SpellCheckingInspection"})
public final class VideoCoreResources {
    
    private VideoCoreResources() {
    }
    
}
