/*
 * Exports the edited image or video through the GL operator chain. While the editor save state is
 * in export mode, each doOperation call creates a saver if none is stored, runs one chunk of its
 * work and draws any returned texture to the preview. It then either flags itself dirty so it is
 * called again or, once the saver is finished, saves the product edit, notifies that export is
 * done and clears the saver. Outside export mode it passes the full-stage source texture straight
 * through. Static counters in the companion decide whether the saver runs at low priority, and
 * onRelease makes the next call report a new GL context to the saver.
 */
package ly.img.android.pesdk.backend.operator.rox

import androidx.annotation.Keep
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.JvmStatic
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.constant.ExportFormat
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.operator.rox.saver.AbstractRoxSaver
import ly.img.android.pesdk.backend.operator.rox.saver.RoxSaverJPEG
import ly.img.android.pesdk.backend.operator.rox.saver.RoxSaverPNG
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * RoxOperation which is used to handle the saving logic
 */
@Keep
open class RoxSaveOperation() : RoxGlOperation() {

    companion object {

        /**
         * Counts low-priority acquisitions; each acquire needs a matching release, since nothing
         * keeps the value from going below zero.
         */
        private val instancedForceLowPriority = AtomicInteger(0)
        /**
         * backgroundEncodingIsRunning returns true only while this count is above zero.
         */
        private val backgroundTaskCount = AtomicInteger(0)


        @JvmStatic
        fun acquireLowPriorityBackgroundEncoding() { instancedForceLowPriority.incrementAndGet() }

        @JvmStatic
        fun acquireBackgroundEncoding(){ backgroundTaskCount.incrementAndGet() }

        @JvmStatic
        fun releaseLowPriorityBackgroundEncoding() { instancedForceLowPriority.decrementAndGet() }

        @JvmStatic
        fun releaseBackgroundEncoding() { backgroundTaskCount.decrementAndGet() }

        @JvmStatic
        fun backgroundEncodingIsRunning() = (backgroundTaskCount.get() ?: 0) > 0

    }


    private val loadState by lazy { stateHandler.getStateModel(LoadState::class.java) }
    private val showState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
    private val saveState by lazy { stateHandler.getStateModel(EditorSaveState::class.java) }
    private val saveSettings by lazy { stateHandler.getStateModel(SaveSettings::class.java) }
    /**
     * Fetches the same EditorSaveState model class as saveState.
     */
    private val editorSaveState by lazy { stateHandler.getStateModel(EditorSaveState::class.java) }

    private val screenShape by SetupInit { GlRect() }
    private val drawToScreenProgram by SetupInit { GlProgramShapeDraw() }

    /**
     * Pairs the GL render acquired on the first export chunk with its release when the saver
     * finishes.
     */
    private var isStarted = false;
    private var contextLost = false

    /**
     * Creates a saver only when none is stored, so an export in progress keeps its saver across
     * chunks.
     */
    private fun initSaver() {
        if (saveState.currentSaver == null) {
            saveState.currentSaver = if (loadState.sourceType == LoadState.SourceType.VIDEO) {
                try {
                    // The video saver is loaded by reflection; if any Exception is thrown while
                    // finding or constructing it, a PNG saver is used instead.
                    Class.forName("ly.img.android.pesdk.backend.operator.rox.saver.RoxSaverVideo")
                        .getConstructor(RoxSaveOperation::class.java)
                        .newInstance(this) as AbstractRoxSaver
                } catch (e: Exception) {
                    RoxSaverPNG(this)
                }
            } else when (editorSaveState.determineExportFormat()) { // jpg png
                ExportFormat.IMAGE_JPEG -> RoxSaverJPEG(this)
                ExportFormat.IMAGE_PNG -> RoxSaverPNG(this)
                else -> throw RuntimeException("Can not save unknown format")
            }
        }
    }

    override fun doOperation(requested: Requested): GlTexture? {

        // The flag is cleared first, so onGlContextCreated runs once per release.
        if(contextLost){
            contextLost = false
            saveState.currentSaver?.onGlContextCreated()
        }

        if (editorSaveState.isInExportMode) {

            // On the first export chunk, the GL render is acquired unless rendering is headless,
            // and then the saver is created.
            if (!isStarted) {
                isStarted = true
                if (!this.isHeadlessRendered) {
                    ThreadUtils.acquireGlRender()
                }
                initSaver()
            }

            val currentSaver =
                saveState.currentSaver ?: throw RuntimeException("Export Saver lost")

            // Low priority needs all three conditions: the editor is not in the foreground, the
            // low-priority count is positive and the background count is positive. For example,
            // one low-priority acquisition with zero background tasks keeps normal priority.
            currentSaver.lowPriority =
                !showState.isForeground && (instancedForceLowPriority.get() ?: 0) > 0
                        && (backgroundTaskCount.get() ?: 0) > 0
            val texture: GlTexture? = currentSaver.doAChunkOfWork()
            if (texture != null) {
                showTextureInPreview(texture)
            }

            if (currentSaver.isFinished()) {
                saveSettings.product?.saveEdit()

                editorSaveState.notifyExportDone()

                if (isStarted) {
                    isStarted = false
                    if (!this.isHeadlessRendered) {
                        ThreadUtils.saveReleaseGlRender()
                    }

                }
                // Clearing the saver lets the next export create a fresh one in initSaver.
                saveState.currentSaver = null
            } else {
                // to next step
                flagAsDirty()
            }

            // In export mode no texture is passed down the chain; the work happens in the saver.
            return null
        }

        // Outside export mode the source is requested for the whole stage, not in preview mode.
        val source = Request.generateSourceRequest(requested)
        source.isPreviewMode = false
        source.region = MultiRect.obtain(0, 0, showState.stageWidth, showState.stageHeight)
        val sourceTexture: GlTexture? = requestSourceAsTexture(source)

        // The request is recycled only after the texture has been obtained from it.
        source.recycle()

        return sourceTexture
    }

    override val estimatedMemoryConsumptionFactor: Float get() {
        return memoryConsumptionFactor
    }

    /**
     * Backs estimatedMemoryConsumptionFactor and starts at zero.
     */
    private var memoryConsumptionFactor = 0f

    override fun glSetup(): Boolean = true

    override fun onRebound() {
        super.onRebound()
    }

    override fun onRelease() {
        super.onRelease()
        // Handled at the start of the next doOperation call.
        contextLost = true
    }


    /**
     * This helper function shows a texture on the current preview display
     */
    fun showTextureInPreview(texture: GlTexture, source: MultiRect? = null) {
        // With no preview display, nothing is drawn.
        if (showState.currentPreviewDisplay == null) return
        // When source is null, the shape is rebuilt from the visible image region and the stage
        // size. Otherwise the shape keeps whatever viewport was last set.
        if (source == null) {
            // Rects stored in the mark are recycled when the use block ends.
            RecyclerMark.obtain().use { mark ->
                val correctCutOut = mark.store(this.showState.obtainVisibleImageRegion())

                val correctScreenRect2 = mark.store(
                    MultiRect.generateCenteredRect(
                        correctCutOut.width.toDouble(), correctCutOut.height.toDouble(),
                        showState.stageWidth.toDouble(),
                        showState.stageHeight.toDouble()
                    )
                )

                correctScreenRect2.flipVertical()


                screenShape.setShapeInViewport(correctScreenRect2)
            }
        }


        // The program must be enabled before the image uniform is set and before drawing, and the
        // shape is disabled afterwards.
        screenShape.enable(drawToScreenProgram)
        drawToScreenProgram.setUniformImage(texture)
        screenShape.draw()
        screenShape.disable()
    }
}
