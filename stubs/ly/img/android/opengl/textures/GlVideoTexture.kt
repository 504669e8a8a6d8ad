// Stand-in for the GL engine's GlVideoTexture (a renderer and a hardware video decoder are not rebuilt): a
// texture whose pixels are the frame of its VideoSource at the asked time, as android.media.MediaMetadataRetriever
// gives it, else a black frame of the video's size. Size, rotation and length come from the source's format info.
package ly.img.android.opengl.textures

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.media.MediaMetadataRetriever
import java.util.concurrent.TimeUnit
import ly.img.android.pesdk.backend.decoder.VideoSource

open class GlVideoTexture : GlTexture() {

    var videoSource: VideoSource? = null
        private set

    private var formatInfo: VideoSource.FormatInfo? = null
    private var retriever: MediaMetadataRetriever? = null

    /** Whether a frame of the present source is in the texture. */
    var videoIsLoaded = false
        private set

    /** Whether the present source has no video track that can be read. */
    var videoUnsupported = false
        private set

    /** The time of the frame in the texture, -1 before the first one. */
    var surfacePresentationTimeInNano = -1L
        private set

    val rotation: Int get() = formatInfo?.rotation ?: 0

    // The stand-in's frames come uncropped.
    val cropTop: Int get() = 0
    val cropLeft: Int get() = 0
    val cropRight: Int get() = 0
    val cropBottom: Int get() = 0

    /** Opens [source] (again, when it is the present one): the next frame request decodes from it. */
    fun setSource(source: VideoSource?) {
        decoderRelease()
        videoIsLoaded = false
        surfacePresentationTimeInNano = -1L
        videoSource = source
        formatInfo = source?.let { it.fetchFormatInfo() ?: it.createMediaExtractor()?.let { e -> e.release(); it.fetchFormatInfo() } }
        videoUnsupported = source != null && formatInfo == null
    }

    open fun clearLoadState() {
        videoIsLoaded = false
        surfacePresentationTimeInNano = -1L
    }

    /** Loads the frame at [timeInNano]; the stand-in decodes at once, so [wait] changes nothing. */
    fun requestNextFrame(timeInNano: Long, wait: Boolean) {
        loadFrame(timeInNano)
    }

    /** Loads the first frame at or after [timeInNano]; true while the source has a frame after that one. */
    fun waitForNextFame(timeInNano: Long): Boolean {
        loadFrame(timeInNano)
        val info = formatInfo ?: return false
        val frameDuration = 1_000_000_000.0 / info.frameRate.coerceAtLeast(1.0)
        val frameIndex = Math.ceil(timeInNano.coerceAtLeast(0L) / frameDuration).toLong()
        return (frameIndex + 1) * frameDuration < TimeUnit.MICROSECONDS.toNanos(info.durationInUs)
    }

    private fun loadFrame(timeInNano: Long) {
        val source = videoSource ?: return
        val info = formatInfo ?: return
        val time = timeInNano.coerceAtLeast(0L)
        val retriever = retriever ?: try {
            source.createMetadataRetriever().also { retriever = it }
        } catch (e: Exception) {
            null
        }
        val frame: Bitmap? = try {
            retriever?.getFrameAtTime(TimeUnit.NANOSECONDS.toMicros(time), MediaMetadataRetriever.OPTION_CLOSEST)
        } catch (e: Exception) {
            null
        }
        pixels = frame?.copy(Bitmap.Config.ARGB_8888, true)
            ?: Bitmap.createBitmap(info.width.coerceAtLeast(1), info.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                .apply { eraseColor(Color.BLACK) }
        textureChanged()
        surfacePresentationTimeInNano = time
        videoIsLoaded = true
    }

    fun decoderRelease() {
        retriever?.release()
        retriever = null
    }

    override fun onRelease() {
        decoderRelease()
        super.onRelease()
    }

    companion object {
        /** Frames come from a SurfaceTexture on a phone; the stand-in decodes at once and needs no signal. */
        @JvmStatic
        fun onSurfaceFrameAvailable(surfaceTexture: SurfaceTexture) {
        }
    }
}
