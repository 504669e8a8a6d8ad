/*
 * Lets a value make its own history snapshot and later restore it.
 */
package ly.img.android.pesdk.backend.model.state.manager;

/** A value that makes its own saved state for the history and goes back to one. */
public interface Revertible<T> {
  T createSaveState();

  void revertState(T state);
}
