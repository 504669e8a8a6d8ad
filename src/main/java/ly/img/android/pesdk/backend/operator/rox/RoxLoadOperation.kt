/*
 * Loads the editor's source image into a tiled GL source texture and renders the requested region
 * into a temporary frame buffer texture. glSetup creates that source texture and the shared
 * preview texture, then uploads the image once source info is ready. uploadImageToTexture also
 * runs on the image-rect event, but only swaps the source when the source URI changes. doOperation
 * first returns any source texture already available for the request (composition mode); otherwise
 * it draws from the tile texture and flags the result incomplete or dirty as needed.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.net.Uri
import android.opengl.GLES20
import annotation.EventHandler
import ly.img.android.R
import ly.img.android.opengl.canvas.GlObject
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlSourceTileTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import kotlin.math.min
import kotlin.math.roundToInt

open class RoxLoadOperation : RoxGlOperation() {

    private val loadState by lazy { stateHandler.getStateModel(LoadState::class.java) }

    private val saveState by lazy { stateHandler.getStateModel(EditorSaveState::class.java) }

    private val loadSettings by lazy { stateHandler.getStateModel(LoadSettings::class.java) }

    var compositionMode = false

    override val estimatedMemoryConsumptionFactor = 1f

    private lateinit var sourceTileTexture: GlSourceTileTexture

    val previewShape: GlRect by SetupInit { GlRect() }

    override fun doOperation(requested: Requested): GlTexture? {
        // When a texture is already available for this request it is returned unchanged, and only
        // the preview copy is made.
        val stt = sourceTextureAsRequestedOrNull(requested)

        if (stt != null) {
            compositionMode = true

            if (requested.isPreviewMode) {
                previewTexture?.let { texture ->
                    MultiRect.obtain(0, 0, requested.width, requested.height).run {
                        // Shrinks the chunk to a square of the shorter side, so a 200 by 120
                        // request copies a 120 by 120 chunk into the preview.
                        val size = min(width, height)
                        setSize(size, size, null)

                        texture.copyChunkOf(stt, this, requested.width, requested.height)

                        recycle()
                    }
                }
            }
            return stt
        }

        // A final render made before an image source has been set is marked incomplete, so it is
        // not taken as the finished picture.
        if (!requested.isPreviewMode && !pictureLoaded) {
            flagAsIncomplete()
        }

        if (compositionMode) {
            compositionMode = false

            // On leaving composition mode, pictureLoaded is recomputed because that mode may have
            // run with no image source set.
            pictureLoaded = sourceTileTexture.hasSource() && loadState.sourceType == LoadState.SourceType.IMAGE
        }

        // Only final renders trigger an upload; preview renders just clear the flag set by
        // onRelease.
        if (!requested.isPreviewMode) {
            if (!sourceTileTexture.hasSource()) {
                uploadImageToTexture()
            }
        } else if (reloadNeeded) {
            reloadNeeded = false
        }

        val frameBufferTexture = GlFrameBufferTexture.tempFrameBufferTexture(requested.width, requested.height)

        frameBufferTexture.setBehave(GLES20.GL_LINEAR)
        // The third argument is true only for final renders; a failed load marks the result
        // incomplete.
        if (!(sourceTileTexture
                        .loadBufferedTexture(requested.region, frameBufferTexture, !requested.isPreviewMode)
                        )
        ) { // Loading the texture failed
            flagAsIncomplete()
        } else {
            // Notify the first time the new source has been loaded
            if (isNewSource && pictureLoaded) {
                isNewSource = false
                loadState.notifySourcePreloaded()
            }
        }
        if (requested.isPreviewMode) {
            previewTexture?.let { texture ->
                MultiRect.obtain(requested.region).run {
                    val size = min(width, height)
                    setSize(size, size, null)

                    sourceTileTexture.loadBufferedTexture(this, texture, false)
                    recycle()
                }
            }
        }
        // canCache becomes true only when an image source is set, so any other source is
        // re-rendered every time.
        if (!canCache) {
            flagAsDirty()
        }
        return frameBufferTexture
    }

    override fun glSetup(): Boolean {
        // Create the source tile texture and the shared preview texture
        if (!::sourceTileTexture.isInitialized) {
            sourceTileTexture = GlSourceTileTexture().apply {
                // Source updates reschedule this operation, except while exporting.
                this.onUpdate = {
                    if (!saveState.isInExportMode) {
                        flagAsDirty()
                    }
                }
            }

            // The preview is 72 density-scaled pixels square, for example 180 by 180 at density
            // 2.5, and is created only together with the source texture.
            previewTexture = GlFrameBufferTexture(
                    (uiDensity * 72).roundToInt(),
                    (uiDensity * 72).roundToInt()).apply {
                setBehave(GLES20.GL_LINEAR)
            }
        }

        // Setup reports failure until the load state has the source info, so no upload is
        // attempted before then.
        return if (loadState.isSourceInfoReady) {
            uploadImageToTexture()
            true
        } else {
            false
        }
    }

    override fun onRelease() {
        super.onRelease()
        reloadNeeded = true
    }

    private var pictureLoaded = false

    private var reloadNeeded = false

    private var sourceUri: Uri? = null

    /**
     * Set on every URI change and cleared after the first successful load of an image, which sends
     * notifySourcePreloaded once.
     */
    var isNewSource = true

    /**
     * Loads the image to a texture so we can transform it later
     *
     */
    @EventHandler
    @OnEvent(value = ["EditorShowState.IMAGE_RECT"], ignoreReverts = true, doInitCall = false)
    open fun uploadImageToTexture() {
        // The texture is created in glSetup
        if (!::sourceTileTexture.isInitialized) {
            return
        }

        val imageUri = loadSettings.source
        // A repeated URI is ignored. Broken sources get a placeholder drawable, and video sets no
        // source and leaves pictureLoaded false.
        if (sourceUri != imageUri) {
            sourceUri = imageUri
            when (loadState.sourceType) {
                LoadState.SourceType.BROKEN -> {
                    sourceTileTexture.setSource(ImageSource.create(R.drawable.imgly_broken_or_missing_file), false)
                }
                LoadState.SourceType.VIDEO -> {
                    pictureLoaded = false
                }
                else -> {
                    pictureLoaded = true
                    // The export mode flag is passed along with the new image source.
                    sourceTileTexture.setSource(ImageSource.create(loadSettings.source),
                            saveState.isInExportMode)
                    canCache = true
                }
            }
            isNewSource = true
        }
    }

    companion object {
        /**
         * Shared by all instances of this operation and bound to the GL context.
         */
        var previewTexture: GlFrameBufferTexture? by GlObject.GlContextBound { null }
    }
}
