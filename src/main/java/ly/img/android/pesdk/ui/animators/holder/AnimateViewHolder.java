/*
 * Hooks for an animator: the pre-animate methods set a holder's starting view state, and the
 * animate methods run the add or remove animation, reporting through the listener passed in.
 */
package ly.img.android.pesdk.ui.animators.holder;

import androidx.core.view.ViewPropertyAnimatorListener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder preparation hooks.
 *
 *
 */
public interface AnimateViewHolder {

  void preAnimateAddImpl(RecyclerView.ViewHolder holder);

  void preAnimateRemoveImpl(RecyclerView.ViewHolder holder);

  void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

  void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

}
