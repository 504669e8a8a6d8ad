/*
 * Renders a live filter preview by drawing the shared preview texture from RoxLoadOperation onto a
 * full-viewport rectangle. setFilter stores the asset and raises a reload flag; onDrawGl reads the
 * asset once per frame and, by its type, picks a 3D LUT program, a duotone program or a plain draw
 * program. The flag, also raised by glSetup, makes the LUT bitmap upload only on the next LUT
 * frame after a change. Each frame posts another render while the view is attached.
 */
package ly.img.android.pesdk.ui.panels

import android.content.Context
import android.opengl.GLES20
import android.util.AttributeSet
import java.util.concurrent.atomic.AtomicBoolean
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.filter.LutColorFilterAsset
import ly.img.android.pesdk.backend.opengl.programs.GlProgram3DLut
import ly.img.android.pesdk.backend.opengl.programs.GlProgramDuoTone
import ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUITextureView

/**
 * The view to draw realtime filter preview on Texture
 */
class FilterPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ImgLyUITextureView(context, attrs, defStyleAttr) {

    private val shape by SetupInit {
        GlRect(GlShape.FILL_VIEWPORT_VERTICES_DATA_VERTICAL_FLIPPED, true)
    }
    private val lutProgram by SetupInit { GlProgram3DLut() }
    private val duoToneProgram by SetupInit { GlProgramDuoTone() }
    private val shapeDrawProgram by SetupInit { GlProgramShapeDraw() }

    private val lutTexture: GlImageTexture by SetupInit {
        GlImageTexture().apply {
            // Nearest sampling reads one LUT texel without blending its neighbours, and clamping
            // keeps lookups at the edges from wrapping around.
            setBehave(GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE)
        }
    }

    private var currentFilter: FilterAsset? = null

    /**
     * Cleared only by compareAndSet in the draw pass, so each request triggers one upload, and a
     * request made after that clear is still honoured on a later frame.
     */
    private val reloadLut = AtomicBoolean(false)

    override fun glSetup(): Boolean {
        // A fresh GL setup needs the LUT bitmap uploaded again.
        reloadLut.set(true)
        return true
    }

    override fun onDrawGl() {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        // Read once so a concurrent setFilter cannot swap the asset midway through this frame.
        val localEffect = currentFilter
        val tex = RoxLoadOperation.previewTexture
        // With no preview texture, the frame stays cleared to black.
        if (tex != null) {
            when (localEffect) {
                is LutColorFilterAsset -> {
                    // Only LUT frames clear the flag, so after duotone or plain frames a LUT
                    // filter still gets its bitmap uploaded.
                    if (reloadLut.compareAndSet(true, false)) {
                        lutTexture.bitmap = localEffect.lutBitmap
                    }
                    // Selects the shader input type that matches an external or regular preview
                    // texture.
                    lutProgram.useDynamicInput = tex.isExternalTexture

                    shape.enable(lutProgram)
                    lutProgram.setUniformLutTexture(lutTexture)
                    lutProgram.setUniformHTileCount(localEffect.horizontalTileCount)
                    lutProgram.setUniformVTileCount(localEffect.verticalTileCount)
                    lutProgram.setUniformIntensity(1f)
                    lutProgram.setUniformTexRes(localEffect.textureSize)
                    lutProgram.setUniformImage(tex)

                    shape.draw()
                    shape.disable()
                }
                is DuotoneFilterAsset -> {
                    duoToneProgram.useDynamicInput = tex.isExternalTexture

                    shape.enable(duoToneProgram)
                    duoToneProgram.setUniformIntensity(1f)
                    duoToneProgram.setUniformImage(tex)
                    duoToneProgram.setUniformLight(localEffect.lightColor)
                    duoToneProgram.setUniformDark(localEffect.darkColor)

                    shape.draw()
                    shape.disable()
                }
                else -> {
                    shapeDrawProgram.useDynamicInput = tex.isExternalTexture

                    shape.enable(shapeDrawProgram)
                    shapeDrawProgram.setUniformImage(tex)

                    shape.draw()
                    shape.disable()
                }
            }
        }

        // Keep rendering while the view is attached
        if (isAttached()) {
            // Posting schedules the next frame on the view's message queue, giving a redraw loop
            // that ends once the view is detached.
            post { render() }
        }
    }

    /**
     * Sets the filter to apply on image.
     *
     * @param filter the filter to apply
     */
    fun setFilter(filter: FilterAsset) {
        currentFilter = filter
        // Makes the next LUT frame upload the new asset's bitmap.
        reloadLut.set(true)
    }
}
