/*
 * Stores layer settings in an ArrayList whose iterators come from a static pool of up to 1000 Itr
 * objects shared by every LayerList. obtainIterator takes a pooled Itr and rebinds it with init,
 * or builds a new one; an Itr whose hasNext runs out calls recycle, which drops its list reference
 * and may file it in the first free pool slot.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;

/**
 * List of layer settings that hands out pooled iterators.
 */
public final class LayerList extends ArrayList<AbsLayerSettings> {
  private static final int REUSE_COUNT = 1000;
  /**
   * Guarded by locking the array itself, both when obtaining and when recycling.
   */
  private static final Itr[] reusePool = new Itr[REUSE_COUNT];

  /**
   * The settings argument is not kept.
   */
  public LayerList(LayerListSettings layerListSettings) {
  }

  @NonNull
  @Override
  public Iterator<AbsLayerSettings> iterator() {
    return obtainIterator();
  }

  public Itr obtainIterator() {
    Itr itr;

    synchronized (reusePool) {
      // A taken entry's slot is cleared under the lock before return, so two callers never receive
      // the same pooled Itr.
      for (int i = 0; i < REUSE_COUNT; i++) {
        itr = reusePool[i];
        if (itr != null) {
          reusePool[i] = null;
          if (itr.isRecycled) {
            itr.init(this);
            return itr;
          }
        }
      }
    }

    itr = new Itr(this);
    return itr;
  }

  public int topLayerIndex() {
    // Gives -1 for an empty list.
    return size() - 1;
  }

  public static class Itr implements Iterator<AbsLayerSettings> {
    /**
     * Snapshot of size() at init: a list of 3 gives limit 3, so cursor 0 to 2 yields items and
     * later additions are not seen.
     */
    private int limit;
    private LayerList layerList;
    private int cursor;
    private volatile boolean isRecycled;

    public Itr(LayerList layerList) {
      super();
      isRecycled = false;
      cursor = 0;
      this.layerList = null;
      limit = 0;
      init(layerList);
    }


    @Override
    public boolean hasNext() {
      if (cursor < limit) {
        return true;
      } else {
        // Exhausted iterators go back to the pool
        recycle();
        return false;
      }
    }

    @Override
    public AbsLayerSettings next() {
      // After recycle, layerList is null, so next yields null rather than throwing.
      AbsLayerSettings next = layerList != null ? layerList.get(cursor++) : null;
      return next;
    }

    public void init(LayerList layerList) {
      this.layerList = layerList;
      this.limit = layerList.size();
      cursor = 0;
    }

    public void recycle() {
      if (isRecycled) return;

      synchronized (reusePool) {
        isRecycled = true;
        layerList = null;

        // When all 1000 slots are full the Itr is simply left for garbage collection.
        for (int i = 0; i < REUSE_COUNT; i++) {
          if (reusePool[i] == null) {
            reusePool[i] = this;
            return;
          }
        }
      }
    }
  }
}
