/*
 * Produces the focus-blurred image for a requested region, or the unchanged source when the focus
 * mode is NO_FOCUS. doOperation copies the image bounds into imageRect and has
 * updateSourceAsMipMap render the source into up to eight padded, progressively halved framebuffer
 * levels of sourceVirtualMipMapTexture. It then calls the one blur method that the mode selects.
 * Each blur method runs its program twice: once per level from the source mip map into
 * preStepVirtualMipMapTexture, then once from that pre-step into frameBufferTexture, which
 * doOperation returns. The blur methods read lodCount, size, offset and lodSteps from the source
 * mip map, so updateSourceAsMipMap must run before them in the same render.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20
import androidx.annotation.CallSuper
import androidx.annotation.WorkerThread
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.opengl.textures.GlVirtualMipMapTexture
import ly.img.android.opengl.textures.GlVirtualMipMapTexture.StepInfo
import ly.img.android.opengl.textures.GlVirtualMipMapTexture.VirtualTextureType
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.FocusSettings
import ly.img.android.pesdk.backend.model.state.FocusSettings.MODE
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgramGaussianBlur
import ly.img.android.pesdk.backend.opengl.programs.GlProgramLinearBlur
import ly.img.android.pesdk.backend.opengl.programs.GlProgramMirroredBlur
import ly.img.android.pesdk.backend.opengl.programs.GlProgramRadialBlur
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.TransformedVector
import kotlin.math.ceil
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min

open class RoxFocusOperation : RoxGlOperation() {

    override val estimatedMemoryConsumptionFactor: Float = 2f

    /**
     * There is one program per blur mode, each created through the base class's SetupInit
     * delegate. A blur method calls use() on its program before setting any uniform.
     */
    private val radialBlurProgram by SetupInit { GlProgramRadialBlur() }
    private val linearBlurProgram by SetupInit { GlProgramLinearBlur() }
    private val mirroredBlurProgram by SetupInit { GlProgramMirroredBlur() }
    private val gaussianBlurProgram by SetupInit { GlProgramGaussianBlur() }

    /**
     * Holds the padded, downsampled copies of the source written by updateSourceAsMipMap. Every
     * blur program samples it in its first pass.
     */
    private val sourceVirtualMipMapTexture by SetupInit { GlVirtualMipMapTexture() }
    /**
     * Target of the first blur pass, read by the second pass. Its levels are sized with the same
     * formulas as the source mip map.
     */
    private val preStepVirtualMipMapTexture by SetupInit { GlVirtualMipMapTexture() }
    /**
     * Final output of every blur mode. It is resized in updateSourceAsMipMap and returned by
     * doOperation; GL_LINEAR filtering is set once, when it is created.
     */
    private val frameBufferTexture by SetupInit {
        GlFrameBufferTexture().apply { setBehave(GLES20.GL_LINEAR) }
    }

    private var needSourceMapRecreation = false

    /**
     * The three state models are looked up from stateHandler on first access and then kept.
     */
    private val showState: EditorShowState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
    private val focusSettings: FocusSettings by lazy { stateHandler.getStateModel(FocusSettings::class.java) }
    private val transformSettings: TransformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }

    /**
     * Scratch buffer for two points, laid out as x0, y0, x1, y1. blurLinear and blurMirrored
     * overwrite it, rotate it in place and hand it to their programs, so no array is allocated per
     * call.
     */
    private val dualPositionDummy = floatArrayOf(0f, 0f, 0f, 0f)
    /**
     * Pooled rect for the image bounds. doOperation refreshes it from EditorShowState before
     * updateSourceAsMipMap or any blur method reads it.
     */
    private val imageRect = MultiRect.obtain()


    /**
     * Renders the requested region of the source into the levels of sourceVirtualMipMapTexture and
     * returns that texture. Level i is drawn at 1/2^i of the requested size plus a border of
     * currentOffset pixels on every side. To do this, the method asks the source for a region
     * widened by the same border at sampling 2^i and copies the result in with copyProgram. It
     * also records each level's sizes in lodRectValues and resizes frameBufferTexture to the mip
     * map's size.
     */
    private fun updateSourceAsMipMap(requested: Requested): GlVirtualMipMapTexture {
        val request = Request.generateSourceRequest(requested)
        val region = requested.region

        // The largest blur in requested pixels is the shorter image side, divided by the sampling
        // and then by 20, the same divisor doOperation uses for blurRadius. Example: a 4000x3000
        // image at sourceSample 1 gives 3000 / 1 / 20 = 150.
        val maxBlurSize = min(imageRect.width, imageRect.height) / requested.sourceSample / 20
        var offset = 5
        // This is the smallest n for which offset * 2^n reaches maxBlurSize: 150 / 5 = 30,
        // log2(30) ≈ 4.91, rounded up to 5 steps.
        var lodSteps = ceil(log2(maxBlurSize / offset)).toInt()

        sourceVirtualMipMapTexture.samplingX = 1.0f
        sourceVirtualMipMapTexture.samplingY = 1.0f

        with(sourceVirtualMipMapTexture) {
            val width = requested.width
            val height = requested.height
            // Preview renders use one step and no border, so none of the levels is padded;
            // lodCount is still derived from the formula below.
            if (requested.isPreviewMode) lodSteps = 1
            if (requested.isPreviewMode) offset = 0
            this.offset = offset
            this.lodSteps = lodSteps
            // The level count rises with how far the padded size exceeds half the GL maximum
            // texture size, and the result is combined through butMax with 8, the number of
            // four-int slots in lodRectValues. Example, assuming maxTextureSize is 4096: a
            // 4000x3000 request with lodSteps 5 and offset 5 gives (4000 + 32 * 5) / 2048 ≈ 2.03.
            // Then log2 ≈ 1.02, rounded up to 2, plus 1 gives 3 levels.
            lodCount = 8.butMax(
                ceil(log2(
                    ((max(width, height) + (1 shl lodSteps) * offset) / (GlTexture.maxTextureSize / 2.0)).butMin(1.0)
                )).toInt() + 1
            )

            // The virtual size is the unpadded requested size; each level's padding is added
            // separately in xRes and yRes.
            virtualWidth = width
            virtualHeight = height

            // True when fewer levels are created than lodSteps asks for. In that case the last
            // level's border is scaled up as below.
            val extendsLodSteps = lodSteps > lodCount

            // Region units per requested pixel, used to turn pixel borders into region margins.
            // Example: a region 2000 units wide requested at 1000 pixels gives samplingX = 2.
            samplingX = region.width() / width
            samplingY = region.height() / height

            for (textureId in 0 until lodCount) {
                var sample = 1 shl textureId

                val isLastLoop = extendsLodSteps && textureId == lodCount - 1
                // Normal levels keep the base border. Because shl binds looser than minus, this
                // reads 1 shl (lodSteps - textureId). Example: with lodSteps 5, lodCount 3 and
                // offset 5, the last level (textureId 2) gets 5 * 8 = 40 pixels.
                val currentOffset = if (isLastLoop) offset * (1 shl lodSteps - textureId) else offset

                // offSet is the border summed over both sides. For a 4000x3000 request with border
                // 5, level 0 becomes 4010x3010 and level 1 becomes 2010x1510. The enlarged last
                // level from the example above becomes 1000 + 80 = 1080 by 750 + 80 = 830.
                val offSet: Int = currentOffset * 2
                val xRes: Int = (width / sample + offSet).butMin(1)
                val yRes: Int = (height / sample + offSet).butMin(1)

                // Each level gets four ints in lodRectValues: padded width, padded height,
                // one-side border and two-side border.
                this.lodRectValues.apply {
                    set(textureId * 4, xRes)
                    set(textureId * 4 + 1, yRes)
                    set(textureId * 4 + 2, currentOffset)
                    set(textureId * 4 + 3, offSet)
                }

                (frameBuffers[textureId] as GlFrameBufferTexture).run {
                    // A lone level uses mipmap linear filtering, an enlarged last level uses
                    // mipmap nearest, and every other level uses plain GL_LINEAR.
                    when {
                        lodCount == 1 -> setBehave(GLES20.GL_LINEAR_MIPMAP_LINEAR)
                        isLastLoop -> setBehave(GLES20.GL_LINEAR_MIPMAP_NEAREST)
                        else -> setBehave(GLES20.GL_LINEAR)
                    }
                }

                val frameBufferTexture = frameBuffers[textureId] as GlFrameBufferTexture
                // Every level is resized on each call, because the requested size can differ from
                // one render to the next.
                frameBufferTexture.changeSize(xRes, yRes)

                // stopRecord in the finally block always ends the recording, even when fetching or
                // drawing the source throws. The exception is only printed, and the loop continues
                // with the next level.
                try {
                    frameBufferTexture.startRecord(true, 0)

                    val adjustedStep = StepInfo.obtain()
                    adjustedStep.apply {
                        this.xRes = xRes
                        this.yRes = yRes
                        // A level's border in source pixels is its border times its sampling. A 5
                        // pixel border is 5 source pixels at level 0 and 10 at level 1.
                        this.offsetLeft = currentOffset * sample
                        this.offsetRight = currentOffset * sample
                        this.offsetTop = currentOffset * sample
                        this.offsetBottom = currentOffset * sample
                        this.sourceSample = sample
                        // The relative borders are fractions of the padded level size, for example
                        // 5 / 4010 at level 0.
                        this.relativeOffsetRight = currentOffset / xRes.toFloat()
                        this.relativeOffsetLeft = currentOffset / xRes.toFloat()
                        this.relativeOffsetTop = currentOffset / yRes.toFloat()
                        this.relativeOffsetBottom = currentOffset / yRes.toFloat()
                        // Starts from the requested region and widens it by the pixel borders
                        // converted to region units. The fetched source therefore already contains
                        // the pixels that fill the border.
                        this.region.apply {
                            set(region)
                            addMargin(
                                offsetLeft * samplingX,
                                offsetTop * samplingY,
                                offsetRight * samplingX,
                                offsetBottom * samplingY
                            )
                        }
                    }

                    // The shared request is reused for every level, with this level's widened
                    // region and its 2^i sampling.
                    val sourceAsTexture = requestSourceAsTexture(
                        request.setRegion(adjustedStep.region).setSourceSampling(adjustedStep.sourceSample))

                    val mipMapShape = mipMapShape
                    val mipMapProgram = copyProgram

                    // Draws the fetched texture into the recording framebuffer with copyProgram
                    // through mipMapShape, which is enabled for that program before the draw and
                    // disabled after it.
                    mipMapShape.enable(mipMapProgram)
                    mipMapProgram.setUniformImage(sourceAsTexture)
                    mipMapShape.draw()
                    mipMapShape.disable()

                    adjustedStep.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBufferTexture.stopRecord()
                }
            }

            // Slots past lodCount repeat the last real level, so all eight entries of
            // lodRectValues hold sizes. With 3 levels, slots 3 through 7 copy slot 2.
            for (textureId in lodCount until 8) {
                this.lodRectValues[textureId * 4] = this.lodRectValues[(lodCount - 1) * 4]
                this.lodRectValues[textureId * 4 + 1] = this.lodRectValues[(lodCount - 1) * 4 + 1]
                this.lodRectValues[textureId * 4 + 2] = this.lodRectValues[(lodCount - 1) * 4 + 2]
                this.lodRectValues[textureId * 4 + 3] = this.lodRectValues[(lodCount - 1) * 4 + 3]
            }
        }

        // The request goes back to its pool only after every level has been fetched, because each
        // level reuses it.
        request.recycle()
        // The output framebuffer gets the mip map's width and height, the same values the blur
        // methods pass as the texture size.
        frameBufferTexture.changeSize(sourceVirtualMipMapTexture.width, sourceVirtualMipMapTexture.height)

        return sourceVirtualMipMapTexture
    }

    /**
     * Writes the Gaussian blur into frameBufferTexture in two passes. The first pass rebuilds the
     * level layout in preStepVirtualMipMapTexture and, for each level, blits the source mip map
     * through the program with delta (0.5, 0.5). The second pass blits the whole pre-step into
     * frameBufferTexture with delta (-0.5, 0.5) and no border.
     */
    @WorkerThread
    fun blurGaussian(blurRadius: Float, regionRect: MultiRect) {
        // Configures the program for as many virtual textures as the source mip map has levels.
        gaussianBlurProgram.setProgramConfig(
            virtualTextureType = VirtualTextureType.TEXTURE_CHOICE,
            virtualTextureCount = sourceVirtualMipMapTexture.lodCount
        )

        val blurProgram = gaussianBlurProgram

        blurProgram.use()
        // The requested region, the image bounds and the mip map size go to the program once and
        // are shared by both passes.
        blurProgram.setChunkWorldCords(regionRect, imageRect, sourceVirtualMipMapTexture.width, sourceVirtualMipMapTexture.height)
        blurProgram.setUniformTexSize(sourceVirtualMipMapTexture.width, sourceVirtualMipMapTexture.height)
        blurProgram.setUniformBlurRadius(blurRadius)

        // The pre-step copies offset and lodSteps from the source and recomputes lodCount and
        // every level size from the source mip map's width and height, using the formulas of
        // updateSourceAsMipMap.
        preStepVirtualMipMapTexture.run {
            val width = sourceVirtualMipMapTexture.width
            val height = sourceVirtualMipMapTexture.height
            this.offset = sourceVirtualMipMapTexture.offset
            this.lodSteps = sourceVirtualMipMapTexture.lodSteps
            lodCount = 8.butMax(
                ceil(log2(
                    ((max(width, height) + (1 shl lodSteps) * offset) / (GlTexture.maxTextureSize / 2.0)).butMin(1.0)
                )).toInt() + 1
            )

            virtualWidth = width
            virtualHeight = height

            val extendsLodSteps = lodSteps > lodCount

            for (textureId in 0 until lodCount) {
                val sample = 1 shl textureId

                // As in updateSourceAsMipMap, only the last level can get the enlarged border, and
                // only when levels run out before lodSteps.
                val isLastLoop = extendsLodSteps && textureId == lodCount - 1
                val currentOffset = if (isLastLoop) offset * (1 shl lodSteps - textureId) else offset

                val offSet: Int = currentOffset * 2
                val xRes: Int = (width / sample + offSet).butMin(1)
                val yRes: Int = (height / sample + offSet).butMin(1)

                this.lodRectValues.apply {
                    set(textureId * 4, xRes)
                    set(textureId * 4 + 1, yRes)
                    set(textureId * 4 + 2, currentOffset)
                    set(textureId * 4 + 3, offSet)
                }

                (frameBuffers[textureId] as GlFrameBufferTexture).run {
                    when {
                        lodCount == 1 -> setBehave(GLES20.GL_LINEAR_MIPMAP_LINEAR)
                        isLastLoop -> setBehave(GLES20.GL_LINEAR_MIPMAP_NEAREST)
                        else -> setBehave(GLES20.GL_LINEAR)
                    }
                }

                val frameBufferTexture = frameBuffers[textureId] as GlFrameBufferTexture
                frameBufferTexture.changeSize(xRes, yRes)

                try {
                    frameBufferTexture.startRecord(true, 0)

                    val adjustedStep = StepInfo.obtain()
                    adjustedStep.apply {
                        this.xRes = xRes
                        this.yRes = yRes
                        this.offsetLeft = currentOffset * sample
                        this.offsetRight = currentOffset * sample
                        this.offsetTop = currentOffset * sample
                        this.offsetBottom = currentOffset * sample
                        this.sourceSample = sample
                        this.relativeOffsetRight = currentOffset / xRes.toFloat()
                        this.relativeOffsetLeft = currentOffset / xRes.toFloat()
                        this.relativeOffsetTop = currentOffset / yRes.toFloat()
                        this.relativeOffsetBottom = currentOffset / yRes.toFloat()
                    }

                    // The program gets this level's relative borders; the second pass resets them
                    // to zero.
                    blurProgram.setOffset(
                        adjustedStep.relativeOffsetLeft,
                        adjustedStep.relativeOffsetTop,
                        adjustedStep.relativeOffsetRight,
                        adjustedStep.relativeOffsetBottom
                    )

                    // First-pass delta; the second pass flips only the sign of the x component.
                    blurProgram.setUniformDelta(0.5f, 0.5f)
                    blurProgram.setUniformImage(sourceVirtualMipMapTexture)

                    // Blits the source mip map through the blur into the pre-step level that is
                    // currently recording.
                    blurProgram.blitToViewPort()

                    adjustedStep.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBufferTexture.stopRecord()
                }
            }

            // Unused slots repeat the last level, as in updateSourceAsMipMap.
            for (textureId in lodCount until 8) {
                this.lodRectValues[textureId * 4] = this.lodRectValues[(lodCount - 1) * 4]
                this.lodRectValues[textureId * 4 + 1] = this.lodRectValues[(lodCount - 1) * 4 + 1]
                this.lodRectValues[textureId * 4 + 2] = this.lodRectValues[(lodCount - 1) * 4 + 2]
                this.lodRectValues[textureId * 4 + 3] = this.lodRectValues[(lodCount - 1) * 4 + 3]
            }
        }

        // From here on the target is the output framebuffer property, not a pre-step level.
        val frameBufferTexture = frameBufferTexture

        try {
            frameBufferTexture.startRecord(true, 0)

            // Second pass: the pre-step is read without border offsets. The region, size and
            // radius uniforms stay as they were set before the first pass.
            blurProgram.setOffset(0f, 0f, 0f, 0f)
            blurProgram.setUniformImage(preStepVirtualMipMapTexture)
            blurProgram.setUniformDelta(-0.5f, 0.5f)

            blurProgram.blitToViewPort()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            frameBufferTexture.stopRecord()
        }
    }

    /**
     * Same two-pass scheme as blurGaussian, but with the linear program, which also gets a start
     * and an end point. The start is the focus centre; the end is a point gradientSize above it,
     * rotated by sourceRotation about the centre.
     */
    @WorkerThread
    fun blurLinear(blurRadius: Float, regionRect: MultiRect, scaleContext: TransformedVector) {
        val xPos = scaleContext.sourcePositionX
        val yPos = scaleContext.sourcePositionY
        val angle = scaleContext.sourceRotation
        // The gradient size is the source height minus the source width, for example 300 - 100 =
        // 200. A negative difference puts the end point below the centre.
        val gradientSize: Float = scaleContext.sourceHeight - scaleContext.sourceWidth

        dualPositionDummy[0] = xPos
        dualPositionDummy[1] = yPos
        dualPositionDummy[2] = xPos
        dualPositionDummy[3] = yPos - gradientSize

        // The rotation pivots on the start point, so mapPoints leaves the start unchanged and
        // turns only the end point around it.
        val transformation =
            Transformation.obtain().apply { setRotate(angle, xPos, yPos) }
        transformation.mapPoints(dualPositionDummy)
        // The pooled transformation is returned right after mapping, before any GL work.
        transformation.recycle()

        linearBlurProgram.setProgramConfig(
            virtualTextureType = VirtualTextureType.TEXTURE_CHOICE,
            virtualTextureCount = sourceVirtualMipMapTexture.lodCount
        )

        val blurProgram = linearBlurProgram

        blurProgram.use()
        blurProgram.setChunkWorldCords(regionRect, imageRect, sourceVirtualMipMapTexture.width, sourceVirtualMipMapTexture.height)
        blurProgram.setUniformTexSize(sourceVirtualMipMapTexture.width, sourceVirtualMipMapTexture.height)
        blurProgram.setUniformBlurRadius(blurRadius)
        // Uses the rotated points. dualPositionDummy is overwritten by the next linear or mirrored
        // call.
        blurProgram.setUniformStartPosition(dualPositionDummy[0], dualPositionDummy[1])
        blurProgram.setUniformEndPosition(dualPositionDummy[2], dualPositionDummy[3])

        // The pre-step layout is rebuilt exactly as in blurGaussian, here for the linear program.
        preStepVirtualMipMapTexture.run {
            val width = sourceVirtualMipMapTexture.width
            val height = sourceVirtualMipMapTexture.height
            this.offset = sourceVirtualMipMapTexture.offset
            this.lodSteps = sourceVirtualMipMapTexture.lodSteps
            lodCount = 8.butMax(
                ceil(log2(
                    ((max(width, height) + (1 shl lodSteps) * offset) / (GlTexture.maxTextureSize / 2.0)).butMin(1.0)
                )).toInt() + 1
            )

            virtualWidth = width
            virtualHeight = height

            val extendsLodSteps = lodSteps > lodCount

            for (textureId in 0 until lodCount) {
                val sample = 1 shl textureId

                val isLastLoop = extendsLodSteps && textureId == lodCount - 1
                val currentOffset = if (isLastLoop) offset * (1 shl lodSteps - textureId) else offset

                val offSet: Int = currentOffset * 2
                val xRes: Int = (width / sample + offSet).butMin(1)
                val yRes: Int = (height / sample + offSet).butMin(1)

                this.lodRectValues.apply {
                    set(textureId * 4, xRes)
                    set(textureId * 4 + 1, yRes)
                    set(textureId * 4 + 2, currentOffset)
                    set(textureId * 4 + 3, offSet)
                }

                (frameBuffers[textureId] as GlFrameBufferTexture).run {
                    when {
                        lodCount == 1 -> setBehave(GLES20.GL_LINEAR_MIPMAP_LINEAR)
                        isLastLoop -> setBehave(GLES20.GL_LINEAR_MIPMAP_NEAREST)
                        else -> setBehave(GLES20.GL_LINEAR)
                    }
                }

                val frameBufferTexture = frameBuffers[textureId] as GlFrameBufferTexture
                frameBufferTexture.changeSize(xRes, yRes)

                try {
                    frameBufferTexture.startRecord(true, 0)

                    val adjustedStep = StepInfo.obtain()
                    adjustedStep.apply {
                        this.xRes = xRes
                        this.yRes = yRes
                        this.offsetLeft = currentOffset * sample
                        this.offsetRight = currentOffset * sample
                        this.offsetTop = currentOffset * sample
                        this.offsetBottom = currentOffset * sample
                        this.sourceSample = sample
                        this.relativeOffsetRight = currentOffset / xRes.toFloat()
                        this.relativeOffsetLeft = currentOffset / xRes.toFloat()
                        this.relativeOffsetTop = currentOffset / yRes.toFloat()
                        this.relativeOffsetBottom = currentOffset / yRes.toFloat()
                    }

                    // Each level's relative borders go to the program before that level's blit.
                    blurProgram.setOffset(
                        adjustedStep.relativeOffsetLeft,
                        adjustedStep.relativeOffsetTop,
                        adjustedStep.relativeOffsetRight,
                        adjustedStep.relativeOffsetBottom
                    )

                    blurProgram.setUniformDelta(0.5f, 0.5f)
                    blurProgram.setUniformImage(sourceVirtualMipMapTexture)

                    blurProgram.blitToViewPort()

                    adjustedStep.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBufferTexture.stopRecord()
                }
            }

            for (textureId in lodCount until 8) {
                this.lodRectValues[textureId * 4] = this.lodRectValues[(lodCount - 1) * 4]
                this.lodRectValues[textureId * 4 + 1] = this.lodRectValues[(lodCount - 1) * 4 + 1]
                this.lodRectValues[textureId * 4 + 2] = this.lodRectValues[(lodCount - 1) * 4 + 2]
                this.lodRectValues[textureId * 4 + 3] = this.lodRectValues[(lodCount - 1) * 4 + 3]
            }
        }

        // From here on the target is the output framebuffer property, not a pre-step level.
        val frameBufferTexture = frameBufferTexture

        try {
            frameBufferTexture.startRecord(true, 0)

            // The second pass clears the border offsets and reads the pre-step with delta (-0.5,
            // 0.5).
            blurProgram.setOffset(0f, 0f, 0f, 0f)
            blurProgram.setUniformDelta(-0.5f, 0.5f)
            blurProgram.setUniformImage(preStepVirtualMipMapTexture)

            blurProgram.blitToViewPort()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            frameBufferTexture.stopRecord()
        }
    }

    /**
     * Same two-pass scheme with the mirrored program. Its two points lie 1000 units left and right
     * of the focus centre and are rotated by sourceRotation about it, which gives a line through
     * the centre at that angle. Size and gradient size go in as separate uniforms.
     */
    @WorkerThread
    fun blurMirrored(blurRadius: Float, regionRect: MultiRect, scaleContext: TransformedVector) {
        val xPos = scaleContext.sourcePositionX
        val yPos = scaleContext.sourcePositionY

        val angle = scaleContext.sourceRotation

        // size is the source width and gradientSize is the height minus the width. Width 100 and
        // height 300 give size 100 and gradient 200.
        val size: Float = scaleContext.sourceWidth
        val gradientSize: Float = scaleContext.sourceHeight - scaleContext.sourceWidth

        // The points sit at x - 1000 and x + 1000 on the centre's row; with angle 0 they stay
        // horizontal.
        dualPositionDummy[0] = xPos - 1000
        dualPositionDummy[1] = yPos
        dualPositionDummy[2] = xPos + 1000
        dualPositionDummy[3] = yPos

        val transformation =
            Transformation.obtain().apply { setRotate(angle, xPos, yPos) }
        // Both points are rotated about the centre, which stays their midpoint.
        transformation.mapPoints(dualPositionDummy)
        transformation.recycle()

        mirroredBlurProgram.setProgramConfig(
            virtualTextureType = VirtualTextureType.TEXTURE_CHOICE,
            virtualTextureCount = sourceVirtualMipMapTexture.lodCount
        )

        val blurProgram = mirroredBlurProgram

        blurProgram.use()
        blurProgram.setChunkWorldCords(regionRect, imageRect, sourceVirtualMipMapTexture.width, sourceVirtualMipMapTexture.height)
        blurProgram.setUniformTexSize(sourceVirtualMipMapTexture.width, sourceVirtualMipMapTexture.height)
        blurProgram.setUniformBlurRadius(blurRadius)
        blurProgram.setUniformSize(size)
        blurProgram.setUniformGradientSize(gradientSize)
        blurProgram.setUniformStartPosition(dualPositionDummy[0], dualPositionDummy[1])
        blurProgram.setUniformEndPosition(dualPositionDummy[2], dualPositionDummy[3])

        // The pre-step levels are rebuilt exactly as in blurGaussian.
        preStepVirtualMipMapTexture.run {
            val width = sourceVirtualMipMapTexture.width
            val height = sourceVirtualMipMapTexture.height
            this.offset = sourceVirtualMipMapTexture.offset
            this.lodSteps = sourceVirtualMipMapTexture.lodSteps
            lodCount = 8.butMax(
                ceil(log2(
                    ((max(width, height) + (1 shl lodSteps) * offset) / (GlTexture.maxTextureSize / 2.0)).butMin(1.0)
                )).toInt() + 1
            )

            virtualWidth = width
            virtualHeight = height

            val extendsLodSteps = lodSteps > lodCount

            for (textureId in 0 until lodCount) {
                val sample = 1 shl textureId

                val isLastLoop = extendsLodSteps && textureId == lodCount - 1
                val currentOffset = if (isLastLoop) offset * (1 shl lodSteps - textureId) else offset

                val offSet: Int = currentOffset * 2
                val xRes: Int = (width / sample + offSet).butMin(1)
                val yRes: Int = (height / sample + offSet).butMin(1)

                this.lodRectValues.apply {
                    set(textureId * 4, xRes)
                    set(textureId * 4 + 1, yRes)
                    set(textureId * 4 + 2, currentOffset)
                    set(textureId * 4 + 3, offSet)
                }

                (frameBuffers[textureId] as GlFrameBufferTexture).run {
                    when {
                        lodCount == 1 -> setBehave(GLES20.GL_LINEAR_MIPMAP_LINEAR)
                        isLastLoop -> setBehave(GLES20.GL_LINEAR_MIPMAP_NEAREST)
                        else -> setBehave(GLES20.GL_LINEAR)
                    }
                }

                val frameBufferTexture = frameBuffers[textureId] as GlFrameBufferTexture
                frameBufferTexture.changeSize(xRes, yRes)

                try {
                    frameBufferTexture.startRecord(true, 0)

                    val adjustedStep = StepInfo.obtain()
                    adjustedStep.apply {
                        this.xRes = xRes
                        this.yRes = yRes
                        this.offsetLeft = currentOffset * sample
                        this.offsetRight = currentOffset * sample
                        this.offsetTop = currentOffset * sample
                        this.offsetBottom = currentOffset * sample
                        this.sourceSample = sample
                        this.relativeOffsetRight = currentOffset / xRes.toFloat()
                        this.relativeOffsetLeft = currentOffset / xRes.toFloat()
                        this.relativeOffsetTop = currentOffset / yRes.toFloat()
                        this.relativeOffsetBottom = currentOffset / yRes.toFloat()
                    }

                    blurProgram.setOffset(
                        adjustedStep.relativeOffsetLeft,
                        adjustedStep.relativeOffsetTop,
                        adjustedStep.relativeOffsetRight,
                        adjustedStep.relativeOffsetBottom
                    )

                    // First-pass delta, matching the other modes.
                    blurProgram.setUniformDelta(0.5f, 0.5f)
                    blurProgram.setUniformImage(sourceVirtualMipMapTexture)

                    blurProgram.blitToViewPort()

                    adjustedStep.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBufferTexture.stopRecord()
                }
            }

            for (textureId in lodCount until 8) {
                this.lodRectValues[textureId * 4] = this.lodRectValues[(lodCount - 1) * 4]
                this.lodRectValues[textureId * 4 + 1] = this.lodRectValues[(lodCount - 1) * 4 + 1]
                this.lodRectValues[textureId * 4 + 2] = this.lodRectValues[(lodCount - 1) * 4 + 2]
                this.lodRectValues[textureId * 4 + 3] = this.lodRectValues[(lodCount - 1) * 4 + 3]
            }
        }

        // From here on the target is the output framebuffer property.
        val frameBufferTexture = frameBufferTexture

        try {
            frameBufferTexture.startRecord(true, 0)

            // The second pass clears the border offsets and reads the pre-step with delta (-0.5,
            // 0.5).
            blurProgram.setOffset(0f, 0f, 0f, 0f)
            blurProgram.setUniformDelta(-0.5f, 0.5f)
            blurProgram.setUniformImage(preStepVirtualMipMapTexture)

            blurProgram.blitToViewPort()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            frameBufferTexture.stopRecord()
        }
    }

    /**
     * Same two-pass scheme with the radial program. It is configured by the focus centre, with
     * size and gradient size computed as in blurMirrored. The rotation is not read, so no points
     * are transformed.
     */
    @WorkerThread
    fun blurRadial(blurRadius: Float, regionRect: MultiRect, scaleContext: TransformedVector) {
        val xPos = scaleContext.sourcePositionX
        val yPos = scaleContext.sourcePositionY
        val size: Float = scaleContext.sourceWidth
        val gradientSize: Float = scaleContext.sourceHeight - scaleContext.sourceWidth

        radialBlurProgram.setProgramConfig(
            virtualTextureType = VirtualTextureType.TEXTURE_CHOICE,
            virtualTextureCount = sourceVirtualMipMapTexture.lodCount
        )

        val blurProgram = radialBlurProgram

        blurProgram.use()
        blurProgram.setChunkWorldCords(regionRect, imageRect, sourceVirtualMipMapTexture.width, sourceVirtualMipMapTexture.height)
        blurProgram.setUniformTexSize(sourceVirtualMipMapTexture.width, sourceVirtualMipMapTexture.height)
        blurProgram.setUniformBlurRadius(blurRadius)
        blurProgram.setUniformSize(size)
        blurProgram.setUniformGradientSize(gradientSize)
        // Only a start position is set; the radial program gets no end point.
        blurProgram.setUniformStartPosition(xPos, yPos)

        // The pre-step levels are rebuilt exactly as in blurGaussian.
        preStepVirtualMipMapTexture.run {
            val width = sourceVirtualMipMapTexture.width
            val height = sourceVirtualMipMapTexture.height
            this.offset = sourceVirtualMipMapTexture.offset
            this.lodSteps = sourceVirtualMipMapTexture.lodSteps
            lodCount = 8.butMax(
                ceil(log2(
                    ((max(width, height) + (1 shl lodSteps) * offset) / (GlTexture.maxTextureSize / 2.0)).butMin(1.0)
                )).toInt() + 1
            )

            virtualWidth = width
            virtualHeight = height

            val extendsLodSteps = lodSteps > lodCount

            for (textureId in 0 until lodCount) {
                val sample = 1 shl textureId

                val isLastLoop = extendsLodSteps && textureId == lodCount - 1
                val currentOffset = if (isLastLoop) offset * (1 shl lodSteps - textureId) else offset

                val offSet: Int = currentOffset * 2
                val xRes: Int = (width / sample + offSet).butMin(1)
                val yRes: Int = (height / sample + offSet).butMin(1)

                this.lodRectValues.apply {
                    set(textureId * 4, xRes)
                    set(textureId * 4 + 1, yRes)
                    set(textureId * 4 + 2, currentOffset)
                    set(textureId * 4 + 3, offSet)
                }

                (frameBuffers[textureId] as GlFrameBufferTexture).run {
                    when {
                        lodCount == 1 -> setBehave(GLES20.GL_LINEAR_MIPMAP_LINEAR)
                        isLastLoop -> setBehave(GLES20.GL_LINEAR_MIPMAP_NEAREST)
                        else -> setBehave(GLES20.GL_LINEAR)
                    }
                }

                val frameBufferTexture = frameBuffers[textureId] as GlFrameBufferTexture
                frameBufferTexture.changeSize(xRes, yRes)

                try {
                    frameBufferTexture.startRecord(true, 0)

                    val adjustedStep = StepInfo.obtain()
                    adjustedStep.apply {
                        this.xRes = xRes
                        this.yRes = yRes
                        this.offsetLeft = currentOffset * sample
                        this.offsetRight = currentOffset * sample
                        this.offsetTop = currentOffset * sample
                        this.offsetBottom = currentOffset * sample
                        this.sourceSample = sample
                        this.relativeOffsetRight = currentOffset / xRes.toFloat()
                        this.relativeOffsetLeft = currentOffset / xRes.toFloat()
                        this.relativeOffsetTop = currentOffset / yRes.toFloat()
                        this.relativeOffsetBottom = currentOffset / yRes.toFloat()
                    }

                    blurProgram.setOffset(
                        adjustedStep.relativeOffsetLeft,
                        adjustedStep.relativeOffsetTop,
                        adjustedStep.relativeOffsetRight,
                        adjustedStep.relativeOffsetBottom
                    )

                    blurProgram.setUniformImage(sourceVirtualMipMapTexture)
                    blurProgram.setUniformDelta(0.5f, 0.5f)
                    // Blits the source mip map into the current pre-step level after the image and
                    // delta are set.
                    blurProgram.blitToViewPort()

                    adjustedStep.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBufferTexture.stopRecord()
                }
            }

            for (textureId in lodCount until 8) {
                this.lodRectValues[textureId * 4] = this.lodRectValues[(lodCount - 1) * 4]
                this.lodRectValues[textureId * 4 + 1] = this.lodRectValues[(lodCount - 1) * 4 + 1]
                this.lodRectValues[textureId * 4 + 2] = this.lodRectValues[(lodCount - 1) * 4 + 2]
                this.lodRectValues[textureId * 4 + 3] = this.lodRectValues[(lodCount - 1) * 4 + 3]
            }
        }

        // From here on the target is the output framebuffer property.
        val frameBufferTexture = frameBufferTexture

        try {
            frameBufferTexture.startRecord(true, 0)

            // The second pass clears the border offsets and reads the pre-step with delta (-0.5,
            // 0.5).
            blurProgram.setOffset(0f, 0f, 0f, 0f)
            blurProgram.setUniformImage(preStepVirtualMipMapTexture)
            blurProgram.setUniformDelta(-0.5f, 0.5f)

            blurProgram.blitToViewPort()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            frameBufferTexture.stopRecord()
        }
    }

    /**
     * Returns the source texture unchanged for NO_FOCUS; for any other mode it returns
     * frameBufferTexture after that mode's blur has written into it.
     */
    override fun doOperation(requested: Requested): GlTexture? {

        val mode = focusSettings.focusMode
        // NO_FOCUS skips the mip map and the blur entirely. The pooled request is recycled once
        // the texture has been obtained.
        if (mode == MODE.NO_FOCUS) {
            val request = Request.generateSourceRequest(requested)
            val requestSourceAsTexture = requestSourceAsTexture(request)
            request.recycle()
            return requestSourceAsTexture
        }


        // imageRect must be set before updateSourceAsMipMap, which derives maxBlurSize from it,
        // and before the blur calls, which pass it to their programs.
        imageRect.set(showState.imageRect)
        // The returned texture is the object held in sourceVirtualMipMapTexture, which the blur
        // methods read directly.
        updateSourceAsMipMap(requested)

        val transformedVector = TransformedVector.obtain()

        // The image transformation from TransformSettings is applied to the vector together with
        // the image size, and the pooled matrix is recycled right after.
        val calculateMatrix = transformSettings.obtainImageTransformation()
        transformedVector.updateTransformation(calculateMatrix, imageRect.width(), imageRect.height())
        calculateMatrix.recycle()

        // The focus position, both radii and the angle become the vector's relative source. The
        // blur methods then read its source position, width, height and rotation.
        transformedVector.setRelativeSource(
            focusSettings.focusX,
            focusSettings.focusY,
            focusSettings.focusInnerRadius,
            focusSettings.focusOuterRadius,
            focusSettings.focusAngle
        )

        // The radius scales with the shorter image side over 20. For 4000x3000 and intensity 0.5
        // this gives 150 * 0.5 + 1 = 76; intensity 0 still yields 1.
        val blurRadiusScale: Float = min(imageRect.width(), imageRect.height()) / 20
        val blurRadius: Float = blurRadiusScale * focusSettings.intensity + 1

        // The NO_FOCUS branch cannot be reached here, because that mode has already returned
        // above.
        when (mode) {
            MODE.RADIAL -> blurRadial(blurRadius, requested.region, transformedVector)
            MODE.LINEAR -> blurLinear(blurRadius, requested.region, transformedVector)
            MODE.MIRRORED -> blurMirrored(blurRadius, requested.region, transformedVector)
            MODE.GAUSSIAN -> blurGaussian(blurRadius, requested.region)
            MODE.NO_FOCUS -> throw IllegalStateException()
        }

        // The vector goes back to its pool only after the blur, which reads it throughout.
        transformedVector.recycle()

        // Every blurred render writes into and returns this same framebuffer object.
        return frameBufferTexture
    }

    /**
     * DELTA equals the magnitude of the deltas passed as literals, and MAX_BLUR_RADIUS_DIVIDER
     * equals the literal 20 divisor in maxBlurSize and blurRadius; the code above uses the
     * literals directly.
     */
    companion object {
        private const val DELTA = 0.5f
        private const val EXPORT_BLUR_STEPS = 5
        const val MAX_BLUR_RADIUS_DIVIDER = 20
    }

    @CallSuper
    @OnEvent(
        "FocusSettings.GRADIENT_RADIUS",
        "FocusSettings.INTENSITY",
        "FocusSettings.POSITION",
        "FocusSettings.MODE"
    )
    override fun flagAsDirty() {
        super.flagAsDirty()
    }

}
