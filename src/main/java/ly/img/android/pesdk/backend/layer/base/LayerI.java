package ly.img.android.pesdk.backend.layer.base;

import android.graphics.Rect;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.utils.TransformedMotionEvent;

/**
 * Contract for editor layers. Touch input arrives as a TransformedMotionEvent in both
 * onMotionEvent and doRespondOnClick. The attach and detach callbacks return a boolean, while the
 * activation callbacks return nothing.
 */
public interface LayerI {
    /**
     * Called after the layer has been attached.
     */
    boolean onAttached();

    /**
     * Called after the layer has been detached.
     */
    boolean onDetached();

    /**
     * Called when the layer is deactivated.
     */
    void onDeactivated();

    /**
     * Called when the layer is activated.
     */
    void onActivated();

    /**
     * This is the catch all method for touch events
     *
     * @param event the transformed motion event
     */
    @MainThread
    void onMotionEvent(@NonNull TransformedMotionEvent event);

    /**
     * This event will be called if the widget size changes
     */
    void onSizeChanged(int width, int height);

    /**
     * This method is called while a tap is triggered
     *
     * @param motionEvent the motion event of the tap
     */
    @MainThread
    boolean doRespondOnClick(@NonNull TransformedMotionEvent motionEvent);

    /**
     * Set the image rect.
     *
     * @param rect your image rect
     */
    @MainThread
    void setImageRect(@NonNull Rect rect);

    /**
     * @return true if this layer is selectable
     */
    boolean isSelectable();

    /**
     * @return true if the position is crop relative
     */
    boolean isRelativeToCrop();
}
