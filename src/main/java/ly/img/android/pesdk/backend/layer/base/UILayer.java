package ly.img.android.pesdk.backend.layer.base;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import ly.img.android.PESDK;
import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.TransformedMotionEvent;

/**
 * Should be subclassed. Base for layers that draw a UI over the view.
 */
public abstract class UILayer extends LayerBase {
    /**
     * Holds a copy of the world transformation; onTransformationUpdated overwrites it in place and
     * never replaces the object.
     */
    protected Transformation transformation = Transformation.permanent();
    /**
     * Covers the whole widget from the origin; for example, a size of 1080 by 1920 gives Rect(0,
     * 0, 1080, 1920).
     */
    protected Rect stage = new Rect();

    public UILayer(StateHandler stateHandler) {
        super(stateHandler);
        // Subclasses draw through onDrawUI, so UI drawing is switched on at construction.
        setWillDrawUi(true);
    }

    /**
     * @return the app {@link Resources}
     */
    public Resources getResources() {
        return PESDK.getAppResource();
    }

    @Override
    public boolean isSelectable() {
        // Enable by default
        return true;
    }

    @MainThread
    @Override
    public void onMotionEvent(@NonNull TransformedMotionEvent motionEvent) {
        // Ignore
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // The super call runs before the stage is updated to the new width and height.
        super.onSizeChanged(w, h);

        stage.set(0, 0, w, h);
    }

    /**
     * Draw your Lines over the view
     *
     * @param canvas to draw on the view
     */
    @Override
    public abstract void onDrawUI(Canvas canvas);

    @Override
    public void onActivated() {
        // Redraws so the UI reflects the new activation state.
        super.onActivated();
        renderUi();
    }

    @Override
    public void onDeactivated() {
        // Redraws so the UI reflects the new activation state.
        super.onDeactivated();
        renderUi();
    }

    @OnEvent("EditorShowState.TRANSFORMATION")
    public void onTransformationUpdated(EditorShowState text) {
        // The values are copied into the field before recycle(), so the field never refers to the
        // obtained object.
        Transformation trans = text.obtainWorldTransformation();
        transformation.set(trans);
        trans.recycle();
        postInvalidateUi();
    }

    /**
     * Trigger the ui renderer for the editor if the layer specification like position of outline changes
     */
    @ly.img.android.pesdk.annotations.Dirty
    public void renderUi() {
        // Only posts an invalidation; the redraw itself happens in onDrawUI.
        postInvalidateUi();
    }
}
