/*
 * Passes draw on to onDrawLayer and drops the backdrop texture, so subclasses such as the paint
 * and sticker layers draw without reading what lies below.
 */
package ly.img.android.pesdk.backend.layer.base

import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Requested

/** A GL layer that draws over what is below it. */
abstract class GlLayer(stateHandler: StateHandler) : GlLayerBase(stateHandler) {

    abstract fun onDrawLayer(requested: Requested)

    override fun draw(requested: Requested, backdrop: GlTexture?) = onDrawLayer(requested)
}
