/*
 * Exports the edited image as a JPEG, either in a single piece through Bitmap compression or as a
 * grid of tiles streamed through native JPEG functions. startExport sizes the crop into chunks and
 * opens outputStream; for tiles it also writes the native header with EXIF to the output.
 * processChunk then runs once per iteration step: it requests the tile, converts it on the GPU,
 * draws a preview, and hands the framebuffer to readChunkInSwappedOrder. finishingExport either
 * writes the end marker or copies the single-chunk temp file to the output with EXIF, so the chunk
 * fields and outputStream must be set before any chunk is processed.
 */
package ly.img.android.pesdk.backend.operator.rox.saver

import android.graphics.Bitmap
import android.opengl.GLES20
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.io.createTempFile
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sqrt
import ly.img.android.opengl.EGLLogWrapper
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.programs.GlProgramShiftOrderAndConvertToYUV
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.decoder.Decoder
import ly.img.android.pesdk.backend.encoder.Encoder
import ly.img.android.pesdk.backend.exif.Exify
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.ui.utils.MemoryUtility
import ly.img.android.pesdk.utils.ExifUtils

class RoxSaverJPEG(saveOperation: RoxSaveOperation) : AbstractRoxSaver(saveOperation) {

    private val transformSettings: TransformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }
    private val saveSettings: PhotoEditorSaveSettings by lazy { stateHandler.getStateModel(PhotoEditorSaveSettings::class.java) }
    private val saveState: EditorSaveState by lazy { stateHandler.getStateModel(EditorSaveState::class.java) }
    private val progressState: ProgressState by lazy { stateHandler.getStateModel(ProgressState::class.java) }
    private val showState: EditorShowState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
    private val loadSettings: LoadSettings by lazy { stateHandler.getStateModel(LoadSettings::class.java) }

    /**
     * Chunk grid in export pixels, set in startExport; iteration steps walk it row by row.
     */
    private var chunksLineCount: Int = 0
    private var chunksPerLine: Int = 0
    private var chunkWidth: Int = 0
    private var chunkHeight: Int = 0

    private var exportWidth: Int = 0
    private var exportHeight: Int = 0
    private lateinit var cropRect: MultiRect
    private var stepCount: Int = 0

    private lateinit var outputStream: OutputStream
    private var exportQuality: Int = 0

    private var nativeEncodeTempFile: File? = null

    private val prepareTexture by SetupInit(glContextBound = true) {
        GlFrameBufferTexture().also {
            it.setBehave(GLES20.GL_NEAREST)
        }
    }
    private val previewChunkRect by SetupInit(glContextBound = true) {
        GlRect()
    }
    private val previewTexture by SetupInit(glContextBound = true) {
        GlFrameBufferTexture().also {
            it.setBehave(GLES20.GL_LINEAR)
        }
    }
    private val colorShiftGlProgram by SetupInit(glContextBound = true) {
        GlProgramShiftOrderAndConvertToYUV()
    }

    private val shapeDraw by SetupInit(glContextBound = true) {
        GlProgramShapeDraw()
    }


    /**
     * Source pixels per export pixel; it stays 1 unless the aspect config fixes the output size,
     * e.g. a crop 2000 wide with fixed width 1000 gives 2.0.
     */
    private var sampling: Float = 1f

    /**
     * True when either export side is below 64, in which case the whole image is one chunk.
     */
    private var exportInOneChunk = false

    companion object {
        /**
         * The lazy delegate makes loadLibrary run at most once per process, the first time
         * startExport reads it.
         */
        private val lazyLoadNativeLib by lazy {
            System.loadLibrary("native-jpeg")
        }
    }

    private fun isLastBufferInLine(iterationStep: Int) = iterationStep % chunksPerLine == chunksPerLine - 1
    private fun obtainChunkSource(iterationStep: Int): MultiRect {
        val line = iterationStep / chunksPerLine
        val chunk = iterationStep % chunksPerLine

        val chunkWidthOnSource = chunkWidth * sampling
        val chunkHeightOnSource = chunkHeight * sampling

        val x = chunk * chunkWidthOnSource + cropRect.left
        val y = line * chunkHeightOnSource + cropRect.top

        return MultiRect.obtain(x, y, x + chunkWidthOnSource, y + chunkHeightOnSource)
    }

    override fun startExport() {
        lazyLoadNativeLib

        cropRect = transformSettings.obtainFitRect(transformSettings.obtainImageTransformation())


        // A fifth of free memory serves as the byte budget used below to pick the number of chunk
        // lines.
        val downSampleSize = MemoryUtility.maxFreeMemory / 5

        // For a max texture size of 4096: sqrt(4096*4096/2) is about 2896.3, floored to 2896, then
        // halved to 1448.
        val maxTextureSize = GlTexture.maxTextureSize.let { it * it / 2.0 }.let { sqrt(it) }.let { floor(it) } / 2.0

        exportQuality = saveSettings.jpegQuality


        // A fixed crop size sets the export size directly and derives sampling from the rounded
        // crop width.
        if (transformSettings.aspectConfig.isHasFixedSize) {
            exportWidth = transformSettings.aspectConfig.cropWidth
            exportHeight = transformSettings.aspectConfig.cropHeight
            sampling = cropRect.width.roundToInt().toFloat() / exportWidth
        } else {
            exportWidth = cropRect.width.roundToInt()
            exportHeight = cropRect.height.roundToInt()
            sampling = 1.0f
        }


        exportInOneChunk = exportWidth < 64 || exportHeight < 64

        if (exportInOneChunk) {
            chunksPerLine = 1
            chunksLineCount = 1
            chunkWidth = exportWidth
            chunkHeight = exportHeight
        } else {
            // E.g. width 3000 with a limit of 1448 gives ceil(2.07) = 3 columns; butMin keeps at
            // least 3.
            chunksPerLine = ceil(exportWidth.toDouble() / maxTextureSize).toInt().butMin(3)
            // Total RGBA bytes over the memory budget, e.g. 3000*2000*4 = 24,000,000 over
            // 10,000,000 gives 3 lines, also at least 3.
            chunksLineCount = ceil(exportHeight * exportWidth * 4.0 / downSampleSize).toInt().butMin(3)

            chunkHeight = ceil(exportHeight.toFloat() / chunksLineCount).toInt()

            // When the width is a multiple of 8, the chunk height is rounded up to a multiple of
            // 8, e.g. 667 becomes 672.
            if (exportWidth % 8 == 0) {
                chunkWidth = ceil(exportWidth.toFloat() / chunksPerLine).toInt()
                chunkHeight += (8 - chunkHeight % 8) % 8
            } else {
                // Otherwise the height is rounded up to a multiple of 64, reduced by 64 if that
                // exceeds the texture limit, and the line count is recomputed so the rows cover
                // the export height, e.g. height 2000 over 3 lines: 667 becomes 704, and
                // ceil(2000/704) stays 3.
                chunkWidth = ceil(exportWidth.toFloat() / chunksPerLine).toInt()
                chunkHeight += (64 - chunkHeight % 64) % 64

                if (chunkHeight > maxTextureSize) {
                    chunkHeight -= 64
                }

                if (chunkHeight * chunksLineCount != exportHeight) {
                    chunksLineCount = ceil(exportHeight.toFloat() / chunkHeight).toInt()
                }
            }
        }
        stepCount = chunksLineCount * chunksPerLine


        // The header goes to a temp file first so writeExif can copy it, with EXIF added, into the
        // final output stream; the orientation tag is set to 1 beforehand.
        if (!exportInOneChunk) {
            val headerTempFile = createTempFile()
            headerTempFile.outputStream().use {
                writeHeader(it, buffer,
                  exportWidth, exportHeight,
                  chunkWidth, chunkHeight, exportQuality)
            }
            headerTempFile.inputStream().use {
                saveSettings.exifMode.also { exifMode ->
                    exifMode.setExifTagValue(Exify.TAG.ORIENTATION, 1.toShort())
                    Encoder.createOutputStream(saveState.outputUri!!)?.also { rawOut ->
                        outputStream = rawOut
                        // When a source is loaded, its decoder stream is also passed to writeExif
                        // and closed afterwards.
                        loadSettings.source?.let { Decoder.getInputStream(it) }.use { sin ->
                            exifMode.writeExif(sin, it, rawOut, false)
                        }
                    } ?: return
                }

            }
            loadSettings.source?.also { ExifUtils.printRedactionWarning(it) }
            // The header has already been copied into the output, so the temp file is no longer
            // needed.
            headerTempFile.delete()
        } else {
            // A single chunk is compressed into this temp file; EXIF is added when finishingExport
            // copies it to the output.
            nativeEncodeTempFile = createTempFile()
            outputStream = FileOutputStream(nativeEncodeTempFile)
        }
    }

    override fun processChunk(iterationStep: Int): ProcessResult {

        val chunkSource = obtainChunkSource(iterationStep)

        // A null tile makes the method return INIT_PHASE without reading anything into the output.
        val chunkTexture: GlTexture? = requestTile(chunkSource, sampling.toFloat())

        // flipVertical mutates chunkSource, and the rect is recycled right after, so it must not
        // be used past this point.
        previewChunkRect.setShape(chunkSource.apply { flipVertical() }, null, cropRect)
        chunkSource.recycle()

        if (chunkTexture == null) return ProcessResult.INIT_PHASE

        if (exportInOneChunk) {
            // Copies the tile at export size, compresses it into the temp file stream and ends the
            // export in this step.
            prepareTexture.copyFrom(chunkTexture, exportWidth, exportHeight)
            prepareTexture.copyToBitmap().compress(Bitmap.CompressFormat.JPEG, exportQuality, outputStream)
            return ProcessResult.DONE
        }

        // Width and height are exchanged because the chunk is read back in swapped order.
        prepareTexture.changeSize(chunkHeight, chunkWidth)
        // The GPU pass renders the tile into prepareTexture; stopRecord sits in finally so
        // recording ends even when drawing throws.
        try {
            prepareTexture.startRecord(true, 0)

            colorShiftGlProgram.apply {
                use()
                setUniformImage(chunkTexture)
                blitToViewPort()
            }

        } catch (e : Exception) {
            e.printStackTrace()
        } finally {
            prepareTexture.stopRecord()
        }


        // The preview texture is redrawn at stage size with the current chunk placed by
        // previewChunkRect.
        previewTexture.changeSize(showState.stageWidth, showState.stageHeight)
        try {
            previewTexture.startRecord(false, 0)

            previewChunkRect.enable(shapeDraw)
            shapeDraw.setUniformImage(chunkTexture)
            previewChunkRect.draw()
            previewChunkRect.disable()

        } catch (e : Exception) {
            e.printStackTrace()
        } finally {
            previewTexture.stopRecord()
        }


        // Reporting iterationStep + 1 makes the final step report stepCount out of stepCount.
        progressState.setExportProgress(0, stepCount, iterationStep + 1)
        updatePreviewTexture(previewTexture)

        // The prepared framebuffer stays bound and glFinish waits for rendering, so the native
        // read sees the finished chunk.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, prepareTexture.frameBufferId)
        prepareTexture.glViewport.enable(prepareTexture.textureWidth, prepareTexture.textureHeight)
        GLES20.glFinish()

        readChunkInSwappedOrder(outputStream, buffer)

        EGLLogWrapper.readGlError()

        // Unbinding afterwards restores the default framebuffer for later GL work.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        prepareTexture.glViewport.disable()

        // Only the step at stepCount - 1 reports DONE.
        return if (iterationStep < stepCount - 1) ProcessResult.PROCESSING else ProcessResult.DONE
    }

    override fun finishingExport() {
        if (exportInOneChunk) {
            // The temp file stream is closed before it is reopened for reading below.
            outputStream.close()
            saveSettings.exifMode.also { exifMode ->
                exifMode.setExifTagValue(Exify.TAG.ORIENTATION, 1.toShort())
                val outputUri = saveState.outputUri!!
                Encoder.createOutputStream(outputUri).use { writeOut ->
                    FileInputStream(nativeEncodeTempFile).use { stream ->
                        loadSettings.source?.let { Decoder.getInputStream(it) }.use { sin ->
                            exifMode.writeExif(sin, stream, writeOut, true)
                        }
                    }
                }
            }



            loadSettings.source?.also {
                ExifUtils.printRedactionWarning(it)
            }

            nativeEncodeTempFile?.delete()
        } else {
            // The tiled output is completed with the native end marker, then flushed and closed.
            writeEOF(outputStream, buffer)
            outputStream.flush()
            outputStream.close()
        }
    }

    /**
     * One scratch buffer is shared by every native call in this class.
     */
    private val buffer = ByteArray(8192)

    private external fun writeHeader(outputStream: OutputStream, buffer: ByteArray, width: Int, height: Int, partialImageWidth : Int, partialImageHeight : Int, quality : Int)
    private external fun readChunkInSwappedOrder(outputStream: OutputStream, buffer: ByteArray)
    private external fun writeEOF(outputStream: OutputStream, buffer: ByteArray)

    /**
     * Both bench hooks are empty for this saver.
     */
    override fun startChunkBench() {
    }

    override fun interruptChunkBench() {
    }
}
