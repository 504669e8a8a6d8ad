/*
 * Passes the render graph's draw call on to onDrawLayer together with the backdrop texture, so
 * subclasses can read what lies below them. The backdrop argument may be null, and needBackdrop
 * defaults to true.
 */
package ly.img.android.pesdk.backend.layer.base

import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Requested

/** A GL layer that reads what is below it (the backdrop), e.g. to blend with it. */
abstract class GlBackdropLayer(stateHandler: StateHandler) : GlLayerBase(stateHandler) {

    /** Whether the layer needs the backdrop now. */
    open fun needBackdrop(): Boolean = true

    /** Its GL objects are SetupInit delegates, made on first use; nothing to make here. */
    override fun glSetup(): Boolean = true

    abstract fun onDrawLayer(requested: Requested, backgroundTexture: GlTexture?)

    override fun draw(requested: Requested, backdrop: GlTexture?) = onDrawLayer(requested, backdrop)
}
