/*
 * Applies the filter chosen in FilterSettings to the source texture, rendering it through one of
 * three GL programs (LUT, duotone or hatch) into an internal frame buffer texture. The last filter
 * seen is cached, so the LUT bitmap is uploaded only when the filter changes. A null or
 * unsupported filter makes the operation return the source texture unchanged. Changes to the
 * filter or its intensity mark the operation dirty through event annotations.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.annotations.Dirty
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.filter.FilterAssetHatch
import ly.img.android.pesdk.backend.filter.LutColorFilterAsset
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgram3DLut
import ly.img.android.pesdk.backend.opengl.programs.GlProgramDuoTone
import ly.img.android.pesdk.backend.opengl.programs.GlProgramHatch
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested

/**
 * This operation apply a filter to an input image
 */
class RoxFilterOperation : RoxGlOperation() {

    override val estimatedMemoryConsumptionFactor: Float = 1f

    // =============================================================================================
    // GL Resources
    // =============================================================================================
    /**
     * The gl program that apply a LUT to a RGB image
     */
    private val lutProgram by SetupInit {
        GlProgram3DLut()
    }

    /**
     * This gl program apply a hatch pattern over a image
     */
    private val hatchProgram by SetupInit {
        GlProgramHatch()
    }

    /**
     * The gl program that map the lighter image pixels to one color and
     * the darker pixels to another
     */
    private val duoToneProgram by SetupInit {
        GlProgramDuoTone()
    }

    /**
     * This is a internal result texture
     */
    private val frameBufferTexture by SetupInit {
        GlFrameBufferTexture().apply {
            // Linear filtering smooths the result when it is sampled at a different size.
            setBehave(GLES20.GL_LINEAR)
        }
    }

    /**
     * Internal LUT texture
     */
    private val lutTexture by SetupInit {
        GlImageTexture().apply {
            // Nearest sampling with edge clamping makes LUT lookups read exact texels and never
            // wrap past the texture border.
            setBehave(
                GLES20.GL_NEAREST,
                GLES20.GL_CLAMP_TO_EDGE
            )
        }
    }

    // =============================================================================================
    // Operation
    // =============================================================================================
    private val filterSettings by lazy {
        // Resolved on first access and reused afterwards.
        stateHandler.getStateModel(FilterSettings::class.java)
    }

    /**
     * If a filter is active this is the current filter
     */
    private var currentFilter: FilterAsset? = null

    /**
     * {@inheritDoc}
     */
    override fun glSetup(): Boolean {
        // Clearing the cached filter makes the next doOperation treat the filter as changed, so
        // the LUT bitmap is uploaded again into the lutTexture created by this setup.
        currentFilter = null
        return true
    }

    /**
     * This operation apply a filter to one image source
     *
     * @param requested the requested target
     */
    override fun doOperation(requested: Requested): GlTexture? {
        val request =
            Request.generateSourceRequest(requested)
        val input = requestSourceAsTexture(request)
        // The request is only needed to fetch the input, so it is recycled right after.
        request.recycle()
        val filterAsset =
            filterSettings.filter

        // if the filter changed check if the filter is useful
        if (currentFilter != filterAsset) {
            currentFilter = filterAsset
            when (currentFilter) {
                is LutColorFilterAsset -> {
                    val colorLutFilterAsset =
                        currentFilter as LutColorFilterAsset
                    // The LUT bitmap is uploaded only here, when a new LUT filter is selected.
                    lutTexture.setBitmap(colorLutFilterAsset.lutBitmap)
                }
                is FilterAssetHatch -> {
                }
                is DuotoneFilterAsset -> {
                }
                else -> {
                    // No supported filter configured
                    currentFilter = null
                }
            }
        }

        // check if in this time a active filter is set
        if (currentFilter != null) {
            val result = frameBufferTexture
            // The output takes the input's dimensions.
            result.changeSize(input)
            try {
                // Everything drawn until stopRecord goes into the frame buffer. The finally block
                // ends recording even if a program throws.
                result.startRecord(true, 0)
                // The local copy of the mutable property allows smart casts inside each branch.
                when (val currentFilter = currentFilter) {
                    is LutColorFilterAsset -> lutProgram.run {
                        // Set before use(), so the program is bound to match whether the input is
                        // an external texture.
                        setUseDynamicInput(input.isExternalTexture)
                        use()

                        setUniformLutTexture(lutTexture)
                        setUniformHTileCount(currentFilter.horizontalTileCount)
                        setUniformVTileCount(currentFilter.verticalTileCount)
                        setUniformIntensity(filterSettings.intensity)
                        setUniformTexRes(currentFilter.textureSize)

                        setUniformImage(input)

                        blitToViewPort()
                    }
                    is DuotoneFilterAsset -> duoToneProgram.run {
                        setUseDynamicInput(input.isExternalTexture)
                        use()

                        setUniformLight(currentFilter.lightColor)
                        setUniformDark(currentFilter.darkColor)
                        setUniformIntensity(filterSettings.intensity)

                        setUniformImage(input)

                        blitToViewPort()
                    }
                    is FilterAssetHatch -> hatchProgram.run {
                        setUseDynamicInput(input.isExternalTexture)
                        use()

                        // The hatch spacing scales with the shorter side. For example, 1920×1080
                        // gives 1080 / 60f = 18.0.
                        setDelta(
                            requested.width.coerceAtMost(requested.height) / 60f
                        )
                        setWidth(requested.width.toFloat())
                        setHeight(requested.height.toFloat())

                        setUniformImage(input)

                        blitToViewPort()
                    }
                }
            } catch (e: Exception) {
                // A failure is only logged, and the frame buffer is still returned.
                e.printStackTrace()
            } finally {
                result.stopRecord()
            }
            return result
        }
        // With no active filter the source texture passes through untouched.
        return input
    }

    /**
     * {@inheritDoc}
     */
    @Dirty
    @OnEvent(
        "FilterSettings.FILTER",
        "FilterSettings.INTENSITY"
    )
    /**
     * The annotations invoke this when the filter or the intensity changes, so the next frame
     * re-renders.
     */
    override fun flagAsDirty() {
        super.flagAsDirty()
    }
}
