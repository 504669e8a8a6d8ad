/*
 * Follows an export through progress events. The start and finish events show or hide the view,
 * and progress events move its progress bar.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.MainThread
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIRelativeContainer
import ly.img.android.pesdk.ui.ResourceIds

/** Shown over the editor while an export runs, with the export's progress. */
open class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  ImgLyUIRelativeContainer(context, attrs, defStyleAttr) {

  /**
   * Looked up on every access, so when the layout has no view with that id the result is null and
   * progress updates are skipped.
   */
  private val progressBar: ProgressBar? get() = findViewById(ResourceIds.IdResources.progressBar)

  @MainThread
  @OnEvent("ProgressState.EXPORT_START", "ProgressState.EXPORT_FINISH")
  open fun onExportStateChanged(state: ProgressState) {
    visibility = if (state.isExportRunning) View.VISIBLE else View.GONE
  }

  @MainThread
  @OnEvent("ProgressState.EXPORT_PROGRESS")
  open fun onExportProgressChanged(state: ProgressState) {
    // exportProgress is scaled by the bar's max: 0.42 with a max of 100 gives 42, and toInt
    // truncates any fraction.
    progressBar?.let { it.progress = (state.exportProgress * it.max).toInt() }
  }
}
