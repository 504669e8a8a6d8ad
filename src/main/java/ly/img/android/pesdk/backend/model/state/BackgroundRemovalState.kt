/*
 * Tracks whether background removal is possible for the current image as a three-valued state,
 * dispatching an event on each real change.
 */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.state.manager.ImglyState

/** Whether the background of the loaded image can be removed: unknown until its segmentation has run. */
open class BackgroundRemovalState : ImglyState() {

  @ImglyEvents
  object Event {
    private const val CLASS = "BackgroundRemovalState"
    const val IS_SUPPORTED = "$CLASS.IS_SUPPORTED"
    const val IS_UNSUPPORTED = "$CLASS.IS_UNSUPPORTED"
  }

  enum class Supported {
    UNKNOWN,
    YES,
    NO
  }

  /** Set by the segmentation; a change to YES or NO is told as IS_SUPPORTED or IS_UNSUPPORTED. */
  var state: Supported = Supported.UNKNOWN
    set(value) {
      // Setting the same value again returns early, so no event is dispatched twice.
      if (field == value) return
      field = value
      when (value) {
        Supported.YES -> dispatchEvent(Event.IS_SUPPORTED)
        Supported.NO -> dispatchEvent(Event.IS_UNSUPPORTED)
        // Going back to UNKNOWN changes the value without dispatching anything.
        Supported.UNKNOWN -> {}
      }
    }
}
