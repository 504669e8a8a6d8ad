// Stand-in for androidx.databinding.ViewDataBinding (data-binding runtime, not on Maven Central): the base of
// generated data bindings, with the members they call. Pending bindings run on the main thread's next turn
// once the root is attached, or at once through executePendingBindings().
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
  private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();

  /** Layouts included in a data-binding layout; none of this app's layouts includes one. */
  public static class IncludedLayouts {
    public final String[][] layouts;
    public final int[][] indexes;
    public final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
      layouts = new String[bindingCount][];
      indexes = new int[bindingCount][];
      layoutIds = new int[bindingCount][];
    }
  }

  private final View mRoot;
  private final Object mBindingComponent;
  private boolean mPendingRebind;
  private final Runnable mRebindRunnable = new Runnable() {
    @Override
    public void run() {
      mPendingRebind = false;
      if (!mRoot.isAttachedToWindow()) {
        // A detached root binds when it is attached, or when its owner calls executePendingBindings().
        mRoot.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
          @Override
          public void onViewAttachedToWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            executePendingBindings();
          }

          @Override
          public void onViewDetachedFromWindow(View v) {
          }
        });
        return;
      }
      executePendingBindings();
    }
  };

  /**
   * This stub ignores localFieldCount. ViewDataBinding sizes its table of observed fields with it,
   * so nothing here ever calls onFieldChange.
   */
  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    mBindingComponent = bindingComponent;
    mRoot = root;
  }

  @Override
  public View getRoot() {
    return mRoot;
  }

  public abstract boolean setVariable(int variableId, Object value);

  public abstract boolean hasPendingBindings();

  public abstract void invalidateAll();

  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  protected abstract void executeBindings();

  public void executePendingBindings() {
    // Unlike ViewDataBinding, this stub has no guard for a call made while executeBindings is
    // running, no rebind callbacks and no containing binding.
    if (hasPendingBindings()) {
      executeBindings();
    }
  }

  protected void requestRebind() {
    if (mPendingRebind) {
      return;
    }
    mPendingRebind = true;
    // This stub posts to the main looper's queue. ViewDataBinding on current Android waits for the
    // next frame through Choreographer.
    new Handler(Looper.getMainLooper()).post(mRebindRunnable);
  }

  protected void setRootTag(View view) {
    BINDINGS.put(view, this);
  }

  static ViewDataBinding getBinding(View view) {
    return view == null ? null : BINDINGS.get(view);
  }

  protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
        (DataBindingComponent) bindingComponent);
  }

  protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
    return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
  }

  /**
   * Fills one slot per bound view: a view tagged "layout/name_N" or "binding_N" goes to slot N, a view whose
   * id is in viewsWithIds to the slot given there.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
      IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    // This stub ignores includes and bindingComponent. ViewDataBinding also binds included layouts
    // into their slots.
    mapBindings(root, bindings, viewsWithIds);
    return bindings;
  }

  private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
    int index = -1;
    Object tag = view.getTag();
    if (tag instanceof String) {
      String text = (String) tag;
      if (text.startsWith("layout/")) {
        index = parseIndex(text, text.lastIndexOf('_') + 1);
      } else if (text.startsWith("binding_")) {
        index = parseIndex(text, "binding_".length());
      }
    }
    if (index < 0 && view.getId() != View.NO_ID && viewsWithIds != null) {
      index = viewsWithIds.get(view.getId(), -1);
    }
    if (index >= 0 && index < bindings.length && bindings[index] == null) {
      bindings[index] = view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapBindings(group.getChildAt(i), bindings, viewsWithIds);
      }
    }
  }

  private static int parseIndex(String text, int start) {
    try {
      return Integer.parseInt(text.substring(start));
    } catch (NumberFormatException e) {
      return -1;
    }
  }
}
