/*
 * Sticker layer that can play GIF sources. glSetup checks the source's image format and, for a
 * GIF, builds a GIF texture from the raw stream; any other source uses the parent's static sticker
 * path. The glTexture getter returns the GIF texture only while isGif is set, so clearing the flag
 * falls back to the parent's texture. Reloads go through loadGifTask, either through its invoke
 * call or run directly on the calling thread. Before each draw, the GIF frame time is set from the
 * video state.
 */
package ly.img.android.pesdk.backend.layer

import android.annotation.SuppressLint
import android.opengl.GLES20
import androidx.annotation.Keep
import ly.img.android.pesdk.annotations.Dirty
import androidx.annotation.WorkerThread
import ly.img.android.opengl.textures.GlGifTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * This layer will load gifs
 */
@Keep
open class AnimatedStickerGlLayer(
    stateHandler: StateHandler,
    settings: ImageStickerLayerSettings
) : StickerGlLayer(stateHandler, settings) {

    /** Reference to the gif integration */
    var gifTexture: GlGifTexture? = null
    /** Whether the sticker image is a gif */
    internal var isGif = false

    private val videoState: VideoState by lazy { this.stateHandler.getStateModel(VideoState::class.java) }

    /**
     * The task name includes this layer's identity hash, so each layer instance gets its own name.
     */
    private val loadGifTask =
        object : ThreadUtils.ReplaceThreadRunnable("AnimatedStickerGlLayer${System.identityHashCode(this@AnimatedStickerGlLayer)}") {
            @WorkerThread
            override fun run() {
                // The format is read again on every run, so a source that is no longer a GIF goes
                // through the parent's refresh.
                checkType()
                if (isGif) {
                    // Before setup is done, a GIF run does nothing here; glSetup creates the
                    // texture later.
                    if (isSetupDone()) {
                        val currentGif = gifTexture
                        // A stream that throws is logged and treated as missing.
                        val stream = try {
                            settings.stickerConfig.stickerSource.rawStream
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (stream != null && currentGif != null) {
                            currentGif.setInputStream(stream)
                            // The sprite size follows the dimensions of the newly loaded GIF.
                            spriteWidth = currentGif.textureWidth
                            spriteHeight = currentGif.textureHeight
                        } else {
                            // With no stream or no texture, the flag is cleared so glTexture
                            // returns the parent's texture, which the parent's refresh then loads.
                            isGif = false
                            super@AnimatedStickerGlLayer.refresh()
                        }
                    }
                } else {
                    super@AnimatedStickerGlLayer.refresh()
                }
            }
        }

    /**
     * - Reads the state of [super.settings]
     * - Sets [isGif]
     */
    fun checkType() {
        isGif = settings.stickerConfig.stickerSource.imageFormat == ImageFileFormat.GIF
    }

    override fun afterGlSetupDone() {
        // For a GIF, the load task runs synchronously instead of the parent's step.
        if (isGif) {
            refreshSync()
        } else {
            super.afterGlSetupDone()
        }
    }

    /**
     * Yields the GIF texture only if it is non-null and isGif is true; the setter always writes to
     * the parent.
     */
    override var glTexture: GlTexture
        get() = gifTexture?.takeIf { isGif } ?: super.glTexture
        set(value) {
            super.glTexture = value
        }

    override fun glSetup(): Boolean {
        var success = super.glSetup()
        checkType()

        // The GIF path runs only after the parent's setup succeeded.
        if (isGif && success) {
            val gif =
                try {
                    settings.stickerConfig.stickerSource.rawStream
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    null
                }?.let {
                    GlGifTexture().apply {
                        setBehave(GLES20.GL_LINEAR)
                        setInputStream(it)
                        spriteWidth = textureWidth
                        spriteHeight = textureHeight
                    }
                }

            if (gif != null) {
                gifTexture = gif
            } else {
                isGif = false
            }
            // On the GIF path, success becomes true even if the GIF could not be created, because
            // isGif is false then and drawing uses the parent's texture.
            cacheLoading = false
            initialTextureRendered = true
            success = true
        }

        return success
    }

    override fun onDrawLayer(requested: Requested) {
        if (isGif) {
            // Nanoseconds become milliseconds through two divisions by 1000: 1,500,000,000 ns
            // gives 1500 ms. The second argument is true while the video is not playing.
            val time = videoState.resultFramePresentationTimeInNano.butMin(0)
            gifTexture?.setTime(time / 1000 / 1000, !videoState.isPlaying())
        }
        super.onDrawLayer(requested)
    }

    // region refresh
    /** Triggers [loadGifTask] */
    @SuppressLint("WrongThread")
    @Dirty
    override fun refresh() = loadGifTask.invoke()

    /** Runs [loadGifTask] directly if the sticker is a gif */
    override fun refreshSync(): Boolean =
        if (isGif) {
            // Runs on the calling thread and reports true; a non-GIF source uses the parent's
            // refreshSync.
            loadGifTask.run()
            true
        } else super.refreshSync()
    // endregion
}
