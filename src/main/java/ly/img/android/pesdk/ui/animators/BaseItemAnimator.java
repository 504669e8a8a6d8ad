/*
 * Batches adds and removes for a RecyclerView: animateAdd and animateRemove let the subclass set
 * the start state and then queue the holder as pending, and runPendingAnimations moves the holders
 * to the running lists and starts the subclass animations, removes before adds. The running lists
 * empty only when the listener classes see an animation end, and the recycler is told everything
 * is finished once all four lists are empty. Moves and changes are reported finished at once and
 * return false.
 */
package ly.img.android.pesdk.ui.animators;

import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

/**
 * A list's item animator whose subclass animates each added and removed item: the items that one
 * layout pass adds or removes are handed to it with their position among them and their count, so
 * it can stagger them. Moves and changes are not animated.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {
  protected Interpolator interpolator = new LinearInterpolator();

  private final ArrayList<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
  private final ArrayList<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
  private final ArrayList<RecyclerView.ViewHolder> runningAdds = new ArrayList<>();
  private final ArrayList<RecyclerView.ViewHolder> runningRemoves = new ArrayList<>();

  /** Puts an item that is about to be added into its start state. */
  public void preAnimateAddImpl(final RecyclerView.ViewHolder holder) { }

  /** Puts an item that is about to be removed into its start state. */
  public void preAnimateRemoveImpl(final RecyclerView.ViewHolder holder) { }

  /** Starts the add animation of the item at pos of the last items added together; it ends with a DefaultAddVpaListener. */
  public abstract void animateAddImpl(final RecyclerView.ViewHolder holder, int pos, int last);

  /** Starts the remove animation of the item at pos of the last items removed together; it ends with a DefaultRemoveVpaListener. */
  public abstract void animateRemoveImpl(final RecyclerView.ViewHolder holder, int pos, int last);

  public void onAddFinished(final RecyclerView.ViewHolder item) { }

  public void onRemoveFinished(final RecyclerView.ViewHolder item) { }

  @Override
  public boolean animateRemove(RecyclerView.ViewHolder holder) {
    // Ends any animation still on this holder first, so a recycled view never carries two
    // animations or a stale pending entry.
    endAnimation(holder);
    preAnimateRemoveImpl(holder);
    pendingRemoves.add(holder);
    // Returning true asks the recycler to call runPendingAnimations later.
    return true;
  }

  @Override
  public boolean animateAdd(RecyclerView.ViewHolder holder) {
    endAnimation(holder);
    preAnimateAddImpl(holder);
    pendingAdds.add(holder);
    return true;
  }

  @Override
  public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
    // Reported finished at once; false means nothing was queued, so no runPendingAnimations call
    // is needed for it.
    dispatchMoveFinished(holder);
    return false;
  }

  @Override
  public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                               int fromLeft, int fromTop, int toLeft, int toTop) {
    dispatchChangeFinished(oldHolder, true);
    // The new holder is reported only when it is a different one; when both are the same holder it
    // is reported once, as the old one.
    if (newHolder != oldHolder) dispatchChangeFinished(newHolder, false);
    return false;
  }

  @Override
  public void runPendingAnimations() {
    // count is fixed before the loop and passed as last, so three removes get pos 0, 1 and 2, each
    // with last 3, and the subclass can stagger their delays.
    int count = pendingRemoves.size();
    for (int i = 0; i < count; i++) {
      RecyclerView.ViewHolder holder = pendingRemoves.get(i);
      runningRemoves.add(holder);
      animateRemoveImpl(holder, i, count);
    }
    // The pending list is cleared once its holders are running, so isRunning now depends on the
    // animation listeners.
    pendingRemoves.clear();
    count = pendingAdds.size();
    for (int i = 0; i < count; i++) {
      RecyclerView.ViewHolder holder = pendingAdds.get(i);
      runningAdds.add(holder);
      animateAddImpl(holder, i, count);
    }
    pendingAdds.clear();
  }

  @Override
  public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
    // A running animation's cancel reaches its listener, which resets the view; a holder still
    // pending was never started, so it is reset and reported finished here.
    ViewCompat.animate(item.itemView).cancel();
    if (pendingRemoves.remove(item)) {
      resetView(item.itemView);
      dispatchRemoveFinished(item);
    }
    if (pendingAdds.remove(item)) {
      resetView(item.itemView);
      dispatchAddFinished(item);
    }
    // Reports all finished if this ended the last tracked animation.
    dispatchFinishedWhenDone();
  }

  @Override
  public void endAnimations() {
    // Copies are iterated because endAnimation removes from the pending lists during the loop, and
    // a cancel can reach listeners that remove from the running ones.
    for (RecyclerView.ViewHolder holder : new ArrayList<>(runningRemoves)) ViewCompat.animate(holder.itemView).cancel();
    for (RecyclerView.ViewHolder holder : new ArrayList<>(runningAdds)) ViewCompat.animate(holder.itemView).cancel();
    for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemoves)) endAnimation(holder);
    for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) endAnimation(holder);
    dispatchAnimationsFinished();
  }

  @Override
  public boolean isRunning() {
    return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty() || !runningAdds.isEmpty() || !runningRemoves.isEmpty();
  }

  private void dispatchFinishedWhenDone() {
    if (!isRunning()) dispatchAnimationsFinished();
  }

  private static void resetView(View view) {
    view.setAlpha(1f);
    view.setTranslationX(0f);
    view.setTranslationY(0f);
  }

  /** Ends an item's add animation: the item is shown as it stands. */
  protected class DefaultAddVpaListener implements ViewPropertyAnimatorListener {
    private final RecyclerView.ViewHolder holder;

    public DefaultAddVpaListener(final RecyclerView.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public void onAnimationStart(@NonNull View view) {
      dispatchAddStarting(holder);
    }

    @Override
    public void onAnimationEnd(@NonNull View view) {
      // The listener is detached so that the reused view's next animation doesn't call back into
      // this holder's listener.
      ViewCompat.animate(view).setListener(null);
      onAddFinished(holder);
      dispatchAddFinished(holder);
      // Removed from the running list before the check, so the last animation to end is the one
      // that triggers dispatchAnimationsFinished.
      runningAdds.remove(holder);
      dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationCancel(@NonNull View view) {
      // A cancelled add leaves the item at full alpha with no offset.
      resetView(view);
    }
  }

  /** Ends an item's remove animation: the view is reset for reuse. */
  protected class DefaultRemoveVpaListener implements ViewPropertyAnimatorListener {
    private final RecyclerView.ViewHolder holder;

    public DefaultRemoveVpaListener(final RecyclerView.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public void onAnimationStart(@NonNull View view) {
      dispatchRemoveStarting(holder);
    }

    @Override
    public void onAnimationEnd(@NonNull View view) {
      ViewCompat.animate(view).setListener(null);
      resetView(view);
      onRemoveFinished(holder);
      dispatchRemoveFinished(holder);
      runningRemoves.remove(holder);
      dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationCancel(@NonNull View view) {
      resetView(view);
    }
  }
}
