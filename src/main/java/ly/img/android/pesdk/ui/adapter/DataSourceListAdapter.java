/*
 * Turns a list of entries into views: the entry's layout id is the view type, the holder class
 * comes from the first entry with that layout and is built by reflection, and binding hands the
 * holder its adapter and entry so that holder-side dispatch methods route clicks, selection and
 * redraws back here. Selection is tracked by equality with one stored entry. When the data is a
 * DataSourceArrayList, the adapter registers a callback that turns its change reports into
 * fine-grained notifications, and drops that callback when the data is replaced.
 */
package ly.img.android.pesdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.activity.ImgLyActivity;
import ly.img.android.pesdk.utils.DataSourceArrayList;

/**
 * The editor's list adapter on RecyclerView: each entry names its layout and view holder class
 * (DataSourceInterface); a click is handed to the item click listener, and selectable entries are
 * marked selected. A DataSourceArrayList given as data is followed as it changes.
 */
public class DataSourceListAdapter<T> extends RecyclerView.Adapter<DataSourceListAdapter.DataSourceViewHolder> {

  public interface OnItemClickListener<T> {
    void onItemClick(T item);
  }

  /**
   * Never null: setData swaps a null list for an empty one.
   */
  private List<T> data = new ArrayList<>();
  @Nullable
  private OnItemClickListener<T> onItemClickListener;
  @Nullable
  private T selected;
  private boolean useVerticalLayout = false;

  /**
   * Translates list mutations into RecyclerView notifications; the before-removal hooks do nothing
   * because notification follows the removal itself.
   */
  private final DataSourceArrayList.Callback listCallback = new DataSourceArrayList.Callback() {
    @Override public void listInvalid(@NonNull List<?> list) { notifyDataSetChanged(); }
    @Override public void beforeListItemsRemoved(@NonNull List<?> list, int from, int to) { }
    @Override public void beforeListItemRemoved(@NonNull List<?> list, int index) { }
    @Override public void listItemRemoved(@NonNull List<?> list, int index) { notifyItemRemoved(index); }
    @Override public void listItemsRemoved(@NonNull List<?> list, int from, int to) { notifyItemRangeRemoved(from, to - from + 1); }
    @Override public void listItemsAdded(@NonNull List<?> list, int from, int to) { notifyItemRangeInserted(from, to - from); }
    @Override public void listItemAdded(@NonNull List<?> list, int index) { notifyItemInserted(index); }
    @Override public void listItemChanged(@NonNull List<?> list, int index) { notifyItemChanged(index); }
  };

  public void setData(List<? extends T> data) {
    setData(data, false);
  }

  @SuppressWarnings("unchecked")
  public void setData(List<? extends T> data, boolean follow) {
    // The old list's callback is removed first, so a list no longer shown cannot send
    // notifications about positions of the new one.
    if (this.data instanceof DataSourceArrayList) {
      ((DataSourceArrayList<?>) this.data).removeCallback(listCallback);
    }
    this.data = data != null ? (List<T>) data : new ArrayList<>();
    if (this.data instanceof DataSourceArrayList) {
      ((DataSourceArrayList<?>) this.data).addCallback(listCallback);
    }
    // A full refresh, since the old and new lists are unrelated.
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(@Nullable OnItemClickListener<? extends T> listener) {
    //noinspection unchecked
    this.onItemClickListener = (OnItemClickListener<T>) listener;
  }

  public void setUseVerticalLayout(boolean useVerticalLayout) {
    this.useVerticalLayout = useVerticalLayout;
  }

  /**
   * Both the old and the new position are redrawn, so the old row loses its mark; a null item or
   * one not in the list gives -1 and is skipped. Example: moving the selection from index 2 to
   * index 5 rebinds rows 2 and 5 only.
   */
  public void setSelection(@Nullable T item) {
    int old = getPosition(selected);
    selected = item;
    if (old >= 0) notifyItemChanged(old);
    int now = getPosition(item);
    if (now >= 0) notifyItemChanged(now);
  }

  public int getSelectedPosition() {
    return getPosition(selected);
  }

  public int getPosition(@Nullable T item) {
    // indexOf uses equals, so among duplicate equal entries the first one's position is returned.
    return item == null ? -1 : data.indexOf(item);
  }

  public T getEntityAt(int position) {
    // An out-of-range position gives null instead of throwing.
    return position >= 0 && position < data.size() ? data.get(position) : null;
  }

  public void invalidateItem(T item) {
    int position = getPosition(item);
    if (position >= 0) notifyItemChanged(position);
  }

  /** Lays the entries out again, as after a change of the spaces between them. */
  public void resetSpaces() {
    notifyDataSetChanged();
  }

  public void dispatchOnItemClick(T item) {
    if (onItemClickListener != null) onItemClickListener.onItemClick(item);
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The layout resource is the view type: entries of one layout share their view holders.
    return ((DataSourceInterface) data.get(position)).getLayout();
  }

  @NonNull
  @Override
  public DataSourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layout) {
    View view = LayoutInflater.from(ImgLyActivity.getStyledContext(parent.getContext())).inflate(layout, parent, false);
    Class<? extends DataSourceViewHolder> holderClass = null;
    // The holder class is taken from the first entry with this layout, so entries that share a
    // layout must share a holder class.
    for (T item : data) {
      if (((DataSourceInterface) item).getLayout() == layout) {
        holderClass = ((DataSourceInterface) item).getViewHolderClass();
        break;
      }
    }
    try {
      // Each holder class needs a public constructor taking only a View; otherwise this throws
      // IllegalStateException with the cause.
      Constructor<? extends DataSourceViewHolder> constructor = holderClass.getConstructor(View.class);
      return constructor.newInstance(view);
    } catch (Exception e) {
      throw new IllegalStateException("View holder " + holderClass + " can't be made for layout " + layout, e);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onBindViewHolder(@NonNull DataSourceViewHolder holder, int position) {
    T item = data.get(position);
    // Adapter and item are set on the holder before bindData, so the holder's dispatch methods
    // already work while it binds.
    holder.adapter = this;
    holder.item = item;
    holder.isInVerticalLayout = useVerticalLayout;
    // Clickability is reset on every bind because views are recycled between entries.
    holder.itemView.setClickable(holder.receiveTouches);
    holder.bindData(item);
    holder.setSelectedState(item != null && item.equals(selected));
    // createAsyncData runs synchronously during binding, and a non-null result triggers the second
    // bindData right away.
    Object asyncData = holder.createAsyncData(item);
    if (asyncData != null) holder.bindData(item, asyncData);
  }

  @Override
  public void onViewAttachedToWindow(@NonNull DataSourceViewHolder holder) {
    // Lets holder code check whether its view is currently attached.
    holder.isAttached = true;
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull DataSourceViewHolder holder) {
    holder.isAttached = false;
  }

  /** Binds one kind of entry to its view; R is what the holder computes for the entry before it is shown. */
  public abstract static class DataSourceViewHolder<T, R> extends RecyclerView.ViewHolder {

    protected final float uiDensity;
    /** The session's state handler (null for a view outside an editor session). */
    protected final StateHandler stateHandler;
    /** Whether the entry is laid out in a vertical list (the adapter's layout). */
    protected boolean isInVerticalLayout;
    /** Whether the holder's view takes touches; a filler that doesn't isn't clickable. */
    protected boolean receiveTouches = true;
    /** Whether the holder's view is in its list's window now. */
    protected boolean isAttached;
    private DataSourceListAdapter adapter;
    private T item;

    /**
     * The state handler is looked up from the view's context; outside an editor session the lookup
     * throws and the holder keeps null, so only a later getStateHandler call fails.
     */
    public DataSourceViewHolder(@NonNull View itemView) {
      super(itemView);
      uiDensity = itemView.getResources().getDisplayMetrics().density;
      StateHandler found;
      try {
        found = StateHandler.findInViewContext(itemView.getContext());
      } catch (StateHandler.StateHandlerNotFoundException e) {
        found = null;
      }
      stateHandler = found;
    }

    /** The state handler of the editor session the holder's view belongs to. */
    public StateHandler getStateHandler() {
      if (stateHandler == null) throw new IllegalStateException("No editor session in the view's context");
      return stateHandler;
    }

    public abstract void bindData(T data);

    public void bindData(T data, R result) {
    }

    @Nullable
    public R createAsyncData(T data) {
      return null;
    }

    public void setSelectedState(boolean selected) {
    }

    public boolean isSelected() {
      // Compares with the adapter's current selection, so it stays correct after setSelection
      // without a rebind.
      return adapter != null && item != null && item.equals(adapter.selected);
    }

    /** Marks this holder's entry selected, when it is selectable. */
    @SuppressWarnings("unchecked")
    public void dispatchSelection() {
      // Entries that don't implement DataSourceInterface are treated as selectable.
      if (adapter != null && (!(item instanceof DataSourceInterface) || ((DataSourceInterface) item).isSelectable())) {
        adapter.setSelection(item);
      }
    }

    /** Has this holder's entry bound again, as after a change of the entry. */
    @SuppressWarnings("unchecked")
    public void dispatchInvalidate() {
      // Routes through invalidateItem, so an entry no longer in the list is ignored.
      if (adapter != null) adapter.invalidateItem(item);
    }

    @SuppressWarnings("unchecked")
    public void dispatchOnItemClick() {
      if (adapter != null) adapter.dispatchOnItemClick(item);
    }
  }

  /** The selected entry, or null. */
  @Nullable
  public T getSelection() {
    return selected;
  }
}
