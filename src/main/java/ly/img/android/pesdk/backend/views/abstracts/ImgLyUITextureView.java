/*
 * Keeps a GL thread for as long as the view is in a window: attaching starts one and queues the
 * first render, and detaching interrupts and drops it. render is ignored in between. SetupInit
 * holds a GL object that is made the first time it is read.
 */
package ly.img.android.pesdk.backend.views.abstracts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import ly.img.android.opengl.egl.GLThread;

/**
 * A texture view of the editor that draws with GL (list previews such as a filter's thumbnail): it draws
 * on its own GL render thread while it is attached, like ImgLyUISurfaceView.
 */
public abstract class ImgLyUITextureView extends TextureView {

  private boolean isAttached = false;
  @Nullable
  private GLThread glThread;
  /**
   * False on every new thread, so glSetup runs again before drawing.
   */
  private boolean isGlSetup = false;

  public ImgLyUITextureView(@NonNull Context context) {
    this(context, null);
  }

  public ImgLyUITextureView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ImgLyUITextureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /** Makes the GL objects; false while the view cannot draw yet (it is asked again on the next render). */
  public abstract boolean glSetup();

  /** Draws one frame on the GL render thread. */
  public abstract void onDrawGl();

  /** Whether the view is attached to a window. */
  public boolean isAttached() {
    return isAttached;
  }

  /** Asks for a new frame on the GL render thread. */
  public void render() {
    // Read once, so the null check and the call see one value.
    GLThread thread = glThread;
    if (thread == null) return;
    thread.queueEvent(() -> {
      if (!isGlSetup) isGlSetup = glSetup();
      if (isGlSetup) onDrawGl();
      // queueEvent takes a Kotlin function, so the Java lambda returns Unit.
      return kotlin.Unit.INSTANCE;
    });
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    isAttached = true;
    glThread = new GLThread("GlRender-" + getClass().getSimpleName());
    glThread.start();
    isGlSetup = false;
    // The first frame is queued right away; it draws once glSetup succeeds.
    render();
  }

  @Override
  protected void onDetachedFromWindow() {
    isAttached = false;
    if (glThread != null) glThread.interrupt();
    glThread = null;
    super.onDetachedFromWindow();
  }

  /** A GL object of the view, made on first use (on the GL thread). */
  public static class SetupInit<T> {
    private final Function0<? extends T> initializer;
    /**
     * Kept separate from value, so an initializer that returns null still runs only once.
     */
    private boolean made = false;
    private T value;

    public SetupInit(@NonNull Function0<? extends T> initializer) {
      this.initializer = initializer;
    }

    /**
     * This signature lets Kotlin use the class as a by delegate.
     */
    public T getValue(@Nullable Object thisRef, @NonNull KProperty<?> property) {
      if (!made) {
        value = initializer.invoke();
        made = true;
      }
      return value;
    }
  }
}
