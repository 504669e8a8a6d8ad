/*
 * Exports the cropped image as a PNG in a single render pass. startExport fixes the export size,
 * either from a fixed-size aspect config or from the crop region sized against the maximum
 * framebuffer size, and opens the output stream. processChunk then requests the crop area from the
 * pipeline and waits until it is ready. It draws the area through the PNG preparation program into
 * an export-sized framebuffer, reads the pixels back into a Bitmap and writes it to the stream.
 */
package ly.img.android.pesdk.backend.operator.rox.saver

import android.graphics.Bitmap
import android.opengl.GLES20
import ly.img.android.opengl.programs.GlProgramPreparePNGData
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.encoder.Encoder
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.kotlin_extension.butMax
import java.io.OutputStream
import kotlin.math.roundToInt

/**
 * Exports the image Canvas from ROX to a PNG file.
 *
 * @param saveOperation the attached [ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation].
 */
class RoxSaverPNG(saveOperation: RoxSaveOperation) : AbstractRoxSaver(saveOperation) {
    private val showState: EditorShowState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
    private val transformSettings: TransformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }
    private val saveState: EditorSaveState by lazy { stateHandler.getStateModel(EditorSaveState::class.java) }

    private var outputStream: OutputStream? = null
    private var exportWidth: Int = 0
    private var exportHeight: Int = 0

    /**
     * Marked GL-bound, so the base class builds this again whenever a new GL context appears; the
     * same holds for the program below.
     */
    private val prepareTexture: GlFrameBufferTexture by SetupInit(true) {
        GlFrameBufferTexture().apply { setBehave(GLES20.GL_NEAREST) }
    }

    private val colorShiftGlProgram: GlProgramPreparePNGData by SetupInit(true) {
        GlProgramPreparePNGData()
    }

    override fun startExport() {
        val crop = showState.getCropRegion(MultiRect.obtain())
        val cropRect = MultiRect.generateCenteredRect(
            crop.width.toDouble(), crop.height.toDouble(),
            butMax(crop.width.toDouble(), GlTexture.getMaxFrameBufferSize().toDouble()),
            butMax(crop.height.toDouble(), GlTexture.getMaxFrameBufferSize().toDouble())
        )
        // A fixed-size aspect config wins over the size computed from the crop region.
        if (transformSettings.aspectConfig.isHasFixedSize) {
            exportWidth = transformSettings.aspectConfig.cropWidth
            exportHeight = transformSettings.aspectConfig.cropHeight
        } else {
            exportWidth = cropRect.width.roundToInt()
            exportHeight = cropRect.height.roundToInt()
        }

        cropRect.recycle()
        crop.recycle()
        // Without an output URI this returns early and leaves outputStream null, so processChunk
        // still renders but writes nothing.
        outputStream = Encoder.createOutputStream(saveState.outputUri ?: return)
    }

    override fun interruptChunkBench() {}

    override fun finishingExport() {
        outputStream = null
    }

    override fun startChunkBench() {}

    override fun processChunk(iterationStep: Int): ProcessResult {
        val sourceRegion = transformSettings.getCropRect(MultiRect.obtain())

        val sourceTexture = requestTile(sourceRegion)
        sourceRegion.recycle()
        // Null means the source is not done yet; INIT_PHASE keeps iterationStep unchanged, so the
        // request is retried later in this bench or in the next one.
        if (sourceTexture == null) {
            return ProcessResult.INIT_PHASE
        }

        updatePreviewTexture(sourceTexture)

        prepareTexture.changeSize(exportWidth, exportHeight)
        try {
            prepareTexture.startRecord(true, 0)
            val program = colorShiftGlProgram
            program.use()
            program.setUniformImage(sourceTexture)
            program.blitToViewPort()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Called in finally so recording ends even when drawing throws.
            prepareTexture.stopRecord()
        }

        // use closes the stream after compress; the raw data is read as ARGB_8888 at exportWidth ×
        // exportHeight.
        outputStream?.use { stream ->
            Bitmap.createBitmap(
                prepareTexture.copyToRaw().data,
                exportWidth, exportHeight, Bitmap.Config.ARGB_8888
            ).run {
                compress(Bitmap.CompressFormat.PNG, 100, stream)
                recycle()
            }
        }

        // DONE after one pass makes the base class call finishingExport.
        return ProcessResult.DONE
    }
}
