/*
 * One mutable field, null until a font id is stored.
 */
package ly.img.android.pesdk.ui.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState

/** The text tool's UI state: the id of the font picked last. */
class UiStateText : ImglyState() {
  var fontId: String? = null
}
