package ly.img.android.pesdk.backend.layer.base;

import android.graphics.Rect;

import k.L_2;
import k.O_2;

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
    @L_2
    void onMotionEvent(@O_2 TransformedMotionEvent event);

    /**
     * This event will be called if the widget size changes
     */
    void onSizeChanged(int width, int height);

    /**
     * This method is called while a tap is triggered
     *
     * @param motionEvent the motion event of the tap
     */
    @L_2
    boolean doRespondOnClick(@O_2 TransformedMotionEvent motionEvent);

    /**
     * Set the image rect.
     *
     * @param rect your image rect
     */
    @L_2
    void setImageRect(@O_2 Rect rect);

    /**
     * @return true if this layer is selectable
     */
    boolean isSelectable();

    /**
     * @return true if the position is crop relative
     */
    boolean isRelativeToCrop();
}
