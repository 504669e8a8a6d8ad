/*
 * Every entry given to DataSourceListAdapter must implement this: the adapter casts to it to get
 * the view type and holder class, and selection honours isSelectable.
 */
package ly.img.android.pesdk.ui.adapter;

import androidx.annotation.LayoutRes;

/** An entry a DataSourceListAdapter shows: the layout it is inflated from and the view holder that binds it. */
public interface DataSourceInterface {

  @LayoutRes
  int getLayout();

  Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass();

  /** Whether a click selects the entry. */
  default boolean isSelectable() {
    return true;
  }
}
