/*
 * Shares the pipette's position and smoothed colour between the pipette tool and its view through
 * events. Both position setters always dispatch POSITION, while the colour dispatches SMOOTH_COLOR
 * only when it changes.
 */
package ly.img.android.pesdk.backend.model.state

import android.graphics.Color
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.state.manager.ImglyState

/** Where the colour pipette stands on the image and the colour it picks there, smoothed. */
open class ColorPipetteState : ImglyState() {

  @ImglyEvents
  object Event {
    private const val CLASS = "ColorPipetteState"
    const val POSITION = "$CLASS.POSITION"
    const val SMOOTH_COLOR = "$CLASS.SMOOTH_COLOR"
  }

  var positionX = 0f
    set(value) {
      field = value
      dispatchEvent(Event.POSITION)
    }
  var positionY = 0f
    set(value) {
      field = value
      dispatchEvent(Event.POSITION)
    }

  var smoothColor: Int = Color.WHITE
    set(value) {
      // Compared first, so repeated samples of the same colour send no event.
      if (field != value) {
        field = value
        dispatchEvent(Event.SMOOTH_COLOR)
      }
    }
}
