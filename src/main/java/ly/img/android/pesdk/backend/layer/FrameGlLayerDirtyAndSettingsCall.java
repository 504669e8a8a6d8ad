/*
 * Forwards call, with set, target and flag unchanged, to
 * $FrameGlLayer_EventAccessor.dispatchCropRectChanged as an EventAccessorInterface.Call.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * @see EventAccessorInterface
 */
public final class FrameGlLayerDirtyAndSettingsCall implements EventAccessorInterface.Call {
    public FrameGlLayerDirtyAndSettingsCall() {}

    /**
     * The int argument is ignored; instances hold no state, so both constructors give equal
     * objects.
     */
    public FrameGlLayerDirtyAndSettingsCall(int i) {}

    @Override
    public final void call(EventSetInterface set, Object c, boolean z) {
        $FrameGlLayer_EventAccessor.dispatchCropRectChanged(set, c, z);
    }
}
