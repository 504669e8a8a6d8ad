/*
 * Records a drawing as an ordered list of paint chunks, one per stroke, and lets registered
 * callbacks observe each change. A stroke runs startPaintChunk, then addPoint calls, then
 * finalizePaintChunk, or removeUnfinishedChunk to drop it. The chunk list carries a fair lock, and
 * every mutation here takes that lock around the list change and notifies callbacks after
 * releasing it. As a Revertible, it saves state by copying the list and restores state by
 * replacing the list's contents in place. Only the chunk list goes through a Parcel.
 */
package ly.img.android.pesdk.backend.brush.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.backend.model.state.manager.Revertible;
import ly.img.android.pesdk.utils.CallSet;

public class Painting implements Parcelable, Revertible<Painting.PaintingChunkList> {

  public static final Parcelable.Creator<Painting> CREATOR = new Parcelable.Creator<Painting>() {
    @Override
    public Painting createFromParcel(Parcel source) {
      return new Painting(source);
    }

    @Override
    public Painting[] newArray(int size) {
      return new Painting[size];
    }
  };
  private CallbackHandler callbackHandler = new CallbackHandler();
  private PaintingChunkList paintChunks = new PaintingChunkList();
  /**
   * The stroke being drawn, or null between strokes; while non-null it is also the last chunk
   * added to paintChunks.
   */
  private PaintChunk currentChunk;

  public Painting() {
  }

  public void addPoint(float[] imagePoint) {
    addPoint(imagePoint[0], imagePoint[1]);
  }

  /**
   * Throws unless a stroke is open; each point triggers paintingHasChanged on every callback.
   */
  public void addPoint(float imagePointX, float imagePointY) {
    if (currentChunk == null) {
      throw new IllegalStateException(
          "You need to call #startPaintChunk(Brush), before you can add Points");
    }
    currentChunk.addKeyPoint(imagePointX, imagePointY);
    callbackHandler.paintingHasChanged(this);
  }

  @Override
  public PaintingChunkList createSaveState() {
    // The copy constructor takes the source lock, so the snapshot is a consistent shallow copy
    // that shares the PaintChunk objects.
    return new PaintingChunkList(paintChunks);
  }

  @Override
  public void revertState(PaintingChunkList state) {
    // Replaces contents rather than the list object, so references obtained from getPaintChunks
    // still see the restored chunks.
    paintChunks.set(state);
    callbackHandler.paintingChunckListChanged(this);
  }

  public Painting(Parcel in) {
    // Only the chunks are restored; currentChunk stays null, so a rebuilt painting has no open
    // stroke.
    in.readList(paintChunks, PaintChunk.class.getClassLoader());
  }

  public void addCallback(@NonNull Callback callback) {
    callbackHandler.add(callback);
  }

  public void clear() {
    paintChunks.lock();
    try {
      paintChunks.clear();
    } finally {
      paintChunks.unlock();
    }
    callbackHandler.paintingChunckListChanged(this);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Painting painting = (Painting) o;

    return paintChunks != null ? paintChunks.equals(painting.paintChunks)
        : painting.paintChunks == null;

  }

  /**
   * Returns true only if a stroke was open; startPaintChunk uses that result to detect an
   * unfinished previous stroke.
   */
  public boolean finalizePaintChunk() {
    if (currentChunk != null) {
      currentChunk.finishChunk();
      currentChunk = null;
      return true;
    }
    return false;
  }

  @NonNull
  public PaintingChunkList getPaintChunks() {
    // Returns the live list, not a copy; code that reads it while strokes may change should hold
    // its lock.
    return paintChunks;
  }

  @Override
  public int hashCode() {
    return paintChunks != null ? paintChunks.hashCode() : 0;
  }

  public void removeCallback(@NonNull Callback callback) {
    callbackHandler.remove(callback);
  }

  public boolean removeUnfinishedChunk() {
    // A chunk that reports it is finished or should be finished is kept; the method returns false
    // and currentChunk stays set.
    if (currentChunk != null && !currentChunk.isFinishedOrShouldBeFinished()) {
      paintChunks.lock();
      try {
        paintChunks.remove(currentChunk);
      } finally {
        paintChunks.unlock();
      }
      callbackHandler.paintingChunkDestroy(this, currentChunk);
      currentChunk = null;
      return true;
    }
    return false;
  }

  /**
   * Any stroke still open is finalized first, so at most one chunk is ever current.
   */
  public synchronized PaintChunk startPaintChunk(Brush brush) {
    if (finalizePaintChunk()) {
      Log.w("BRUSH", "Warning: old PaintChuck not finalized");
    }
    currentChunk = new PaintChunk(brush);
    paintChunks.lock();
    try {
      paintChunks.add(currentChunk);
    } finally {
      paintChunks.unlock();
    }
    callbackHandler.paintingChunkCreate(this, currentChunk);
    return currentChunk;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(paintChunks);
  }

  /**
   * Its notify methods are private, so only Painting can fire events; each one walks the CallSet
   * and calls every registered callback.
   */
  public static final class CallbackHandler extends CallSet<Callback> {

    private CallbackHandler() {
    }

    private void paintingChunckListChanged(@NonNull Painting painting) {
      for (Callback callback : this) {
        callback.paintingChunkListChanged(painting);
      }
    }

    private void paintingChunkCreate(@NonNull Painting painting, PaintChunk newChunk) {
      for (Callback callback : this) {
        callback.paintingChunkCreate(painting, newChunk);
      }
    }

    private void paintingChunkDestroy(@NonNull Painting painting, PaintChunk oldChunk) {
      for (Callback callback : this) {
        callback.paintingChunkDestroy(painting, oldChunk);
        // Each callback gets the destroy event and then a change event.
        callback.paintingHasChanged(painting);
      }
    }

    private void paintingHasChanged(@NonNull Painting painting) {
      for (Callback callback : this) {
        callback.paintingHasChanged(painting);
      }
    }
  }

  public static class PaintingChunkList extends ArrayList<PaintChunk> {

    /**
     * A fair ReentrantLock grants waiting threads the lock in arrival order; the same thread may
     * lock again, but every lock() needs its own unlock().
     */
    private final Lock locked = new ReentrantLock(true);

    public PaintingChunkList() {
      super();
    }

    public PaintingChunkList(PaintingChunkList paintingChunkArrayList) {
      // lock() returns the source itself, so the copy is taken while the source is locked, and the
      // lock is released right after.
      super(paintingChunkArrayList.lock());
      paintingChunkArrayList.unlock();
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }

      PaintingChunkList chunkList = (PaintingChunkList) object;
      // Takes the argument's lock before its own, then releases both on every return path.
      chunkList.lock();
      lock();
      if (chunkList == this) {
        chunkList.unlock();
        unlock();
        return true;
      }

      if (chunkList.size() != size()) {
        chunkList.unlock();
        unlock();
        return false;
      }

      for (int i = 0; i < size(); i++) {
        // Compares chunks by identity, so two lists are equal only when they hold the very same
        // PaintChunk objects in the same order.
        if (chunkList.get(i) != get(i)) {
          chunkList.unlock();
          unlock();
          return false;
        }
      }
      chunkList.unlock();
      unlock();

      return true;
    }

    @Nullable
    public PaintChunk last() {
      int size = size();
      if (size > 0) {
        return get(size - 1);
      }
      return null;
    }

    /**
     * Returns this so a call can be chained, as the copy constructor does.
     */
    public PaintingChunkList lock() {
      locked.lock();
      return this;
    }

    /**
     * Locks this list, then the source, so neither changes between clear and addAll.
     */
    public void set(PaintingChunkList paintingChunkArrayList) {
      lock();
      paintingChunkArrayList.lock();
      try {
        clear();
        addAll(paintingChunkArrayList);
      } finally {
        unlock();
        paintingChunkArrayList.unlock();
      }
    }

    public PaintingChunkList unlock() {
      locked.unlock();
      return this;
    }
  }

  public interface Callback {

    void paintingChunkCreate(@NonNull Painting painting, PaintChunk newChunk);

    void paintingChunkDestroy(@NonNull Painting painting, PaintChunk oldChunk);

    void paintingChunkListChanged(@NonNull Painting painting);

    void paintingHasChanged(@NonNull Painting painting);

  }
}
