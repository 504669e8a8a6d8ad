/*
 * Holds the running flag and the 0-to-1 progress of an export, and reports them through events and
 * an optional callback. The exporter calls notifyExportStart, then setExportProgress as work
 * advances, then notifyExportFinish.
 */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.state.manager.ImglyState

/** Whether an export runs and how far it got, for the progress view and the export's caller. */
open class ProgressState : ImglyState() {

  @ImglyEvents
  object Event {
    private const val CLASS = "ProgressState"
    const val EXPORT_START = "$CLASS.EXPORT_START"
    const val EXPORT_PROGRESS = "$CLASS.EXPORT_PROGRESS"
    const val EXPORT_FINISH = "$CLASS.EXPORT_FINISH"
  }

  /** Told of the export's progress, from 0 to 1. */
  fun interface OnResultSaveProgress {
    fun onResultSaveProgress(progress: Float)
  }

  private var onResultSaveProgress: OnResultSaveProgress? = null

  var isExportRunning = false
    private set

  /** The export's progress from 0 to 1. */
  var exportProgress = 0f
    private set

  fun setOnResultSaveProgressCallback(callback: OnResultSaveProgress?) {
    onResultSaveProgress = callback
  }

  fun notifyExportStart() {
    isExportRunning = true
    exportProgress = 0f
    dispatchEvent(Event.EXPORT_START)
  }

  /** The export reached value in the range from start to end. */
  fun setExportProgress(start: Long, end: Long, value: Long) {
    // Progress is value's share of the span, clamped. For example, start 100 and end 300 with
    // value 200 gives 0.5, and value 400 gives 1. An empty or inverted span (end <= start) gives
    // 0.
    exportProgress = if (end > start) ((value - start).toFloat() / (end - start)).coerceIn(0f, 1f) else 0f
    onResultSaveProgress?.onResultSaveProgress(exportProgress)
    dispatchEvent(Event.EXPORT_PROGRESS)
  }

  fun setExportProgress(start: Int, end: Int, value: Int) = setExportProgress(start.toLong(), end.toLong(), value.toLong())

  fun notifyExportFinish() {
    isExportRunning = false
    // The callback is dropped after each export, so it must be set again before the next one.
    onResultSaveProgress = null
    dispatchEvent(Event.EXPORT_FINISH)
  }
}
