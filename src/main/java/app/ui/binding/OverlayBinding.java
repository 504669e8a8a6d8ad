/*
 * Data binding for a layout whose root is a ConstraintLayout with two id-mapped children, an
 * ImageView and a TextView, which are passed to the ImageTextBinding2 superclass. It observes no
 * fields, and its binding pass does nothing but clear dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OverlayBinding extends ImageTextBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout layoutRoot;
    public long dirtyFlags;

    // Child view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(2131362305, 1);
        sViewsWithIds.put(2131362776, 2);
    }

    public OverlayBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings fills a three-slot array: index 0 the root, 1 and 2 the views whose ids the
        // static block maps.
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    public OverlayBinding(DataBindingComponent component,
                           View root, Object[] bindings) {
        super(component, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // Starts all-set, then invalidateAll narrows it to 1, so hasPendingBindings reports true
        // until executeBindings runs.
        this.dirtyFlags = -1L;
        this.layoutRoot = (ConstraintLayout) bindings[0];
        // Clears the tag data binding used to locate the root; setRootTag then stores this binding
        // on the root view.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int lastFieldId, Object rawData, int componentId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
