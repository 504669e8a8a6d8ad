/*
 * Delivers one fixed object to many listeners after a delay: the constructor hooks a single
 * fan-out lambda into a TimeOutObject, and setTimeOut hands the stored object down along with the
 * delay.
 */
package ly.img.android.pesdk.utils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A time-out that calls its callbacks with its object on the main thread once it ends; setting a new
 * time-out restarts it. It runs on a TimeOutObject.
 */
public class TimeOut<T> {

  public interface Callback<T> {
    void onTimeOut(@Nullable T obj);
  }

  @Nullable
  private final T obj;
  private final List<Callback<T>> callbacks = new ArrayList<>();
  private final TimeOutObject<T> timeOutObject = new TimeOutObject<>();
  private int timeOut;

  public TimeOut(@Nullable T obj) {
    this.obj = obj;
    // The TimeOutObject holds only one callback, so this lambda runs every listener in the order
    // they were added; a listener added twice is called twice.
    timeOutObject.setCallback(ended -> {
      for (Callback<T> callback : callbacks) {
        callback.onTimeOut(ended);
      }
    });
  }

  public TimeOut<T> addCallback(Callback<T> callback) {
    callbacks.add(callback);
    return this;
  }

  /**
   * This is the last delay set, in milliseconds, not the time left.
   */
  public int getTimeOut() {
    return timeOut;
  }

  /** Starts (or restarts) the time-out: the callbacks run after the given milliseconds. */
  public void setTimeOut(int milliseconds) {
    timeOut = milliseconds;
    timeOutObject.setTimeOut(milliseconds, obj);
  }
}
