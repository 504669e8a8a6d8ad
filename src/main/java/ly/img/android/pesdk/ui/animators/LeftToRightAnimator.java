/*
 * Slides RecyclerView items in from the left while fading them in, and back out to the left while
 * fading out. The pre-animate hooks set the starting pose, and the animate hooks tween from it
 * with a stagger by position. Items stay at negative Z while animating and return to Z 0 when
 * done.
 */
package ly.img.android.pesdk.ui.animators;

import androidx.core.view.ViewCompat;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Animates view from left to right
 *
 *
 */
public class LeftToRightAnimator extends BaseItemAnimator {
  @Override
  public void preAnimateAddImpl(final RecyclerView.ViewHolder holder) {
    holder.itemView.setTranslationX(-holder.itemView.getRootView().getWidth() * 0.2f);
    holder.itemView.setAlpha(0.0f);
    ViewCompat.setZ(holder.itemView, -1.0f);
  }

  @Override
  public void preAnimateRemoveImpl(final RecyclerView.ViewHolder holder) {
    holder.itemView.setTranslationX(0.0f);
    holder.itemView.setAlpha(1.0f);
    ViewCompat.setZ(holder.itemView, -1.0f);
  }

  @Override
  public void animateAddImpl(final RecyclerView.ViewHolder holder, int pos, int last) {
    final long duration = getAddDuration();
    // Run time shrinks and start delay grows with position, so every item ends at duration; e.g.
    // duration 300, last 4, pos 1 runs 225 ms after a 75 ms delay.
    final long delay = Math.round((last - pos) / (float) last * duration);

    // Higher positions get lower Z, so later items slide in behind earlier ones.
    ViewCompat.setZ(holder.itemView, -1 - pos);

    ViewCompat
      .animate(holder.itemView).translationX(0.0f)
      .alpha(1.0f).setDuration(delay).setInterpolator(interpolator)
      .setListener(new DefaultAddVpaListener(holder)).setStartDelay(duration - delay).start();
  }

  @Override
  public void animateRemoveImpl(final RecyclerView.ViewHolder holder, int pos, int last) {
    final long duration = getRemoveDuration();
    // Mirror of the add case; e.g. duration 300, last 4, pos 0 runs 75 ms after a 225 ms delay,
    // and every item still ends at duration.
    final long delay = Math.round((pos + 1.0f) / last * duration);
    ViewCompat.setZ(holder.itemView, -1 - pos);

    ViewCompat
      .animate(holder.itemView)
      .translationX(-holder.itemView.getRootView().getWidth() * 0.2f)
      .alpha(0.0f)
      .setDuration(delay)
      .setInterpolator(interpolator)
      .setListener(new DefaultRemoveVpaListener(holder))
      .setStartDelay(duration - delay).start();

  }

  @Override
  public void onAddFinished(final RecyclerView.ViewHolder item) {
    // Restores normal stacking once the item no longer has to pass behind its neighbours.
    ViewCompat.setZ(item.itemView, 0.0f);
  }

  @Override
  public void onRemoveFinished(final RecyclerView.ViewHolder item) {
    ViewCompat.setZ(item.itemView, 0.0f);
  }

  @Override
  public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
    return super.animateMove(holder, fromX, fromY, toX, toY);
  }
}
