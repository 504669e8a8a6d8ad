// Stand-in for the editor's video encoder interface (a codec, not in the tree): what the video saver hands
// frames to, with only the members the saver calls.
package ly.img.android.pesdk.backend.encoder.video

import ly.img.android.opengl.textures.GlTexture

interface VideoEncoder {
    /** Whether the encoder copies the source's encoded frames instead of taking rendered ones. */
    val fastTrimMode: Boolean

    /** Binds the encoder's input to the GL context while frames are rendered. */
    fun enable()

    /** Unbinds the encoder's input while rendering pauses. */
    fun disable()

    /** Encodes [texture] as the next frame. */
    fun addFrame(texture: GlTexture)

    /** Copies the source's next encoded frames; the time of the last copied one, or -1 when none is left. */
    fun copyRemainingFramesFromSource(): Long

    /** Ends the streams and closes the output file. */
    fun finalizeVideo()
}
