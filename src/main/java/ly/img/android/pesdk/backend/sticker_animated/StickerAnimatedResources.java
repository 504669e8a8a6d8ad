/*
 * Non-instantiable holder class: its private constructor blocks instances, and it declares no
 * members.
 */
package ly.img.android.pesdk.backend.sticker_animated;

public final class StickerAnimatedResources {
    private StickerAnimatedResources() {
    }
}
