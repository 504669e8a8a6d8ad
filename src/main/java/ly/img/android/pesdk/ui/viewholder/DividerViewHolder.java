/*
 * Binds a list item that shows no data and no selection state: both bindData and setSelectedState
 * leave the view exactly as inflated.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;

import androidx.annotation.Keep;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;

@Keep
public class DividerViewHolder extends DataSourceListAdapter.DataSourceViewHolder<Object, Void> {

  @Keep
  public DividerViewHolder(@NonNull View itemView) {
    super(itemView);
  }

  @Override
  public void bindData(Object data) {
  }

  @Override
  public void setSelectedState(boolean selected) {
  }
}
