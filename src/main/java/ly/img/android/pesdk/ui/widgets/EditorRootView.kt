/*
 * Swallows all touch input to the editor while a flag is set. Both progress handlers copy the
 * state's export-running flag into that flag, and the two touch overrides check it.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.MainThread
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIRelativeContainer

/**
 * The editor screen's root: it holds the preview, the title bar and the tool container, and takes
 * no touches while an export runs.
 */
open class EditorRootView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  ImgLyUIRelativeContainer(context, attrs, defStyleAttr) {

  /**
   * Starts false, so touches pass until the first progress event arrives.
   */
  private var isBlocked = false

  @MainThread
  @OnEvent("ProgressState.EXPORT_START", "ProgressState.EXPORT_FINISH")
  open fun onExportStateChanged(state: ProgressState) {
    isBlocked = state.isExportRunning
  }

  @MainThread
  @OnEvent("ProgressState.LOADING_START", "ProgressState.LOADING_FINISH")
  open fun onLoadingDataStateChanged(state: ProgressState) {
    isBlocked = state.isExportRunning
  }

  /**
   * Returning true here takes the gesture away from every child, and onTouchEvent then consumes
   * it, so nothing below receives touches while blocked.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = isBlocked || super.onInterceptTouchEvent(ev)

  override fun onTouchEvent(event: MotionEvent): Boolean = isBlocked || super.onTouchEvent(event)
}
