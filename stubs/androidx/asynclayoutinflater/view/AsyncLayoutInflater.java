// Stand-in for androidx.asynclayoutinflater:asynclayoutinflater (AsyncLayoutInflater), which only Google's
// Maven serves: inflates the layout on the main thread's next turn and hands it to the listener there, as
// the library does when its background inflation falls back to the UI thread.
package androidx.asynclayoutinflater.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class AsyncLayoutInflater {

  public interface OnInflateFinishedListener {
    void onInflateFinished(View view, int resid, ViewGroup parent);
  }

  private final LayoutInflater inflater;
  private final Handler handler = new Handler(Looper.getMainLooper());

  public AsyncLayoutInflater(Context context) {
    inflater = LayoutInflater.from(context);
  }

  public void inflate(int resid, ViewGroup parent, OnInflateFinishedListener callback) {
    // This stub inflates on the main thread; the library inflates on a background thread first.
    handler.post(() -> callback.onInflateFinished(inflater.inflate(resid, parent, false), resid, parent));
  }
}
